// The host's part (stands in for a GRADEX testplan): a session with a vehicle of three simulated ECUs, authored as GRADEX would.
package example;

import asam.d.MCDAccessKey;
import asam.d.MCDDbEcu;
import asam.d.MCDDbLocation;
import asam.d.MCDDbLogicalLink;
import asam.d.MCDDbService;
import asam.d.MCDDbSpecialDataElement;
import asam.d.MCDDbSpecialDataGroup;
import asam.d.MCDLogicalLink;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResult;
import asam.d.MCDValue;
import asam.d.SimulatedEcu;

import com.dc.tactic.GetCodingContext;
import com.dc.tactic.GetCodingContextManipulator;
import com.gt.atom.ExecuteReadFWInfo;
import com.gt.atom.ExecuteReadFWInfoTransformer;
import com.gt.atom.GetCodingInfo;
import com.gt.atom.ReadFWInfo;
import com.gt.atom.ReadFWInfoManipulator;
import com.ixtatia.fusoko.ping.FoundEcu;
import com.ixtatia.fusoko.ping.IdentJobResult;
import com.ixtatia.fusoko.services.ping.PingService;
import com.ixtatia.fusoko.stdcontext.StdValuesUtil;
import com.ixtatia.fusoko.xdmopf.data.ECU;
import com.ixtatia.fusoko.xdmopf.data.ECUHelperService;
import com.softing.dts.DtsDbLocationImpl;
import com.softing.dts.DtsVersionImpl;
import com.teradyne.ds.gradex.asam3d.Asam3dDiagComPrimitive;
import com.teradyne.ds.gradex.asam3d.Asam3dLink;
import com.teradyne.ds.gradex.asam3d.Asam3dResponseParameter;
import com.teradyne.ds.gradex.asam3d.Asam3dVarCodingDomain;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.atom.InternalFolder;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.atom.customizer.action.ObjectAction;
import com.teradyne.ds.gradex.atom.transformation.Transformation;
import com.teradyne.ds.gradex.atom.transformation.TransformationPath;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.component.Component;
import com.teradyne.ds.gradex.core.asam3d.Asam3dDcxMergedLink;
import com.teradyne.ds.gradex.core.asam3d.Asam3dDcxVarCodingDomain;
import com.teradyne.ds.gradex.core.asam3d.Asam3dDefaultJob;
import com.teradyne.ds.gradex.core.asam3d.Asam3dDiagServiceSupport;
import com.teradyne.ds.gradex.core.asam3d.paramtype.DcxTextTableElement;
import com.teradyne.ds.gradex.core.asam3d.paramtype.DcxTextTableParameter;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.tactic.Executable;
import com.teradyne.ds.gradex.tactic.SimpleTacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

public class Vehicle
{
    /** Parameter types of CAESAR responses and data types of D-server responses, as the plug-ins switch on them. */
    public static final int VALUE = 1;
    public static final int UINT32 = 11;
    static final int UNICODE = 14;
    static final int FLASH_ID = 16;
    static final int STRUCTURE = 17;
    static final int ASCII = 18;
    static final int FIELD = 22;

    public final Session session = new Session();
    public final SimpleTacticContext context = new SimpleTacticContext(session);
    public final InternalFolder ecus = add(session, "ECUs", new InternalFolder());
    public final Component uds = add(ecus, "ME97", new Component());
    public final Component kwp = add(ecus, "EGS52", new Component());
    public final Component gal = add(ecus, "IC213", new Component());
    public final SimulatedEcu udsEcu = new SimulatedEcu();
    public final SimulatedEcu kwpEcu = new SimulatedEcu();
    public final SimulatedEcu galEcu = new SimulatedEcu();
    public final Asam3dLink udsLink = caesarLink(uds, "UDS", udsEcu);
    public final Asam3dLink kwpLink = caesarLink(kwp, "KW2C3PE", kwpEcu);
    public final Asam3dDcxMergedLink galLink = add(gal, "Link", new Asam3dDcxMergedLink());
    public final Asam3dDcxVarCodingDomain lightCoding = add(galLink, "VCD_Licht", new Asam3dDcxVarCodingDomain());
    public final Asam3dVarCodingDomain engineCoding = add(udsLink, "Codierung_Motor", new Asam3dVarCodingDomain());
    public final Asam3dDiagComPrimitive identService = add(udsLink, "Ident_Hardware", new Asam3dDiagComPrimitive());

