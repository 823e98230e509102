/*
 * Tests ExecuteReadFWInfo with usePingResult on the gal link after the session's PingService is
 * swapped for one filled by the test. The found ECU gives the name and variant, the ping ECU gives
 * protocol and version, and the ident job result, if any, gives the rest. When the ident job
 * result is null, the values are read from the ECU instead.
 */
package com.gt.atom;

import static example.Example.values;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.ixtatia.fusoko.ping.ECU;
import com.ixtatia.fusoko.ping.FoundEcu;
import com.ixtatia.fusoko.services.ping.PingService;
import com.teradyne.ds.gradex.tactic.TacticResult;

import example.Vehicle;

import org.junit.jupiter.api.Test;

class PingResultMapperTest
{
    @Test
    void writesThePingResultsInsteadOfAskingTheEcu() throws Exception
    {
        Vehicle vehicle = new Vehicle();
        // The fixture's own ping service only supplies the ident job result for IC213, which the
        // new service reuses.
        PingService example = (PingService) vehicle.session.getService(PingService.SERVICE_SELECTOR);
        PingService pingService = new PingService();
        pingService.addFoundEcu("IC213", new FoundEcu("IC213_FL", "IC213_Flashloader"), new ECU("IC213", "KWP2000", "2.6.0"),
                example.getIdentJobResult("IC213"));
        // putService replaces the fixture's service under the same selector, so the tactic sees
        // only the entries added here.
        vehicle.session.putService(PingService.SERVICE_SELECTOR, pingService);
        ReadFWInfo readFWInfo = vehicle.readFWInfo(vehicle.gal);
        ExecuteReadFWInfo tactic = vehicle.executeReadFWInfo(readFWInfo);
        tactic.setUsePingResult(Boolean.TRUE);

        assertInstanceOf(TacticResult.class, vehicle.run(tactic));

        // The names come from the test's objects: ECU_NAME=IC213_FL and
        // DIAGVERSION=IC213_Flashloader from the FoundEcu, and PROTOCOL=KWP2000 and
        // SMRD_VERSION=2.6.0 from the ECU. BOOTLOADER=true is also set.
        assertEquals("MBNUMBER=2139003804, DIOVAR=2597, DIOVAR_HEX=0A25, DIAGVERSION=IC213_Flashloader, HW=17/30 001, "
                + "HW_YYWWPP=173001, SW=18/40 002, SW_YYWWPP=184002, SUPPLIER=Continental, BOOT_SOFTWARE_SWVERSION=16/20 005, "
                + "BOOT_SOFTWARE_SWVERSION_YYWWPP=162005, ECU_NAME=IC213_FL, SMRD_VERSION=2.6.0, PROTOCOL=KWP2000, "
                + "BOOTLOADER=true", values(readFWInfo, "ECU_Version"));
        // Only two code modules appear, against the four that a direct read of the same ECU gives,
        // so these numbers come from the ping result.
        assertEquals("CODE_SOFTWARE_MODULE_NUMBER=2, BOOT_SOFTWARE_MODULE_NUMBER=1, CODE_SOFTWARE_MBNUMBER_ID0=2139021500, "
                + "CODE_SOFTWARE_MBNUMBER_ID1=2139021600", values(readFWInfo, "FW_Numbers"));
        assertEquals("CODE_SOFTWARE_SWVERSION_ID0=18/40 002, CODE_SOFTWARE_SWVERSION_YYWWPP_ID0=184002, "
                + "CODE_SOFTWARE_SWVERSION_ID1=18/42 001, CODE_SOFTWARE_SWVERSION_YYWWPP_ID1=184201",
                values(readFWInfo, "FW_Version"));
        assertEquals("STATUSINFORMATION_ID0=0, STATUSINFORMATION_ID1=1", values(readFWInfo, "StatusInformation"));
        assertEquals("CODE_SW_NR_0=true, CODE_SW_NR_1=true, KWP=true", values(readFWInfo, "Boolean"));
    }

    @Test
    void anEcuWithoutPingResultsIsReadFromTheEcu() throws Exception
    {
        Vehicle vehicle = new Vehicle();
        PingService pingService = new PingService();
        // The null ident result makes this ECU count as having no ping result, so it is read
        // directly.
        pingService.addFoundEcu("IC213", new FoundEcu("IC213", "IC213_Serie_B"), new ECU("IC213", "UDS", "2.5.1"), null);
        vehicle.session.putService(PingService.SERVICE_SELECTOR, pingService);
        ReadFWInfo readFWInfo = vehicle.readFWInfo(vehicle.gal);
        ExecuteReadFWInfo tactic = vehicle.executeReadFWInfo(readFWInfo);
        tactic.setUsePingResult(Boolean.TRUE);

        assertInstanceOf(TacticResult.class, vehicle.run(tactic));

        // Four code software numbers and UDS=true match the Boolean folder of a direct gal read.
        assertEquals("CODE_SW_NR_0=true, CODE_SW_NR_1=true, CODE_SW_NR_2=true, CODE_SW_NR_3=true, UDS=true",
                values(readFWInfo, "Boolean"));
    }
}
