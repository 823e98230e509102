/*
 * Tests ReadFWInfo and ExecuteReadFWInfo on the uds and kwp links of the Vehicle fixture, covering
 * four areas. First, the manipulator and transformer that author the tactic. Second, full reads of
 * a UDS and a KWP ECU. Third, answers changed on the simulated kwp ECU. Fourth, setups that end a
 * run in an ExceptionEvent. Results are compared as the name=value strings that values() renders
 * for the ECU_Version, FW_Numbers, FW_Version, StatusInformation and Boolean folders. Two tests
 * also check that the communication a run started is stopped again.
 */
package com.gt.atom;

import static example.Example.values;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import asam.d.MCDError;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;
import asam.d.SimulatedEcu;

import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.atom.transformation.Transformation;
import com.teradyne.ds.gradex.atom.transformation.TransformationPath;
import com.teradyne.ds.gradex.base.TargetNotFoundException;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.integer.IntegerVariableAtom;
import com.teradyne.ds.gradex.value.longs.LongVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import example.Vehicle;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ReadFWInfoCaesarTest
{
    @Test
    void readsAnUdsEcuAuthoredAsGradexDoesOnTheLogicalLinkOfTheDevice() throws Exception
    {
        Vehicle vehicle = new Vehicle();
        // The device context answers true, the case the test name ties to the logical link of the
        // device.
        vehicle.context.setDeviceContext(() -> true);
        ReadFWInfo readFWInfo = vehicle.readFWInfo(vehicle.uds);
        // The manipulator offers exactly these five classes to insert; it is called with null
        // here.
        assertEquals(Set.of(SimpleInternalFolder.class, BooleanVariableAtom.class, StringVariableAtom.class,
                IntegerVariableAtom.class, LongVariableAtom.class), new ReadFWInfoManipulator().getInsertClasses(null));
        // The first transformation is a path titled Execute Read ECU ID. The ExecuteReadFWInfo it
        // makes holds a GrShortcut to the ReadFWInfo.
        TransformationPath path = (TransformationPath) new ExecuteReadFWInfoTransformer()
                .getTransformations(new Transformation(readFWInfo)).iterator().next();
        assertEquals("Execute Read ECU ID", path.getTitle());
        assertEquals(readFWInfo, ((ExecuteReadFWInfo) path.getObject()).findChild(GrShortcut.class).getObject());

        assertInstanceOf(TacticResult.class, vehicle.run(vehicle.executeReadFWInfo(readFWInfo)));

        // DIOVAR_HEX is the hex of DIOVAR: 2578 = 10 × 256 + 18 = 0x0A12, written here as six
        // lowercase digits. The YYWWPP forms of HW, SW and boot version drop the slash and blank,
        // e.g. 17/40 01 gives 174001.
        assertEquals("MBNUMBER=2129002100, DIOVAR=2578, DIOVAR_HEX=000a12, DIAGVERSION=ME97_Serie, HW=17/40 01, "
                + "HW_YYWWPP=174001, SW=18/25 03, SW_YYWWPP=182503, SUPPLIER=Bosch, BOOT_SOFTWARE_SWVERSION=16/11 02, "
                + "BOOT_SOFTWARE_SWVERSION_YYWWPP=161102, MANUFACTORING_DATE=---, ECU_NAME=ME97, CBF_VERSION=ME97_CBF_001, "
                + "PROTOCOL=UDS", values(readFWInfo, "ECU_Version"));
        assertEquals("CODE_SOFTWARE_MODULE_NUMBER=2, BOOT_SOFTWARE_MODULE_NUMBER=1, CODE_SOFTWARE_MBNUMBER_ID0=2129025702, "
                + "CODE_SOFTWARE_MBNUMBER_ID1=2129035802", values(readFWInfo, "FW_Numbers"));
        // Unlike the ECU_Version values, the YYWWPP values of the module versions keep the slashed
        // form here.
        assertEquals("CODE_SOFTWARE_SWVERSION_ID0=18/25 03, CODE_SOFTWARE_SWVERSION_YYWWPP_ID0=18/25 03, "
                + "CODE_SOFTWARE_SWVERSION_ID1=19/02 00, CODE_SOFTWARE_SWVERSION_YYWWPP_ID1=19/02 00",
                values(readFWInfo, "FW_Version"));
        assertEquals("STATUSINFORMATION_ID0=0, STATUSINFORMATION_ID1=1", values(readFWInfo, "StatusInformation"));
        assertEquals("CODE_SW_NR_0=true, CODE_SW_NR_1=true, UDS=true", values(readFWInfo, "Boolean"));
        assertFalse(vehicle.udsLink.isCommStarted(), "the communication it started is stopped");
    }

    @Test
    void readsAKwpEcuWithThreeFlashIdRequestsThroughTheVariantIdentificationService() throws Exception
    {
        Vehicle vehicle = new Vehicle();
        // The kwp ECU is read with one flash ID request each for code, data and boot software.
        // This gives two code modules, one data module and one boot module below.
        ReadFWInfo readFWInfo = vehicle.readFWInfo(vehicle.kwp);

        assertInstanceOf(TacticResult.class, vehicle.run(vehicle.executeReadFWInfo(readFWInfo)));

        // DIOVAR=2/227 gives DIOVAR_HEX=02E3 because 2 × 256 + 227 = 739 = 0x02E3. HW and
        // HW_YYWWPP are both 14/05.
        assertEquals("MBNUMBER=0002701600, DIOVAR=2/227, DIOVAR_HEX=02E3, DIAGVERSION=EGS52_Serie, HW=14/05, HW_YYWWPP=14/05, "
                + "SW=02/15 03, SW_YYWWPP=021503, SUPPLIER=Siemens, MANUFACTORING_DATE=07/03/05, ECU_NAME=EGS52, "
                + "CBF_VERSION=EGS52_CBF_001, PROTOCOL=KW2C3PE, BOOTLOADER=true", values(readFWInfo, "ECU_Version"));
        assertEquals("CODE_SOFTWARE_MODULE_NUMBER=2, DATA_SOFTWARE_MODULE_NUMBER=1, BOOT_SOFTWARE_MODULE_NUMBER=1, "
                + "CODE_SOFTWARE_MBNUMBER_ID0=0002702100, CODE_SOFTWARE_MBNUMBER_ID1=0002702200, "
                + "DATA_SOFTWARE_MBNUMBER_ID0=0002703300, BOOT_SOFTWARE_MBNUMBER_ID0=0002704400", values(readFWInfo, "FW_Numbers"));
        assertEquals("CODE_SOFTWARE_SWVERSION_ID0=03/12 05, CODE_SOFTWARE_SWVERSION_YYWWPP_ID0=03/12 05, "
                + "CODE_SOFTWARE_SWVERSION_ID1=03/13 07, CODE_SOFTWARE_SWVERSION_YYWWPP_ID1=03/13 07, "
                + "DATA_SOFTWARE_SWVERSION_ID0=03/14 10, DATA_SOFTWARE_SWVERSION_YYWWPP_ID0=03/14 10, "
                + "BOOT_SOFTWARE_SWVERSION_ID0=02/08 01, BOOT_SOFTWARE_SWVERSION_YYWWPP_ID0=02/08 01",
                values(readFWInfo, "FW_Version"));
        assertEquals("CODE_SW_NR_0=true, CODE_SW_NR_1=true, DATA_SW_NR_0=true, BOOT_SW_NR_0=true, KWP=true",
                values(readFWInfo, "Boolean"));
    }

    @Test
    void kwpBootModulesAndAHardwareVersionNumberAreReadAndAnUnreadableVariantNameIsUnknown() throws Exception
    {
        Vehicle vehicle = new Vehicle();
        ReadFWInfo readFWInfo = vehicle.readFWInfo(vehicle.kwp);
        // Each flash ID's version number turns into YY/WW PP, e.g. 0x020801 gives 02/08 01. With
        // two boot answers, the versions run up to ID1.
        vehicle.kwpEcu.answer("GFN_ReadFlashID", "Boot_SoftwareID",
                Vehicle.result(Vehicle.flashId("0002704400", 0x020801), Vehicle.flashId("0002704500", 0x020902)));
        // The variant name arrives as a UINT32 value instead of a name, and the expected result is
        // UNKNOWN_VARIANT=true. HWVersionNumberLong 0x174001 gives HW=17/40 01.
        vehicle.kwpEcu.answer(MCDLogicalLink.VARIANT_IDENTIFICATION, null, Vehicle.result(
                Vehicle.value("VariantName", Vehicle.VALUE, Vehicle.UINT32, 0x0101),
                Vehicle.value("HWVersionNumberLong", Vehicle.VALUE, Vehicle.UINT32, 0x174001)));

        assertInstanceOf(TacticResult.class, vehicle.run(vehicle.executeReadFWInfo(readFWInfo)));

        String versions = values(readFWInfo, "ECU_Version") + ", " + values(readFWInfo, "FW_Version");
        for (String expected : List.of("HW=17/40 01", "UNKNOWN_VARIANT=true", "BOOT_SOFTWARE_SWVERSION_ID0=02/08 01",
                "BOOT_SOFTWARE_SWVERSION_ID1=02/09 02"))
        {
            assertTrue(versions.contains(expected), versions);
        }
    }

    @Test
    void anEcuWithoutIdentificationServiceStillGivesItsVariant() throws Exception
    {
        Vehicle vehicle = new Vehicle();
        ReadFWInfo readFWInfo = vehicle.readFWInfo(vehicle.uds);
        // Removing GFN_ReadEcuID from the link still leaves DIAGVERSION=ME97_Serie in ECU_Version.
        vehicle.udsLink.remove(vehicle.udsLink.findChild("GFN_ReadEcuID"));

        assertInstanceOf(TacticResult.class, vehicle.run(vehicle.executeReadFWInfo(readFWInfo)));

        assertTrue(values(readFWInfo, "ECU_Version").contains("DIAGVERSION=ME97_Serie"));
    }

    @Test
    void aSoftwareNumberFailingVerificationStaysOffAndAnErrorResultIsSkipped() throws Exception
    {
        Vehicle vehicle = new Vehicle();
        ReadFWInfo readFWInfo = vehicle.readFWInfo(vehicle.kwp);
        // With verification on, the code number 0000000000 still appears in FW_Numbers, but
        // CODE_SW_NR_0 is missing from Boolean.
        readFWInfo.setVerification(Boolean.TRUE);
        vehicle.kwpEcu.answer("GFN_ReadFlashID", "Code_SoftwareID",
                Vehicle.result(Vehicle.flashId("0000000000", 0x031205), Vehicle.flashId("0002702200", 0x031307)));
        // The data read gets an error result. It adds no DATA entries to FW_Numbers, no
        // DATA_SOFTWARE_MODULE_NUMBER and no DATA_SW_NR_0, and the run still ends in a
        // TacticResult.
        vehicle.kwpEcu.answer("GFN_ReadFlashID", "Data_SoftwareID", new MCDResult(new MCDError("Negative response", 0x31,
                "requestOutOfRange")));

        assertInstanceOf(TacticResult.class, vehicle.run(vehicle.executeReadFWInfo(readFWInfo)));

        assertEquals("CODE_SOFTWARE_MODULE_NUMBER=2, BOOT_SOFTWARE_MODULE_NUMBER=1, CODE_SOFTWARE_MBNUMBER_ID0=0000000000, "
                + "CODE_SOFTWARE_MBNUMBER_ID1=0002702200, BOOT_SOFTWARE_MBNUMBER_ID0=0002704400", values(readFWInfo, "FW_Numbers"));
        assertEquals("CODE_SW_NR_1=true, BOOT_SW_NR_0=true, KWP=true", values(readFWInfo, "Boolean"));
    }

    @Test
    void aMissingLinkOrReadFWInfoOrAnUnpluggedEcuEndsInATacticException() throws Exception
    {
        Vehicle vehicle = new Vehicle();
        ReadFWInfo readFWInfo = vehicle.readFWInfo(vehicle.uds);
        ExecuteReadFWInfo tactic = vehicle.executeReadFWInfo(readFWInfo);
        // Each of the three setups fails in its own way. Clearing asam3d on the referenced
        // ReadFWInfo gives an ApplicationDataException. An ExecuteReadFWInfo added bare gives a
        // TargetNotFoundException. A link rebuilt over a new SimulatedEcu gives a
        // CommunicationException.
        readFWInfo.setAsam3d(null);
        ExecuteReadFWInfo empty = Vehicle.add(vehicle.uds, "Empty", new ExecuteReadFWInfo());
        // The link is swapped after tactic and empty are made; only unplugged is built afterwards.
        vehicle.udsLink.setMCDLogicalLink(new MCDLogicalLink(vehicle.udsLink.getMCDLogicalLink().getDbObject(),
                new SimulatedEcu()));
        ExecuteReadFWInfo unplugged = vehicle.executeReadFWInfo(vehicle.readFWInfo(vehicle.uds));

        for (Object[] expected : List.of(new Object[] {tactic, ApplicationDataException.class},
                new Object[] {empty, TargetNotFoundException.class}, new Object[] {unplugged, CommunicationException.class}))
        {
            Object result = vehicle.run((ExecuteReadFWInfo) expected[0]);
            // run returns the failure as an ExceptionEvent rather than throwing, and the event's
            // exception carries the expected class.
            assertInstanceOf((Class<?>) expected[1], assertInstanceOf(ExceptionEvent.class, result).getException());
        }
        // Even after these failures, the uds link is left with its communication stopped.
        assertFalse(vehicle.udsLink.isCommStarted(), "the communication it started is stopped");
    }
}
