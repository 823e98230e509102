/*
 * A tactic that reads coding data from the VCDs referenced by its shortcut children and fills
 * three parallel arrays with them. execute first looks up the VarCodeID, VarCodeDump and
 * VarCodeSegnum arrays and the string atom inside each one, then resets them. Communication is
 * started once, on the first VCD shortcut found. For each enabled VCD, the coding string is read
 * through an observation and the segment number is taken from the ODX special data. loadChildren
 * builds the default child structure through GetCodingInfoManipulator when the container is empty.
 */
package com.gt.atom;

import asam.d.MCDDbLocation;
import asam.d.MCDDbService;
import asam.d.MCDDbSpecialData;
import asam.d.MCDDbSpecialDataElement;
import asam.d.MCDDbSpecialDataGroup;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.FuSoKoComm;
import com.dcx.value.array.ArrayVariable;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.core.asam3d.Asam3dDcxVarCodingDomain;
import com.teradyne.ds.gradex.core.asam3d.Asam3dLink;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.interactor.DefaultObserverAttributes;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.value.BasicObserverListener;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Reads the coding string and segment number of every VCD referenced by a contained shortcut
 * and stores the values in the arrays VarCodeID, VarCodeDump and VarCodeSegnum.
 */
public class GetCodingInfo extends ContainerTacticSupport implements BasicObserverListener
{

    private static final Logger LOGGER = LogManager
            .getLogger(GetCodingInfo.class);
    private static final String PRELOGGER = "GetCodingInfo ---> ";


    /**
     * This method is called by the super class to initialize the nucleus.
     *
     * @return the initialized nucleus
     */
    @Override
    protected Nucleus createNucleus()
    {
        return new GetCodingInfoNucleus();
    }

    /**
     * @return the XML tag used to store/restore the object.
     */
    @Override
    public String getXmlTag()
    {
        return "DAI-GetCodingInfo";
    }

    /**
     * The tactic passes itself as listener to FuSoKoCommon.observe, but ignores the callbacks;
     * getCodingString reads the value from the item afterwards.
     */
    @Override
    public void observation(ObserverAttributes attributes)
    {
    }

    @Override
    public void observationException(Exception exception)
    {
    }

    /**
     * Executes the tactic: starts communication once, reads all enabled VCDs
     * and completes with the default result.
     *
     * @param context  the tactic context information
     * @param listener the current tactic executor
     */
    @Override
    public void execute(TacticContext context,
                        TacticListener listener) throws Exception
    {
        long startTime = System.currentTimeMillis();
        LOGGER.info(PRELOGGER + " start GetCodingInfos -------------------");

        // Guards startCommunication so it runs only for the first VCD shortcut, using that VCD's
        // link for the whole loop.
        boolean isFirstTry = true;

        // Each lookup throws ApplicationDataException if the child is missing, which aborts
        // execute before any array is changed.
        ArrayVariable aVcdID = getArrayObject("VarCodeID");
        ArrayVariable aVcdDump = getArrayObject("VarCodeDump");
        ArrayVariable aVcdSegnum = getArrayObject("VarCodeSegnum");

        StringVariableAtom strVcdID = getStringObject(aVcdID);
        StringVariableAtom strVcdDump = getStringObject(aVcdDump);
        StringVariableAtom strVcdSegnum = getStringObject(aVcdSegnum);

        // The string atoms act as the value source for each appended element, so they start at
        // "---" before any VCD is read.
        strVcdID.setDefaultValue("---");
        strVcdID.setValue("---");
        strVcdDump.setDefaultValue("---");
        strVcdDump.setValue("---");
        strVcdSegnum.setDefaultValue("---");
        strVcdSegnum.setValue("---");

        aVcdID.clearArray();
        aVcdDump.clearArray();
        aVcdSegnum.clearArray();

        Collection<GrShortcut> cVcdShortcuts = getContents(GrShortcut.class);

        // An empty shortcut list is not an error: the arrays stay cleared and the tactic still
        // completes.
        if (cVcdShortcuts.size() == 0)
        {
            LOGGER.warn(PRELOGGER + "No authored VCDs found");
        }

        for (GrShortcut shortcut : cVcdShortcuts)
        {
            String codingString = "---";
            String varCodeID = "---";
            String segmentNumber = "---";
            Object item = shortcut.getObject();

            // Non-VCD shortcuts, including ones whose target is null, are logged and skipped; they
            // add no array elements.
            if (item instanceof Asam3dDcxVarCodingDomain)
            {

                Asam3dDcxVarCodingDomain varCodeItem = (Asam3dDcxVarCodingDomain) item;
                Asam3dLink asam3dlink = varCodeItem.getIAsam3dLink().getAsam3dLink();
                // Communication is started before the enabled check, so even a disabled first VCD
                // triggers the connection.
                if (isFirstTry)
                {
                    startCommunication(asam3dlink, context, this);
                    isFirstTry = false;
                }

                varCodeID = varCodeItem.getIdentifier();
                // Disabled VCDs are skipped before any append, so all three arrays grow together
                // and index i names the same VCD in each.
                if (!varCodeItem.isEnabled())
                {
                    LOGGER.warn(
                            PRELOGGER + "Coding " + varCodeID + " is not in active variant: " + asam3dlink.getSelectedRuntimeVariant());
                    continue;
                }
                // Neither helper throws for a missing value; both return "---", so a failed VCD
                // still adds a row.
                codingString = getCodingString(varCodeItem, context);
                segmentNumber = getSegmentNumber(asam3dlink, varCodeID);

                LOGGER.debug(PRELOGGER + "coding id: " + varCodeID);
                strVcdID.setValue(varCodeID);
                // Each append follows the matching setValue, so the new element is added while the
                // string atom holds this VCD's value.
                aVcdID.addArrayElement();

                LOGGER.debug(PRELOGGER + "coding dumb: " + codingString);
                strVcdDump.setValue(codingString);
                aVcdDump.addArrayElement();

                LOGGER.debug(PRELOGGER + "segmentnumber: " + segmentNumber);
                strVcdSegnum.setValue(segmentNumber);
                aVcdSegnum.addArrayElement();

            } else
            {
                LOGGER.warn(PRELOGGER + shortcut.getObject() + " is not a Asam3dDcxVarCodingDomain: "
                        + (item != null ? item.getClass() : null));
            }

        }

        LOGGER.info(PRELOGGER + "completed in " + (System.currentTimeMillis() - startTime)
                + "ms  --------------------------------");

        // Completes with the default result no matter how many VCDs were read or failed.
        listener.tacticComplete(defaultResult);
    }


