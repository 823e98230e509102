/*
 * Tests EcuContextDumper, which writes the context variables of the ECUs under a folder into a CSV
 * file. The file goes into the directory named by the fusoko.logdir system property, and the
 * dumper stores the file's path in a string variable. The first line is Value, followed by one
 * ECU#SG column per component left in, and each later line is a variable name and its value in
 * each column. The helper at the end runs the dumper, checks the file's place and name, and
 * returns its lines.
 */
package com.ixtatia.fusoko.ecuInfos.debug;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gt.atom.ReadFWInfo;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import example.Vehicle;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EcuContextDumperTest
{
    @TempDir
    Path logs;

    @Test
    void dumpsEveryContextVariableOfTheEcusIntoACsvColumnEach() throws Exception
    {
        Vehicle vehicle = new Vehicle();
        // With gal removed, only the uds and kwp components give columns, ME97#SG and EGS52#SG.
        vehicle.ecus.remove(vehicle.gal);
        vehicle.readFWInfo(vehicle.uds);
        ReadFWInfo kwp = vehicle.readFWInfo(vehicle.kwp);
        ((ContainerAtom) kwp.findChild("ECU_Version")).remove(kwp.findChild("SMRD_VERSION"));

        List<String> csv = dump(vehicle);

        assertEquals("Value;ME97#SG;EGS52#SG", csv.get(0));
        assertTrue(csv.contains("MBNUMBER;2129002100;0002701600"), csv.toString());
        assertTrue(csv.contains("SMRD_VERSION;NO_VALUE;Var_not_found"), csv.toString());
    }

    @Test
    void aComponentWhoseSgFolderIsDisabledIsLeftOut() throws Exception
    {
        Vehicle vehicle = new Vehicle();
        vehicle.readFWInfo(vehicle.uds);
        vehicle.readFWInfo(vehicle.kwp);
        vehicle.readFWInfo(vehicle.gal);
        // A false enable on the kwp component's SG folder drops its column: the header keeps
        // ME97#SG and IC213#SG, even though all three read their info.
        BooleanVariableAtom disabled = new BooleanVariableAtom();
        disabled.setBooleanValue(Boolean.FALSE);
        ((GrAtom) vehicle.kwp.findChild("SG")).setEnable(disabled);

        assertEquals("Value;ME97#SG;IC213#SG", dump(vehicle).get(0));
    }

    /** Runs the dumper over the vehicle's ECU folder and returns the lines of the CSV file it names. */
    private List<String> dump(Vehicle vehicle) throws Exception
    {
        EcuContextDumper dumper = Vehicle.add(vehicle.session, "Dumper", new EcuContextDumper());
        dumper.setEcuFolder(vehicle.ecus);
        StringVariableAtom fileName = Vehicle.add(vehicle.session, "DumpFile", new StringVariableAtom());
        dumper.setFileName(fileName);
        // The log directory property is set only around the run and cleared in finally, so other
        // tests never see it.
        System.setProperty("fusoko.logdir", logs.toString());
        try
        {
            assertInstanceOf(TacticResult.class, vehicle.run(dumper));
        }
        finally
        {
            System.clearProperty("fusoko.logdir");
        }
        // The path is taken from the variable the dumper filled. It must lie in the temporary
        // directory and be named after the vehicle identification with fourteen digits and the
        // NORMAL suffix.
        Path file = Path.of(fileName.getStringValue());
        assertEquals(logs.toAbsolutePath(), file.getParent());
        assertTrue(file.getFileName().toString().matches("WDD2130041A123456_\\d{14}_ECUContextDump_NORMAL\\.csv"), file.toString());
        return Files.readAllLines(file);
    }
}
