/*
 * Round-trips nine atoms of the coding, firmware-reading, authoring, ident, dump and PDU plug-ins
 * through their nucleus. For each atom: write it to a byte buffer, make a new instance of the same
 * class with its no-argument constructor, add it under the same owner, then read the bytes into
 * it. After that, every bean property the Introspector reports is read from both atoms and
 * compared, with atom references resolved through the loaded copy.
 */
package com.gt.atom;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dc.tactic.GetCodingContext;
import com.ixtatia.authoring.PresenterCodFragFieldItem;
import com.ixtatia.authoring.PresenterVCDFieldItem;
import com.ixtatia.fusoko.ecuIdentDisplay.DAIAquaIdentSpecific;
import com.ixtatia.fusoko.ecuInfos.debug.EcuContextDumper;
import com.ixtatia.fusoko.value.DAIGetServicePDU;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import example.Vehicle;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import org.junit.jupiter.api.Test;

class NucleusRoundTripTest
{
    @Test
    void everyNucleusReadsBackTheReferencesAndValuesItWrote() throws Exception
    {
        Vehicle vehicle = new Vehicle();
        ReadFWInfo readFWInfo = vehicle.readFWInfo(vehicle.uds);
        // Each setter gives a property a value to be checked after the round trip. The references
        // point at atoms of the fixture, such as the TFL parameter, the light coding domain, the
        // SupplierName service and the GFN_ReadEcuID service.
        readFWInfo.setBusinessunit(2);
        readFWInfo.setVerification(Boolean.TRUE);
        ExecuteReadFWInfo execute = vehicle.executeReadFWInfo(readFWInfo);
        execute.setAction(5);
        execute.setUsePingResult(Boolean.TRUE);
        PresenterCodFragFieldItem fragment = Vehicle.add(vehicle.gal, "TFL", new PresenterCodFragFieldItem());
        fragment.setTextTableParameter(vehicle.lightCoding.findChild("TFL"));
        fragment.setLocalisation(3);
        PresenterVCDFieldItem domain = Vehicle.add(vehicle.gal, "VCD", new PresenterVCDFieldItem());
        domain.setAsam3DVarCodingDomain(vehicle.lightCoding);
        DAIAquaIdentSpecific ident = Vehicle.add(vehicle.uds, "Ident", new DAIAquaIdentSpecific());
        ident.setEcuSpecific(vehicle.identService.findChild("SupplierName"));
        ident.setFunction(Vehicle.add(vehicle.session, "Function", new SimpleMessage("ECU_IDENT")));
        ident.setItem(Vehicle.add(vehicle.session, "Item", new SimpleMessage("SUPPLIER")));
        ident.setHideOnIdentScreen(true);
        ident.setRemoveWhiteSpace(true);
        EcuContextDumper dumper = Vehicle.add(vehicle.session, "Dumper", new EcuContextDumper());
        dumper.setEcuFolder(vehicle.ecus);
        dumper.setFileName(Vehicle.add(vehicle.session, "DumpFile", new StringVariableAtom()));
        dumper.setUsePing(Boolean.TRUE);
        DAIGetServicePDU pdu = Vehicle.add(vehicle.uds, "PDU", new DAIGetServicePDU());
        pdu.setDiagService(vehicle.udsLink.findChild("GFN_ReadEcuID"));

        for (GrAtom atom : List.of(readFWInfo, execute, vehicle.getCodingInfo(vehicle.gal),
                vehicle.getCodingContext(vehicle.gal, vehicle.lightCoding), fragment, domain, ident, dumper, pdu))
        {
            ByteArrayOutputStream saved = new ByteArrayOutputStream();
            atom.getNucleus().writeObject(new ModelOutput(saved), atom);
            // Every atom in the list must have a public no-argument constructor and an owner that
            // is a ContainerAtom, or the reflection or the cast fails.
            GrAtom loaded = atom.getClass().getDeclaredConstructor().newInstance();
            ((ContainerAtom) atom.getOwner()).add(loaded);
            loaded.getNucleus().readObject(new ModelInput(new ByteArrayInputStream(saved.toByteArray())), loaded);

            for (PropertyDescriptor property : Introspector.getBeanInfo(atom.getClass()).getPropertyDescriptors())
            {
                // Both atoms are asked through the same read method, so a property whose value is
                // not written and read back fails with the XML tag and property name as its
                // message.
                assertProperty(atom, loaded, property.getName(), property.getReadMethod().invoke(atom),
                        property.getReadMethod().invoke(loaded));
            }
            if (atom == ident)
            {
                // ecuSpecific is compared through the typed getters as well, on top of the bean
                // properties checked above.
                assertProperty(atom, loaded, "ecuSpecific", ident.getEcuSpecific(), ((DAIAquaIdentSpecific) loaded).getEcuSpecific());
            }
        }
    }

    /** An atom reference comes back as a value that resolves to the same atom; other values come back equal. */
    private static void assertProperty(GrAtom atom, GrAtom loaded, String name, Object written, Object read)
    {
        // An atom value written is compared with the atom the read value resolves to from the
        // loaded copy; any other value is compared as read, e.g. 2 for businessunit or TRUE for
        // verification.
        assertEquals(written, written instanceof GrAtom ? loaded.getRefObject(read, GrAtom.class) : read,
                atom.getXmlTag() + "." + name);
    }
}
