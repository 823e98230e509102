/*
 * Tests the GetCodingInfo and GetCodingContext tactics against a fresh Vehicle fixture per test.
 * Each test first adds or changes coding domains, simulated ECU answers or database services. It
 * then runs the tactic through the vehicle and expects a TacticResult. It compares the stored
 * arrays, the fragment enumerations rendered by fragments() and the AQUA lines caught by AquaLog
 * as plain strings. The GetCodingContext tests that run the tactic start communication on the
 * links first.
 */
package com.dc.tactic;

import static example.Example.arrays;
import static example.Example.fragments;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import asam.d.MCDDbService;
import asam.d.MCDDbSpecialData;
import asam.d.MCDDbSpecialDataElement;
import asam.d.MCDDbSpecialDataGroup;

import com.gt.atom.GetCodingInfo;
import com.teradyne.ds.gradex.core.asam3d.Asam3dDcxVarCodingDomain;
import com.teradyne.ds.gradex.core.asam3d.Asam3dDiagServiceSupport;
import com.teradyne.ds.gradex.tactic.TacticResult;

import example.AquaLog;
import example.Vehicle;

import java.util.List;

import org.junit.jupiter.api.Test;

class VariantCodingTest
{
    /**
     * GetCodingInfo keeps three arrays for each coding domain read: its id, its dump as hex and
     * its segment number. Here that is VCD_Licht, 01 20 and 3.
     */
    @Test
    void getCodingInfoStoresIdDumpAndSegmentNumberOfEachVcd() throws Exception
    {
        Vehicle vehicle = new Vehicle();
        GetCodingInfo info = vehicle.getCodingInfo(vehicle.gal, vehicle.lightCoding);

        assertInstanceOf(TacticResult.class, vehicle.run(info));

        assertEquals("[[VCD_Licht]] [[01 20]] [[3]]", arrays(info));
    }

    @Test
    void aVcdNotInTheActiveVariantIsSkipped() throws Exception
    {
        Vehicle vehicle = new Vehicle();
        // VCD_Komfort is added to the link, and the simulated ECU answers it with 07. The stored
        // arrays still equal those of the first test, so this domain leaves no entry.
        Asam3dDcxVarCodingDomain comfort = Vehicle.add(vehicle.galLink, "VCD_Komfort", new Asam3dDcxVarCodingDomain());
        vehicle.galEcu.coding("VCD_Komfort", new byte[] {0x07});
        GetCodingInfo info = vehicle.getCodingInfo(vehicle.gal, comfort, vehicle.lightCoding);

        assertInstanceOf(TacticResult.class, vehicle.run(info));

        assertEquals("[[VCD_Licht]] [[01 20]] [[3]]", arrays(info));
    }

    @Test
    void refreshingTheStructureMakesAnEnumerationPerFragmentNotYetRead() throws Exception
    {
        Vehicle vehicle = new Vehicle();

        // The context is only created, not run, yet every fragment already holds "VCD noch nicht
        // gelesen", which is also the last choice of each enumeration.
        GetCodingContext context = vehicle.getCodingContext(vehicle.gal, vehicle.lightCoding);

        assertEquals("TFL=VCD noch nicht gelesen of [TFL_an, TFL_aus, VCD noch nicht gelesen], "
                + "LS=VCD noch nicht gelesen of [LS_ja, LS_nein, VCD noch nicht gelesen]", fragments(context));
    }