    public Vehicle() throws Exception
    {
        StdValuesUtil.setVIN("WDD2130041A123456");
        udsData();
        kwpData();
        galData();
        codingData();
        pingData();
    }

    public static <T extends GrAtom> T add(ContainerAtom owner, String identifier, T atom)
    {
        atom.setIdentifier(identifier);
        owner.add(atom);
        return atom;
    }

    public static MCDResponseParameter value(String name, int type, int dataType, Object value)
    {
        return new MCDResponseParameter(name, type, new MCDValue(dataType, value));
    }

    public static MCDResponseParameter struct(String name, int type, MCDResponseParameter... parameters)
    {
        return new MCDResponseParameter(name, type, null, parameters);
    }

    public static MCDResult result(MCDResponseParameter... parameters)
    {
        return new MCDResult(new MCDResponse(parameters));
    }

    /** Year, week and patch level, as CAESAR answers a version. */
    static MCDResponseParameter version(String name, int year, int week, int patchlevel)
    {
        return struct(name, ASCII, value("Year", VALUE, UINT32, year), value("Week", VALUE, UINT32, week),
                value("Patchlevel", VALUE, UINT32, patchlevel));
    }

    private Asam3dLink caesarLink(Component component, String protocol, SimulatedEcu ecu)
    {
        MCDDbLocation location = new MCDDbLocation(new MCDAccessKey(protocol, component.getIdentifier()), null);
        Asam3dLink link = new Asam3dLink();
        link.setMCDLogicalLink(new MCDLogicalLink(new MCDDbLogicalLink("LL_" + component.getIdentifier(), location), ecu));
        link.setDBDataVersion(component.getIdentifier() + "_CBF_001");
        return add(component, "Link", link);
    }

    /** A service whose request is the strings given (dynamic property fields, or the request parameters of a job). */
    public static <T extends ContainerAtom> T service(ContainerAtom link, String identifier, T service, String... request)
    {
        add(link, identifier, service);
        for (int i = 0; i < request.length; i += 2)
        {
            StringVariableAtom field = service instanceof Asam3dDefaultJob ? new DcxTextTableParameter() : new StringVariableAtom();
            add(service, request[i], field).setStringValue(request[i + 1]);
        }
        return service;
    }

    private void udsData() throws Exception
    {
        service(udsLink, "GFN_ReadEcuID", new Asam3dDiagComPrimitive(), "PartnumberType", "", "BusinessUnit", "",
                "VersionType", "", "SupplierType", "", "DiagVersion", "");
        service(udsLink, "GFN_ReadFingerPrint", new Asam3dDiagComPrimitive());
        add(identService, "PartnumberHardware", new Asam3dResponseParameter());
        add(identService, "SupplierName", new Asam3dResponseParameter());
        udsEcu.answer(MCDLogicalLink.VARIANT_IDENTIFICATION, null, result(value("VariantName", VALUE, ASCII, "ME97_Serie"),
                value("SupplierName", VALUE, ASCII, "Bosch")));
        udsEcu.answer("GFN_ReadEcuID", "All Partnumber Types", result(
                value("PartnumberHardware", VALUE, ASCII, "2129002100"),
                value("DiagnosticVersion", UINT32, UINT32, 0x000A12),
                struct("PartnumberSoftwareField", STRUCTURE, value("PartnumberSoftware", VALUE, ASCII, "2129025702"),
                        value("PartnumberSoftware", VALUE, ASCII, "2129035802")),
                struct("SoftwareVersionField", STRUCTURE, version("SoftwareVersion", 18, 25, 3),
                        version("SoftwareVersion", 19, 2, 0)),
                version("HardwareVersion", 17, 40, 1),
                version("BootVersion", 16, 11, 2)));
        udsEcu.answer("GFN_ReadFingerPrint", null, result(struct("FingerPrint field", STRUCTURE,
                struct("FingerPrint", ASCII, value("StatusInformation", UINT32, UINT32, 0)),
                struct("FingerPrint", ASCII, value("StatusInformation", UINT32, UINT32, 1)))));
        udsEcu.answer("Ident_Hardware", null, result(value("PartnumberHardware", VALUE, ASCII, "A 212 900 21 00"),
                value("SupplierName", VALUE, ASCII, "Bosch")));
        udsLink.getMCDLogicalLink().getDbObject().getDbLocation().getDbServices()
                .add(new MCDDbService("GFN_ReadEcuID", new byte[] {0x22, (byte) 0xF1, 0x11}));
    }