    /**
     * Looks up the DB service named like the VCD in the location of the selected runtime variant.
     * It then scans every element in every special data group for the semantic "SegmentNumber". If
     * the lookup fails or nothing matches, it returns "---".
     */
    private String getSegmentNumber(Asam3dLink pAsam3d, String pIdentifier) throws MCDException
    {
        String segNumber = "---";
        MCDDbService dbservice = null;
        String activeVariant = pAsam3d.getSelectedRuntimeVariant();
        MCDDbLocation mcdLocation = pAsam3d.getMCDDbLocationForVariant(activeVariant);

        // Any failure while resolving the service, including a missing location, ends the lookup
        // with "---" instead of an exception.
        try
        {
            dbservice = mcdLocation.getDbServices().getItemByName(pIdentifier);
        } catch (Exception e)
        {
            LOGGER.error(PRELOGGER + "id " + pIdentifier + " for segmentnumber not found.");
            return segNumber;
        }

        MCDDbSpecialDataGroups sdgs = dbservice.getDbSDGs();
        long sdgsCount = sdgs.getCount();

        for (long groupIndex = 0; groupIndex < sdgsCount; groupIndex++)
        {
            MCDDbSpecialDataGroup sdg = sdgs.getItemByIndex(groupIndex);
            long sdgCount = sdg.getCount();

            for (long dataIndex = 0; dataIndex < sdgCount; dataIndex++)
            {

                MCDDbSpecialData sdgData = sdg.getItemByIndex(dataIndex);
                // Only data elements carry semantic information; other entries in the group are
                // passed over.
                if (!(sdgData instanceof MCDDbSpecialDataElement))
                {
                    continue;
                }

                MCDDbSpecialDataElement sdgDataElement = (MCDDbSpecialDataElement) sdgData;
                String segInfo = sdgDataElement.getSemanticInformation();

                // The scan does not stop at the first match, so when several elements match, the
                // last one found wins.
                if ("SegmentNumber".equals(segInfo))
                {
                    segNumber = sdgDataElement.getContent();
                }
            }
        }

        return segNumber;
    }

    /**
     * Returns the first direct ArrayVariable child with this identifier and fails loudly
     * otherwise, since execute cannot run without all three arrays.
     */
    ArrayVariable getArrayObject(String pID) throws ApplicationDataException
    {
        Collection<ArrayVariable> cArray = getContents(ArrayVariable.class);
        for (ArrayVariable array : cArray)
        {
            if (pID.equals(array.getIdentifier()))
            {
                return array;
            }
        }
        throw new ApplicationDataException(this, "ArrayVariable [ID: " + pID + "] not found.");
    }

    /**
     * Takes the first non-null string atom inside the array and ignores its identifier; the
     * manipulator places exactly one there.
     */
    StringVariableAtom getStringObject(ArrayVariable pArray) throws ApplicationDataException
    {
        Collection<StringVariableAtom> cString = pArray.getContents(StringVariableAtom.class);
        for (StringVariableAtom stringObject : cString)
        {
            if (stringObject != null)
            {
                return stringObject;
            }
        }
        throw new ApplicationDataException(this, "StringVariable not found.");
    }

    /**
     * The observation refreshes the item's value. If it fails, the error is only logged, and the
     * item's current string value is still used, which may be older data.
     */
    private String getCodingString(Asam3dDcxVarCodingDomain pVarCodItem, TacticContext pContext)
    {
        String varCodeID = pVarCodItem.getIdentifier();
        String codingString = "---";

        try
        {
            FuSoKoCommon.observe(pVarCodItem, new DefaultObserverAttributes(pContext, this, null), this);

        } catch (Exception e)
        {
            LOGGER.error(PRELOGGER + "Coding " + varCodeID + " could not read.");
        }

        // A null value from the item becomes "---" so the dump array never holds null.
        codingString = pVarCodItem.getStringValue();
        if (codingString == null)
        {
            LOGGER.error(PRELOGGER + varCodeID + " no value from asam.");
            codingString = "---";
        }

        return codingString;
    }

    /**
     * Logs the failure, then rethrows so execute stops before any VCD is read.
     */
    void startCommunication(Asam3dLink pAsamLink, TacticContext pContext, TacticModel pModel)
            throws CommunicationException, ControlFlowException
    {
        try
        {
            FuSoKoComm.ensureCommStartedEx(pAsamLink, pContext, pModel);
        } catch (CommunicationException e)
        {
            LOGGER.error(PRELOGGER + "Kommunikationaufbau fehlgeschlagen", e);
            throw e;
        }
    }

    @Override
    protected void loadChildren() throws Exception
    {
        super.loadChildren();
        // Only an empty container gets the default children, so a structure that was authored and
        // saved is never duplicated.
        if (this.size() == 0)
        {
            GetCodingInfoManipulator.createChildren(this);
        }

    }

}