    @Test
    void getCodingContextSetsTheFragmentsAndLogsTheVcdForAqua() throws Exception
    {
        Vehicle vehicle = new Vehicle();
        GetCodingContext core = vehicle.getCodingContext(vehicle.gal, vehicle.lightCoding);
        GetCodingContext caesar = vehicle.getCodingContext(vehicle.uds, vehicle.engineCoding);
        // Both links are started before the run; the expected gal line below carries a SID and a
        // DID, while the uds line has only SEGNUM.
        vehicle.galLink.startComm(vehicle.context);
        vehicle.udsLink.startComm(vehicle.context);

        // The AquaLog is closed by try-with-resources, so it collects only the lines written by
        // the two runs inside the block.
        try (AquaLog aqua = new AquaLog())
        {
            assertInstanceOf(TacticResult.class, vehicle.run(core));
            assertInstanceOf(TacticResult.class, vehicle.run(caesar));

            // Each line follows the function;item;value form of FuSoKoCommon.logManually. The item
            // is the ECU, the domain, then SEGNUM and, for the gal link, SID=2E and DID=0103, and
            // the value is the dump as hex.
            assertEquals(List.of("GetCodingContext;LL_IC213.VCD_Licht.SEGNUM=3.SID=2E.DID=0103;01 20",
                    "GetCodingContext;LL_ME97.Codierung_Motor.SEGNUM=5;05 00 7F"), aqua.lines);
        }
        assertEquals("TFL=TFL_an of [TFL_an, TFL_aus, VCD noch nicht gelesen], "
                + "LS=LS_nein of [LS_ja, LS_nein, VCD noch nicht gelesen]", fragments(core));
        assertEquals("SSA=SSA_aus of [SSA_an, SSA_aus, VCD noch nicht gelesen]", fragments(caesar));
    }

    @Test
    void aMeaningMissingFromTheEnumerationResetsIt() throws Exception
    {
        Vehicle vehicle = new Vehicle();
        GetCodingContext context = vehicle.getCodingContext(vehicle.gal, vehicle.lightCoding);
        // The ECU now answers TFL_an and LS_defekt. LS_defekt is not among LS_ja and LS_nein, so
        // TFL takes its meaning while LS falls back to the "not yet read" choice.
        vehicle.galEcu.coding("VCD_Licht", new byte[] {0x03, 0x10}, "TFL", "TFL_an", "LS", "LS_defekt");
        vehicle.galLink.startComm(vehicle.context);

        assertInstanceOf(TacticResult.class, vehicle.run(context));

        assertEquals("TFL=TFL_an of [TFL_an, TFL_aus, VCD noch nicht gelesen], "
                + "LS=VCD noch nicht gelesen of [LS_ja, LS_nein, VCD noch nicht gelesen]", fragments(context));
    }

    @Test
    void sidAndDidAreLoggedOnlyForSid22Or2EAndSpecialDataOtherThanElementsIsSkipped() throws Exception
    {
        Vehicle vehicle = new Vehicle();
        // The group holds MCDDbSpecialData "Coding" beside the element SegmentNumber 4. Only the
        // element counts: the logged item carries SEGNUM=4.
        MCDDbSpecialDataGroup segment = new MCDDbSpecialDataGroup(new MCDDbSpecialData("Coding"),
                new MCDDbSpecialDataElement("SegmentNumber", "4"));
        vehicle.galLink.getMCDDbLocationForVariant("IC213_Serie").getDbServices()
                .add(new MCDDbService("RoutineCoding_Licht", new byte[] {0x31, 0x01, 0x03}, segment));
        // The routine service with request bytes 31 01 03 joins the dump services. The logged item
        // then shows SID=31 and no DID, and the dump stays 01 20.
        vehicle.lightCoding.setDumpServices(vehicle.galLink.findChild("ReadCoding_Licht"),
                Vehicle.add(vehicle.galLink, "RoutineCoding_Licht", new Asam3dDiagServiceSupport()));
        GetCodingContext context = vehicle.getCodingContext(vehicle.gal, vehicle.lightCoding);
        vehicle.galLink.startComm(vehicle.context);

        try (AquaLog aqua = new AquaLog())
        {
            vehicle.run(context);

            assertEquals(List.of("GetCodingContext;LL_IC213.VCD_Licht.SEGNUM=4.SID=31;01 20"), aqua.lines);
        }
    }
}