    /** KWP answers its flash IDs per kind of software, chosen by the dynamic property field. */
    private void kwpData()
    {
        service(kwpLink, "GFN_ReadFlashID", new Asam3dDiagComPrimitive(), "SoftwareID", "");
        kwpEcu.answer(MCDLogicalLink.VARIANT_IDENTIFICATION, null, result(
                value("DiagVersion", VALUE, 10, 0x02E3),
                value("ASCIIPartNumber", VALUE, ASCII, "0002701600"),
                value("VariantName", VALUE, ASCII, "EGS52_Serie"),
                value("SupplierName", VALUE, ASCII, "Siemens"),
                value("SWVersionNumberLong", VALUE, UINT32, 0x021503),
                value("HWVersionWeek", VALUE, UINT32, 0x14),
                value("HWVersionYear", VALUE, UINT32, 0x05),
                value("ManufacturingDay", VALUE, UINT32, 7),
                value("ManufacturingMonth", VALUE, UINT32, 3),
                value("ManufacturingYear", VALUE, UINT32, 5)));
        kwpEcu.answer("GFN_ReadFlashID", "Code_SoftwareID", result(flashId("0002702100", 0x031205),
                flashId("0002702200", 0x031307)));
        kwpEcu.answer("GFN_ReadFlashID", "Data_SoftwareID", result(flashId("0002703300", 0x031410)));
        kwpEcu.answer("GFN_ReadFlashID", "Boot_SoftwareID", result(flashId("0002704400", 0x020801)));
    }

    public static MCDResponseParameter flashId(String partNumber, int softwareVersion)
    {
        return struct("ReadFlashID", FLASH_ID, struct("FlashIdentification", ASCII,
                value("PartNumber", VALUE, ASCII, partNumber), value("SoftwareVersion", UINT32, UINT32, softwareVersion)));
    }

    /** The D-server ECU: identification blocks (all code modules on UDS) and fingerprints, through jobs. */
    private void galData() throws Exception
    {
        MCDDbLocation location = new DtsDbLocationImpl(new MCDAccessKey("UDS", "IC213"), new MCDDbEcu(),
                new DtsVersionImpl(2, 5, 1));
        galLink.addRuntimeVariant("IC213_Serie", location);
        galLink.setSelectedRuntimeVariant("IC213_Serie");
        galLink.setMCDLogicalLink(new MCDLogicalLink(new MCDDbLogicalLink("LL_IC213", location), galEcu));
        service(galLink, "JobEcuIdentification", new Asam3dDefaultJob(), "BusinessUnit", "None", "Department",
                "Development", "IDBlockType", "Code");
        service(galLink, "JobReadFingerprint", new Asam3dDefaultJob());
        galEcu.answer("JobEcuIdentification", "All", result(struct("EcuIdentification", STRUCTURE,
                value("VariantName", 0, UNICODE, "IC213_Serie_B"),
                value("HardwareSupplierName", 0, ASCII, "Continental"),
                value("PartNumberEcu", 0, UNICODE, "2139003804"),
                value("HardwareVersion", 0, UNICODE, "17/30 001"),
                value("DiagnosticVersion", 0, UNICODE, "0A25"),
                value("BootSoftwareVersion", 0, UNICODE, "16/20 005"),
                struct("IDBlocks", FIELD, idBlock("Code", "2139021500", "18/40 002"), idBlock("Code", "2139021600", "18/42 001"),
                        idBlock("Data", "2139031700", "18/40 000"), idBlock("Boot", "2139041800", "16/20 005")))));
        galEcu.answer("JobReadFingerprint", null, result(struct("Fingerprints", FIELD, fingerprint(0), fingerprint(0),
                fingerprint(1), fingerprint(0))));
    }

