/*
 * Builds the default child tree of a GetCodingInfo tactic during authoring. The tree is a
 * VarCodeDomain folder for the VCD shortcuts and three persistent arrays, VarCodeID, VarCodeDump
 * and VarCodeSegnum, each holding one string variable that defaults to "---". The identifiers must
 * match the names GetCodingInfo.execute looks up, or execute throws. The static helpers each
 * create a persistent atom, add it to the given container, log it and return it.
 */
package com.gt.atom;

import com.dcx.value.array.ArrayVariableAtom;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.ContainerAtomManipulator;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.base.Model;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Use the manipulator class to create sub trees, and to check the structure.
 */
public class GetCodingInfoManipulator extends ContainerAtomManipulator
{
    private static final Logger LOGGER = LogManager.getLogger( GetCodingInfoManipulator.class );

    @Override
    public void check()
    {
        super.check();
    }

    /**
     * The folder is typed with Model.class.
     */
    static SimpleInternalFolder createFolder(String pIdentifier, ContainerAtom pFolder)
    {
        SimpleInternalFolder ecuFolder = new SimpleInternalFolder();
        ecuFolder.setIdentifier(pIdentifier);
        ecuFolder.setPersistent(true);
        ecuFolder.setType(Model.class);
        pFolder.add(ecuFolder);
        LOGGER.debug("Create Folder " + pIdentifier + " in " + pFolder.getIdentifier());
        return ecuFolder;
    }

    /**
     * Persistent so the array and its contents are saved with the tactic.
     */
    static ArrayVariableAtom createArrayVariable(String pIdentifier, ContainerAtom pFolder)
    {
        ArrayVariableAtom infoArray = new ArrayVariableAtom();
        infoArray.setIdentifier(pIdentifier);
        infoArray.setPersistent(true);
        pFolder.add(infoArray);
        LOGGER.debug("Create ArrayVariabel " + pIdentifier + " in " + pFolder.getIdentifier());
        return infoArray;
    }

    /**
     * Adding the string atom into an array makes it the value that getStringObject finds for that
     * array.
     */
    static StringVariableAtom createStringVariable(String pIdentifier, ContainerAtom pFolder)
    {
        StringVariableAtom stringObj = new StringVariableAtom();
        stringObj.setIdentifier(pIdentifier);
        stringObj.setPersistent(true);
        pFolder.add(stringObj);
        LOGGER.debug("Create StringVariable " + pIdentifier + " in " + pFolder.getIdentifier());
        return stringObj;
    }

    /**
     * Called from loadChildren only when the tactic has no children.
     */
    static void createChildren(GetCodingInfo getCI)
    {
        // At runtime the tree is not built, so execute on an empty tactic will fail its array
        // lookups.
        if(Base.isRuntime())
        {
            return;
        }

        SimpleInternalFolder vcdFolder = null;
        ArrayVariableAtom arrayObj = null;
        String arrayCom = "";

        getCI.setComment("Lie\u00dft die Codierung und Segementnummer aus den in\n" +
                "VarCodeDomain bedaten VCDs und speichert die Werte in Arrays.");

        // The folder sits directly under the tactic.
        vcdFolder = createFolder("VarCodeDomain", getCI);
        vcdFolder.setComment("Shortcut(s) zu VCD(s) eines ODX-Steuerger\u00e4ts einf\u00fcgen.");

        arrayCom = "Die ID der VCDs werden hier gespeichert.";
        // Arrays are added directly to the tactic, because getArrayObject searches only its direct
        // contents.
        arrayObj = createArrayVariable("VarCodeID", getCI);
        arrayObj.setComment(arrayCom);
        // Its identifier is not used at runtime; execute takes the first string atom in the array.
        StringVariableAtom strVarObj = createStringVariable("StrVarCodeID", arrayObj);
        strVarObj.setDefaultValue("---");

        arrayCom = "Die Codierungen (DUMP) werden hier gespeichert.";
        arrayObj = createArrayVariable("VarCodeDump", getCI);
        arrayObj.setComment(arrayCom);
        strVarObj = createStringVariable("StrVarCodeDump", arrayObj);
        strVarObj.setDefaultValue("---");

        arrayCom = "Die Segementnummern werden hier gespeichert.";
        arrayObj = createArrayVariable("VarCodeSegnum", getCI);
        arrayObj.setComment(arrayCom);
        strVarObj = createStringVariable("StrVarCodeSegnum", arrayObj);
        strVarObj.setDefaultValue("---");

    }
}
