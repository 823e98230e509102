// The host's example (stands in for the GRADEX runtime): runs each job of the plug-ins on the example vehicle and prints what it produced.
package example;

import com.dc.tactic.GetCodingContext;
import com.dc.tactic.GetCodingContextBeanInfo;
import com.dcx.value.array.ArrayVariableAtom;
import com.gt.atom.ExecuteReadFWInfo;
import com.gt.atom.GetCodingInfo;
import com.gt.atom.ReadFWInfo;
import com.ixtatia.FuSoKoCommon;
import com.ixtatia.authoring.PresenterCodFragFieldItem;
import com.ixtatia.authoring.PresenterCodFragFieldItemFOPRenderer;
import com.ixtatia.authoring.PresenterCodFragFieldItemTransformer;
import com.ixtatia.authoring.PresenterVCDFieldItem;
import com.ixtatia.authoring.PresenterVCDFieldItemFOPRenderer;
import com.ixtatia.authoring.PresenterVCDFieldItemTransformer;
import com.ixtatia.fusoko.ecuIdentDisplay.DAIAquaIdentSpecific;
import com.ixtatia.fusoko.ecuIdentDisplay.DAIAquaIdentSpecificTransformer;
import com.ixtatia.fusoko.ecuInfos.debug.EcuContextDumper;
import com.ixtatia.fusoko.value.DAIGetServicePDU;
import com.teradyne.ds.gradex.asam3d.Asam3dResponseParameter;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrAtomTransformer;
import com.teradyne.ds.gradex.atom.InternalFolder;
import com.teradyne.ds.gradex.atom.transformation.Transformation;
import com.teradyne.ds.gradex.atom.transformation.TransformationPath;
import com.teradyne.ds.gradex.authoring.PresenterFieldItem;
import com.teradyne.ds.gradex.authoring.PresenterFieldItemFOPRenderer;
import com.teradyne.ds.gradex.component.Component;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.interactor.DefaultObserverAttributes;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.value.VariableAtom;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public final class Example
{
    private Example()
    {
    }

    public static void main(String[] args) throws Exception
    {
        Vehicle vehicle = new Vehicle();
        System.out.println("Session with the ECUs " + vehicle.ecus.getContents(Component.class).stream()
                .map(Component::getUrlString).collect(Collectors.joining(", ")));

        System.out.println("\n== Read ECU identification and firmware (action \"Read all\")");
        for (Component component : List.of(vehicle.uds, vehicle.kwp, vehicle.gal))
        {
            ReadFWInfo readFWInfo = vehicle.readFWInfo(component);
            ExecuteReadFWInfo tactic = vehicle.executeReadFWInfo(readFWInfo);
            System.out.println(tactic.getUrlString() + ": " + outcome(vehicle.run(tactic)));
            printValues(readFWInfo);
        }

        System.out.println("\n== Read the D-server ECU from the vehicle ping's results");
        ExecuteReadFWInfo pingTactic = vehicle.gal.findChild(ExecuteReadFWInfo.class);
        pingTactic.setUsePingResult(Boolean.TRUE);
        System.out.println(pingTactic.getUrlString() + " with usePingResult: " + outcome(vehicle.run(pingTactic)));
        printValues(pingTactic.findChild(ReadFWInfo.class));

        System.out.println("\n== Variant coding (the testplan has started communication with " + vehicle.uds.getIdentifier() + ")");
        vehicle.udsLink.startComm(vehicle.context);
        GetCodingInfo codingInfo = vehicle.getCodingInfo(vehicle.gal, vehicle.lightCoding);
        System.out.println(codingInfo.getUrlString() + ": " + outcome(vehicle.run(codingInfo)) + ", VarCodeID VarCodeDump "
                + "VarCodeSegnum: " + arrays(codingInfo));
        for (GrAtom domain : List.of(vehicle.lightCoding, vehicle.engineCoding))
        {
            Component component = domain.getAncestor(Component.class);
            GetCodingContext codingContext = vehicle.getCodingContext(component, domain);
            System.out.println(codingContext.getUrlString() + " after \"" + GetCodingContextBeanInfo.STR_REFRESH_CODING_CONTEXT_STRUCTURE
                    + "\": " + outcome(vehicle.run(codingContext)));
            System.out.println("  " + fragments(codingContext));
        }

        System.out.println("\n== Presenter field items");
        PresenterCodFragFieldItem fragment = (PresenterCodFragFieldItem) first(new PresenterCodFragFieldItemTransformer(),
                vehicle.lightCoding.findChild("TFL"));
        PresenterVCDFieldItem domain = (PresenterVCDFieldItem) first(new PresenterVCDFieldItemTransformer(), vehicle.lightCoding);
        vehicle.gal.add(fragment);
        vehicle.gal.add(domain);
        for (int localisation = 0; localisation < 4; localisation++)
        {
            fragment.setLocalisation(localisation);
            printItem(fragment, new PresenterCodFragFieldItemFOPRenderer(), " with localisation " + localisation);
        }
        printItem(domain, new PresenterVCDFieldItemFOPRenderer(), "");

        System.out.println("\n== ECU ident values logged for AQUA");
        for (Asam3dResponseParameter parameter : vehicle.identService.getContents(Asam3dResponseParameter.class))
        {
            DAIAquaIdentSpecific specific = (DAIAquaIdentSpecific) first(new DAIAquaIdentSpecificTransformer(), parameter);
            vehicle.uds.add(specific);
            specific.setFunction(new SimpleMessage("ECU_IDENT"));
            specific.setItem(new SimpleMessage(parameter.getIdentifier()));
            specific.setRemoveWhiteSpace(true);
            specific.getEcuSpecificAsQuantityObserverBean().observe(new DefaultObserverAttributes(vehicle.context, null, null),
                    observation -> System.out.println("  the display shows " + specific.getIdentifier() + "/"
                            + parameter.getIdentifier() + " = " + observation.getQuantity()));
        }

        System.out.println("\n== ECU context dump");
        EcuContextDumper dumper = Vehicle.add(vehicle.session, "Dumper", new EcuContextDumper());
        dumper.setEcuFolder(vehicle.ecus);
        StringVariableAtom fileName = Vehicle.add(vehicle.session, "DumpFile", new StringVariableAtom());
        dumper.setFileName(fileName);
        dumper.setUsePing(Boolean.FALSE);
        System.out.println(dumper.getUrlString() + ": " + outcome(vehicle.run(dumper)) + ", wrote " + fileName.getStringValue());
        Files.readAllLines(Path.of(fileName.getStringValue())).stream().limit(12).forEach(line -> System.out.println("  " + line));
        System.out.println("  ...");

        System.out.println("\n== Default request PDUs of diagnostic services");
        for (GrAtom service : List.of(vehicle.udsLink.findChild("GFN_ReadEcuID"), vehicle.galLink.findChild("ReadCoding_Licht")))
        {
            DAIGetServicePDU pdu = Vehicle.add(service.getAncestor(Component.class), "PDU_" + service.getIdentifier(),
                    new DAIGetServicePDU());
            pdu.setDiagService(service);
            System.out.println("  " + pdu.getUrlString() + " = " + pdu.getByteArrayValueAsDump());
        }
    }

    static void printItem(PresenterFieldItem item, PresenterFieldItemFOPRenderer renderer, String localisation)
    {
        renderer.setObject(item);
        System.out.println("  " + item.getXmlTag() + localisation + ": label \"" + item.getTextAsMessage().getLocalisedString()
                + "\", value \"" + item.getValueAsString() + "\", report \"" + renderer.render() + "\"");
    }

    /** The elements of each array of GetCodingInfo. */
    public static String arrays(GetCodingInfo codingInfo)
    {
        return codingInfo.getContents(ArrayVariableAtom.class).stream().map(array -> String.valueOf(array.getValue()))
                .collect(Collectors.joining(" "));
    }

    /** Each enumeration of the context folder: "fragment=meaning of [meanings]". */
    public static String fragments(GetCodingContext codingContext)
    {
        return codingContext.getContextFolderAsSimpleInternalFolder().getContents(EnumerationVariableAtom.class).stream()
                .map(fragment -> fragment.getIdentifier() + "=" + ((GrAtom) fragment.getValue()).getIdentifier() + " of "
                        + fragment.getContents(BooleanVariableAtom.class).stream().map(GrAtom::getIdentifier)
                                .collect(Collectors.toList()))
                .collect(Collectors.joining(", "));
    }

    /** The atom of the first transformation the transformer offers for the source. */
    public static Object first(GrAtomTransformer<?> transformer, Object source) throws Exception
    {
        return ((TransformationPath) transformer.getTransformations(new Transformation(source)).iterator().next()).getObject();
    }

    static String outcome(Object result)
    {
        return result instanceof ExceptionEvent ? "failed: " + ((ExceptionEvent) result).getException() : "completed";
    }

    static void printValues(ReadFWInfo readFWInfo)
    {
        for (String folder : new String[] {"ECU_Version", "FW_Numbers", "FW_Version", "StatusInformation", "Boolean"})
        {
            System.out.println("  " + folder + ": " + values(readFWInfo, folder));
        }
    }

    /** The variables of a folder of the ReadFWInfo that hold other than their default, "id=value, ...". */
    public static String values(ReadFWInfo readFWInfo, String folder)
    {
        return FuSoKoCommon.findChild(readFWInfo, folder, InternalFolder.class).getContents(VariableAtom.class).stream()
                .filter(v -> !Objects.equals(v.getValue(), v.getDefaultValue()))
                .map(v -> v.getIdentifier() + "=" + v.getValue()).collect(Collectors.joining(", "));
    }
}