    static MCDResponseParameter idBlock(String type, String partNumber, String softwareVersion)
    {
        return struct("IDBlock", STRUCTURE, value("IDBlockType", 0, ASCII, type), value("PartNumber", 0, ASCII, partNumber),
                value("SoftwareVersion", 0, ASCII, softwareVersion));
    }

    static MCDResponseParameter fingerprint(long status)
    {
        return struct("Fingerprint_Structure", STRUCTURE, value("StatusInformationByte", 0, UINT32, status));
    }

    /** A core VCD with its dump services and database entries, and a CAESAR VCD. */
    private void codingData() throws Exception
    {
        MCDDbLocation location = galLink.getMCDDbLocationForVariant("IC213_Serie");
        MCDDbSpecialDataGroup segment = new MCDDbSpecialDataGroup(new MCDDbSpecialDataElement("SegmentNumber", "3"));
        location.getDbServices().add(new MCDDbService("VCD_Licht", null, segment));
        location.getDbServices().add(new MCDDbService("WriteCoding_Licht", new byte[] {0x2E, 0x01, 0x03, 0x01, 0x20}, segment));
        location.getDbServices().add(new MCDDbService("ReadCoding_Licht", new byte[] {0x22, 0x01, 0x03}));
        lightCoding.setDumpServices(add(galLink, "ReadCoding_Licht", new Asam3dDiagServiceSupport()),
                add(galLink, "WriteCoding_Licht", new Asam3dDiagServiceSupport()));
        fragment(lightCoding, "TFL", "Tagfahrlicht", "Daytime running light", "TFL_an", "aktiv", "active", "TFL_aus", "inaktiv",
                "inactive");
        fragment(lightCoding, "LS", "Lichtsensor", "Light sensor", "LS_ja", "vorhanden", "fitted", "LS_nein", "nicht vorhanden",
                "not fitted");
        galEcu.coding("VCD_Licht", new byte[] {0x01, 0x20}, "TFL", "TFL_an", "LS", "LS_nein");

        fragment(engineCoding, "SSA", "Start-Stopp", "Start stop", "SSA_an", "ein", "on", "SSA_aus", "aus", "off");
        udsLink.getMCDLogicalLink().getDbObject().getDbLocation().getDbVarCoding().setSegmentNumber("Codierung_Motor", 5);
        udsEcu.coding("Codierung_Motor", new byte[] {0x05, 0x00, 0x7F}, "SSA", "SSA_aus");
    }

    /** The session services with what the vehicle ping found: the D-server ECU with its ident job results (code flashwares only). */
    private void pingData()
    {
        ECUHelperService ecuHelper = new ECUHelperService();
        ecuHelper.addECU(new ECU("IC213", "IC213"));
        session.putService(ECUHelperService.SERVICE_SELECTOR, ecuHelper);
        IdentJobResult identJobResult = new IdentJobResult();
        identJobResult.setDiagID("0A25");
        identJobResult.setBootSWVersionRaw("16/20 005");
        identJobResult.setBootSWVersionYWP("162005");
        identJobResult.setHardwarePartNumberRaw("2139003804");
        identJobResult.setHardwareVersionRaw("17/30 001");
        identJobResult.setHardwareYwpVersion("173001");
        identJobResult.setSupplier("Continental");
        identJobResult.setSwVersionRaw("18/40 002");
        identJobResult.setSwVersionYWP("184002");
        identJobResult.getFlashWares().add(new IdentJobResult.FlashWare("2139021500", "184002", "18/40 002"));
        identJobResult.getFlashWares().add(new IdentJobResult.FlashWare("2139021600", "184201", "18/42 001"));
        identJobResult.getFingerprints().add(new IdentJobResult.Fingerprint(0));
        identJobResult.getFingerprints().add(new IdentJobResult.Fingerprint(1));
        PingService pingService = new PingService();
        pingService.addFoundEcu("IC213", new FoundEcu("IC213", "IC213_Serie_B"),
                new com.ixtatia.fusoko.ping.ECU("IC213", "UDS", "2.5.1"), identJobResult);
        session.putService(PingService.SERVICE_SELECTOR, pingService);
    }

