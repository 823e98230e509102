/*
 * Tests ReadFWInfo on the gal link, where the values come from the JobEcuIdentification and
 * JobReadFingerprint jobs. ReadFWInfoUtil.callJob is also tested directly. A full read fills four
 * code modules and leaves the identification job's request parameters as expected. Negative
 * answers from both jobs still give a TacticResult, with only ECU_NAME, SMRD_VERSION and PROTOCOL
 * set. What callJob does depends on whether it runs on the work thread.
 */
package com.gt.atom;

import static example.Example.values;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import asam.d.MCDError;
import asam.d.MCDResult;

import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.core.asam3d.Asam3dDefaultJob;
import com.teradyne.ds.gradex.core.asam3d.Asam3dExecuteAsyncListener;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dParameter;
import com.teradyne.ds.gradex.interactor.DefaultObserverAttributes;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.tactic.TacticResult;

import example.Vehicle;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class ReadFWInfoGalTest
{
    @Test
    void readsAnUdsEcuThroughTheIdentificationAndFingerprintJobsOfTheDServer() throws Exception
    {
        Vehicle vehicle = new Vehicle();
        ReadFWInfo readFWInfo = vehicle.readFWInfo(vehicle.gal);
        // The job is kept so that its request parameters can be checked after the run.
        Asam3dDefaultJob job = (Asam3dDefaultJob) vehicle.galLink.findChild("JobEcuIdentification");

        assertInstanceOf(TacticResult.class, vehicle.run(vehicle.executeReadFWInfo(readFWInfo)));

        // DIOVAR_HEX=0A25 is the hex of DIOVAR, since 10 × 256 + 37 = 2597. Unlike the uds read,
        // it has four uppercase digits.
        assertEquals("MBNUMBER=2139003804, DIOVAR=2597, DIOVAR_HEX=0A25, DIAGVERSION=IC213_Serie_B, HW=17/30 001, "
                + "HW_YYWWPP=173001, SW=18/40 002, SW_YYWWPP=184002, SUPPLIER=Continental, BOOT_SOFTWARE_SWVERSION=16/20 005, "
                + "BOOT_SOFTWARE_SWVERSION_YYWWPP=162005, ECU_NAME=IC213, SMRD_VERSION=2.5.1, PROTOCOL=UDS",
                values(readFWInfo, "ECU_Version"));
        assertEquals("CODE_SOFTWARE_MODULE_NUMBER=4, BOOT_SOFTWARE_MODULE_NUMBER=1, CODE_SOFTWARE_MBNUMBER_ID0=2139021500, "
                + "CODE_SOFTWARE_MBNUMBER_ID1=2139021600, CODE_SOFTWARE_MBNUMBER_ID2=2139031700, "
                + "CODE_SOFTWARE_MBNUMBER_ID3=2139041800", values(readFWInfo, "FW_Numbers"));
        assertEquals("CODE_SOFTWARE_SWVERSION_ID0=18/40 002, CODE_SOFTWARE_SWVERSION_YYWWPP_ID0=184002, "
                + "CODE_SOFTWARE_SWVERSION_ID1=18/42 001, CODE_SOFTWARE_SWVERSION_YYWWPP_ID1=184201, "
                + "CODE_SOFTWARE_SWVERSION_ID2=18/40 000, CODE_SOFTWARE_SWVERSION_YYWWPP_ID2=184000, "
                + "CODE_SOFTWARE_SWVERSION_ID3=16/20 005, CODE_SOFTWARE_SWVERSION_YYWWPP_ID3=162005",
                values(readFWInfo, "FW_Version"));
        // There is one status per code module, ID0 to ID3; only ID2 is 1.
        assertEquals("STATUSINFORMATION_ID0=0, STATUSINFORMATION_ID1=0, STATUSINFORMATION_ID2=1, STATUSINFORMATION_ID3=0",
                values(readFWInfo, "StatusInformation"));
        assertEquals("CODE_SW_NR_0=true, CODE_SW_NR_1=true, CODE_SW_NR_2=true, CODE_SW_NR_3=true, UDS=true",
                values(readFWInfo, "Boolean"));
        // After the run, the job's request parameters read None, Development and Code, which the
        // assertion message calls restored.
        assertEquals(List.of("None", "Development", "Code"), Arrays.stream(job.getRequestParameters())
                .map(ICAsam3dParameter::getValueAsString).collect(Collectors.toList()), "request parameters restored");
    }

    @Test
    void jobsReportingAnExceptionCompleteTheTacticWithoutValues() throws Exception
    {
        Vehicle vehicle = new Vehicle();
        ReadFWInfo readFWInfo = vehicle.readFWInfo(vehicle.gal);
        MCDResult negative = new MCDResult(new MCDError("Negative response", 0x22, "conditionsNotCorrect"));
        // answer returns the simulated ECU, so both jobs are given the same negative result in one
        // chain.
        vehicle.galEcu.answer("JobEcuIdentification", null, negative).answer("JobReadFingerprint", null, negative);

        assertInstanceOf(TacticResult.class, vehicle.run(vehicle.executeReadFWInfo(readFWInfo)));

        assertEquals("ECU_NAME=IC213, SMRD_VERSION=2.5.1, PROTOCOL=UDS", values(readFWInfo, "ECU_Version"));
        // FW_Numbers and StatusInformation are joined into one string, so both must be empty.
        assertEquals("", values(readFWInfo, "FW_Numbers") + values(readFWInfo, "StatusInformation"));
    }

    @Test
    void callJobOffTheWorkThreadReturnsNullAndOnItRaisesAnyFailureOfTheJob() throws Exception
    {
        Vehicle vehicle = new Vehicle();
        Asam3dDefaultJob job = (Asam3dDefaultJob) vehicle.galLink.findChild("JobReadFingerprint");
        // This job throws from executeAsync, which lets callJob's failure path be checked without
        // a real error from the simulated ECU.
        Asam3dDefaultJob failing = Vehicle.add(vehicle.galLink, "JobFailing", new Asam3dDefaultJob()
        {
            @Override
            public void executeAsync(ObserverAttributes attributes, Asam3dExecuteAsyncListener listener)
            {
                throw new IllegalStateException("job not loaded");
            }
        });
        DefaultObserverAttributes attributes = new DefaultObserverAttributes(vehicle.context, null, null);
        // Communication is started before either job is called.
        vehicle.galLink.startComm(vehicle.context);

        // Called off the work thread, callJob returns null even for a working job.
        assertNull(ReadFWInfoUtil.callJob(job, attributes));
        // On the work thread, the IllegalStateException thrown by executeAsync surfaces as the
        // cause of a CommunicationException raised through invokeAndWait.
        assertInstanceOf(IllegalStateException.class, assertThrows(CommunicationException.class,
                () -> WorkUtilities.getInstance().invokeAndWait(() -> ReadFWInfoUtil.callJob(failing, attributes))).getCause());
    }
}