    /** A text-table fragment; it and its elements (identifier, German, English) have German names with English translations. */
    public static DcxTextTableParameter fragment(ContainerAtom domain, String identifier, String german, String english,
            String... elements)
    {
        DcxTextTableParameter fragment = add(domain, identifier, new DcxTextTableParameter());
        fragment.setName(new SimpleMessage(german).translate(Locale.ENGLISH, english));
        for (int i = 0; i < elements.length; i += 3)
        {
            add(fragment, elements[i], new DcxTextTableElement())
                    .setName(new SimpleMessage(elements[i + 1]).translate(Locale.ENGLISH, elements[i + 2]));
        }
        return fragment;
    }

    /** The ECU context "SG Kontext" of a component, made and filled as the authoring system does. */
    public ReadFWInfo readFWInfo(Component component) throws Exception
    {
        ContainerAtom folder = component;
        for (String identifier : new String[] {"SG", "SG-Einstieg", "Kontext"})
        {
            GrAtom existing = folder.findChild(identifier);
            folder = existing != null ? (ContainerAtom) existing : add(folder, identifier, new SimpleInternalFolder());
        }
        ReadFWInfo readFWInfo = add(folder, "SG Kontext", new ReadFWInfo());
        readFWInfo.setAsam3d(component.findChild("Link"));
        WorkUtilities.getInstance().invokeAndWait(() -> {
            new ReadFWInfoManipulator().setObject(readFWInfo);
            return null;
        });
        return readFWInfo;
    }

    /** The tactic the authoring assistant makes from a ReadFWInfo, placed in its component. */
    public ExecuteReadFWInfo executeReadFWInfo(ReadFWInfo readFWInfo) throws Exception
    {
        TransformationPath path = (TransformationPath) new ExecuteReadFWInfoTransformer()
                .getTransformations(new Transformation(readFWInfo)).iterator().next();
        ExecuteReadFWInfo tactic = (ExecuteReadFWInfo) path.getObject();
        readFWInfo.getAncestor(Component.class).add(tactic);
        return tactic;
    }

    /** GetCodingInfo with shortcuts to the VCDs in its VarCodeDomain folder. */
    public GetCodingInfo getCodingInfo(Component component, GrAtom... domains)
    {
        GetCodingInfo tactic = add(component, "CodingInfo", new GetCodingInfo());
        for (GrAtom domain : domains)
        {
            add((ContainerAtom) tactic.findChild("VarCodeDomain"), domain.getIdentifier(), new GrShortcut()).setTargetValue(domain);
        }
        return tactic;
    }

    /** GetCodingContext on a VCD, with its context folder refreshed by the authoring action. */
    public GetCodingContext getCodingContext(Component component, GrAtom domain) throws Exception
    {
        GetCodingContext tactic = add(component, "Context_" + domain.getIdentifier(), new GetCodingContext());
        tactic.setContextFolder(add(component, "Kontext_" + domain.getIdentifier(), new SimpleInternalFolder()));
        tactic.setVarCodeDomain(domain);
        GetCodingContextManipulator manipulator = new GetCodingContextManipulator();
        manipulator.setObject(tactic);
        for (Object action : manipulator.getActions(() -> session))
        {
            ((ObjectAction) action).actionPerformed(null);
        }
        return tactic;
    }

    /** Runs the tactic on the work thread: its result, or the exception event it ended with. */
    public Object run(Executable tactic) throws Exception
    {
        CompletableFuture<Object> done = new CompletableFuture<>();
        WorkUtilities.getInstance().invokeAndWait(() -> {
            tactic.execute(context, new TacticListener()
            {
                @Override
                public void tacticComplete(TacticResult result)
                {
                    done.complete(result);
                }

                @Override
                public void tacticException(ExceptionEvent event)
                {
                    done.complete(event);
                }
            });
            return null;
        });
        return done.get(30, TimeUnit.SECONDS);
    }
}
