/*
 * Reads ECU identification and flashware data over an ASAM MCD link and writes it into the
 * variable atoms held by this container. startECUinfos drives one run: it resolves the link,
 * detects the server implementor and protocol into a fresh RuntimeData, chooses the services to
 * call from the model's action, and finally formats the collected values into named String, Long
 * and Integer variables. The per-run RuntimeData object is the only state passed between the
 * reader methods. getCaesarAsamSWNr walks response parameters recursively and routes each value
 * into code, data or boot slots chosen by RuntimeData.myDynamicProperty, which callers must set
 * before each service call. Property values such as the link reference, business unit and
 * verification flag live in a ReadFWInfoNucleus.
 */
package com.gt.atom;

import asam.d.MCDAccessKey;
import asam.d.MCDDbLocation;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.fusoko.common.ObserverAttributesFactory;
import com.teradyne.ds.gradex.asam3d.Asam3dDiagComPrimitive;
import com.teradyne.ds.gradex.asam3d.Asam3dLink;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.InternalFolder;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.atom.SupportsSelectorBase;
import com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.core.asam3d.Asam3dDcxMergedLink;
import com.teradyne.ds.gradex.core.asam3d.Asam3dDefaultJob;
import com.teradyne.ds.gradex.core.asam3d.Asam3dExecutable;
import com.teradyne.ds.gradex.core.asam3d.Asam3dJobSupport;
import com.teradyne.ds.gradex.core.asam3d.Asam3dResponse;
import com.teradyne.ds.gradex.core.asam3d.IAsam3dLink;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.DisabledTargetException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDefaultJob;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.value.BooleanValue;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.StringVariable;
import com.teradyne.ds.gradex.value.VariableAtom;
import com.teradyne.ds.gradex.value.integer.IntegerVariableAtom;
import com.teradyne.ds.gradex.value.longs.LongVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** read ECUID data from ECU and set information to the ECU variables */
public class ReadFWInfo extends ContainerAtom implements ComponentChild, SupportsSelectorBase {

    static final Logger LOGGER = LogManager.getLogger(ReadFWInfo.class);

    /**
     * Long names of field containers. When getCaesarAsamSWNr walks a container with one of these
     * names (or "Software version"), each child's index becomes its own module slot index.
     */
    private static final String FINGER_PRINT_FIELD = "FingerPrint field";

    /**
     * The first child of a container with this long name supplies the supplier value, stored as
     * the decimal string of its uint32.
     */
    static final String SUPPLIER_HARDWARE_ID_FIELD = "SupplierHardwareIDField";

    /**
     * The Year, Week and Patchlevel children of a container with this name fill the boot version
     * parts that non-KWP protocols show as BOOT_SOFTWARE_SWVERSION.
     */
    static final String BOOT_VERSION = "BootVersion";

    /**
     * Manufacturing date parts each arrive as a uint8 and are kept as decimal strings. They are
     * joined into a day/month/year text only on the KWP path of setCaesarVariantID2Variable.
     */
    static final String MANUFACTURING_YEAR = "ManufacturingYear";

    static final String MANUFACTURING_MONTH = "ManufacturingMonth";

    static final String MANUFACTURING_DAY = "ManufacturingDay";

    /**
     * getCaesarAsamVarID reads these week and year names. They are rendered in hex when the
     * protocol is not exactly "UDS" and in decimal when it is.
     */
    static final String HW_VERSION_YEAR = "HWVersionYear";

    static final String HW_VERSION_WEEK = "HWVersionWeek";

    static final String SW_VERSION_YEAR = "SWVersionYear";

    static final String SW_VERSION_WEEK = "SWVersionWeek";

    /**
     * Packed KWP version dates are read as uint32 and split from their hex digits into the "AA/BB
     * CC" form.
     */
    static final String HW_VERSION_NUMBER_LONG = "HWVersionNumberLong";

    static final String SW_VERSION_NUMBER_LONG = "SWVersionNumberLong";

    static final String SUPPLIER_NAME = "SupplierName";

    static final String VARIANT_NAME = "VariantName";

    /**
     * These two names are taken only on KWP: the ASCII part number becomes the MBNUMBER value, and
     * DiagVersion is split into the DIOVAR bytes.
     */
    static final String ASCII_PART_NUMBER = "ASCIIPartNumber";

    static final String DIAG_VERSION = "DiagVersion";

    static final String HARDWARE_VERSION = "HardwareVersion";

    static final String PATCHLEVEL = "Patchlevel";

    /**
     * Child names inside the SoftwareVersion, HardwareVersion and BootVersion containers.
     */
    static final String WEEK = "Week";

    static final String YEAR = "Year";

    static final String PARTNUMBER_SOFTWARE_FIELD = "PartnumberSoftwareField";

    static final String SOFTWARE_VERSION_FIELD = "SoftwareVersionField";

    /**
     * A type-16 parameter with this long name closes one flashware entry and advances the code,
     * data or boot counter chosen by myDynamicProperty.
     */
    static final String READ_FLASH_ID = "ReadFlashID";

    /**
     * Long name of the fingerprint status. Upper-cased, it is also the identifier prefix of the
     * Long variables that receive the status.
     */
    static final String STATUS_INFORMATION = "StatusInformation";

    /**
     * Used both as the name of a uint32 scalar (the KWP version of the current slot) and as a
     * container name whose Year/Week/Patchlevel children fill the code slot.
     */
    static final String SOFTWARE_VERSION = "SoftwareVersion";

    static final String DIAGNOSTIC_VERSION = "DiagnosticVersion";

    static final String PARTNUMBER_HARDWARE = "PartnumberHardware";

    /** Dynamic property value for reading the boot software. */
    static final String BOOT_SOFTWARE_ID = "Boot_SoftwareID";

    /** Dynamic property value for reading the data software. */
    static final String DATA_SOFTWARE_ID = "Data_SoftwareID";

    /** Dynamic property value for reading the code software. */
    static final String CODE_SOFTWARE_ID = "Code_SoftwareID";

    /**
     * The setters below pass these property names to firePropertyChange. PROPERTY_VERIFICATION is
     * also looked up by isBoolVerification.
     */
    public static final String PROPERTY_INFOTYPE = "infoType";

    public static final String PROPERTY_ASAM3D = "asam3d";

    public static final String PROPERTY_BUSINESSUNIT = "businessunit";

    public static final String PROPERTY_VERIFICATION = "verification";

    /**
     * Every property accessor casts getNucleus() to ReadFWInfoNucleus, so this method must keep
     * returning that type.
     */
    @Override
    protected Nucleus createNucleus() {
        return new ReadFWInfoNucleus();
    }

    @Override
    public String getXmlTag() {
        return "DC-EcuIDInfo";
    }

    /**
     * @param model the property: infoType; 0: All Info; 1: Only current ID; 2: Flash ID's; 3: Code Info; 4:Data Info;
     *        5: Boot Info.
     * @param context
     * @param readVariantIDResult
     * @throws CommunicationException
     * @throws MCDException
     * @throws ControlFlowException
     */
    public void startECUinfos(final ExecuteReadFWInfo model, final TacticContext context,
            final MCDResult readVariantIDResult) throws CommunicationException, MCDException, DisabledTargetException,
            ApplicationDataException, ControlFlowException {
        // Throws ApplicationDataException when no link is authored, before any ECU traffic takes
        // place.
        final ICAsam3dLink link = getAsam3dAsAsam3dLink();
        // A new RuntimeData per call means the slot arrays and module counters start empty on
        // every run. bIsGAL is true for any implementor other than CAESAR.
        final RuntimeData rtData = new RuntimeData(isSoftingLink(link));

        // The protocol must be known before readProtocolDetails runs, because its isNotKWP flag
        // chooses the services and the parsing in every later step.
        readProtocolInfo(link, rtData);
        readProtocolDetails(rtData);
        int action = model.getAction();

        LOGGER.info("Start to Read ECU Info with action: " + action);

        // When the protocol equals UDS ignoring case, actions 2 to 4 all collapse to 2, so a
        // single identification call returns every flashware. For example, action 4 with "uds"
        // runs case 2. readProtocolDetails matches UDS as a substring instead, so a longer
        // protocol name containing UDS keeps its action here.
        if (action >= 2 && action <= 4 && rtData.sUsedProtocol.equalsIgnoreCase("UDS")) {
            /*
             * UDS: read all flashware
             */
            action = 2;
        }

        LOGGER.debug("Case: " + action);
        // The GAL path ignores the action and always reads the numbers and then the fingerprint.
        // setCaesarVariantID2Variable and setSWVariables below are skipped for GAL.
        if (rtData.bIsGAL) {
            getSWNrFromECU(link, model, context, rtData);
            getFingerprintFromECU(link, context, model, rtData);
        } else {
            switch (action) {
                case 0: // "All Info"
                    // The variant data come from the caller's earlier readVariantIDResult, not
                    // from a new request. Only action 0 then goes on to read the flashware.
                    getCaesarAsamVarID(readVariantIDResult, rtData);
                    readFlashwareCaesarASAM(model, context, link, rtData);
                    break;
                case 1: // "Current ID"
                    getCaesarAsamVarID(readVariantIDResult, rtData);
                    break;
                case 2: // Flash ID's
                    readFlashwareCaesarASAM(model, context, link, rtData);
                    break;
                case 3: // "Code Info"
                    // myDynamicProperty must be set before getSWNrFromECU, because both the KWP
                    // request field and the target slot array are taken from it.
                    rtData.myDynamicProperty = CODE_SOFTWARE_ID;
                    getSWNrFromECU(link, model, context, rtData);
                    if (rtData.isNotKWP) {
                        getFingerprintFromECU(link, context, model, rtData);
                    }
                    break;
                case 4: // "Data Info"
                    rtData.myDynamicProperty = DATA_SOFTWARE_ID;
                    getSWNrFromECU(link, model, context, rtData);
                    break;
                case 5: // "Boot Info"
                    rtData.myDynamicProperty = BOOT_SOFTWARE_ID;
                    getSWNrFromECU(link, model, context, rtData);
                    break;
                // This case only repeats the protocol detection done above, rewriting the protocol
                // booleans and the PROTOCOL variable.
                case 6:
                    readProtocolDetails(rtData);
                    break;
                default:
                    // An unknown action is logged with a stack trace and returns before the
                    // version and variable writes below, so the variables keep whatever they held.
                    LOGGER.error("No specifc value for switch found action: " + action + " - URL: " + getUrlString(),
                            new Exception("TRACE ONLY"));
                    return;
            }
        }
        // Runs for every handled action, GAL included. The returned string is not used here; only
        // the storing side effects matter.
        getODXorCBFVersion(link, rtData);
        if (!rtData.bIsGAL) {
            // Variant data are written first and flashware second. For UDS, setSWVariables
            // rewrites SW and SW_YYWWPP from code module 0, overriding what this call wrote.
            setCaesarVariantID2Variable(rtData);
            setSWVariables(rtData);
        }
    }

    /**
     * Read flashware from CAESAR ASAM FW.
     * 
     * @param model
     * @param context
     * @param link
     * @throws MCDException
     * @throws ControlFlowException
     */
    private void readFlashwareCaesarASAM(final TacticModel model, final TacticContext context, final ICAsam3dLink link,
            RuntimeData rtdata) throws MCDException, DisabledTargetException, ControlFlowException {
        // Code software is always read first. Non-KWP then asks for the fingerprint. KWP instead
        // issues two more requests with the data and boot selectors, and each result is routed
        // into its own slot array by myDynamicProperty.
        rtdata.myDynamicProperty = CODE_SOFTWARE_ID;
        getSWNrFromECU(link, model, context, rtdata);
        if (rtdata.isNotKWP) {
            getFingerprintFromECU(link, context, model, rtdata);
        } else {
            // read Data Software Infos
            rtdata.myDynamicProperty = DATA_SOFTWARE_ID;
            // Read Data-SW Informations
            getSWNrFromECU(link, model, context, rtdata);
            // read Boot Software Infos
            rtdata.myDynamicProperty = BOOT_SOFTWARE_ID;
            // Read Boot-SW Informations
            getSWNrFromECU(link, model, context, rtdata);
        }
    }

    /**
     * @param pFW
     */
    private void enableSWNr(StringVariableAtom pFW) {

        // Only a BooleanVariable enable object can be set. Any other kind leaves the variable
        // disabled and is logged as a warning.
        BooleanValue b = pFW.getEnableObject();
        if (b instanceof BooleanVariable) {
            ((BooleanVariable) b).setBooleanValue(Boolean.TRUE);
        } else {
            LOGGER.warn("No boolean variable found to set TRUE in " + pFW.getIdentifier());
        }
    }

    /**
     * Read the software numbers from the ECU.
     * 
     * @param link asam link
     * @param model model
     * @param context context
     * @param rt runtime data
     * @throws MCDException
     */
    private void getSWNrFromECU(ICAsam3dLink link, final TacticModel model, final TacticContext context, RuntimeData rt)
            throws MCDException, ControlFlowException {
        final MCDResult mcdResult;

        Object[] dynamicPropertyFields;
        ICAsam3dDiagComPrimitive service;

        // The service id depends on server and protocol: non-GAL non-KWP uses GFN_ReadEcuID,
        // non-GAL KWP uses GFN_ReadFlashID, and GAL uses JobEcuIdentification.
        if (!rt.bIsGAL) {
            // CAESAR ASAM
            if (rt.isNotKWP) {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Read GFN_ReadEcuID: " + rt.sUsedProtocol);
                }
                service = link.getServiceById("GFN_ReadEcuID");
            } else {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Read GFN_ReadFlashID: " + rt.sUsedProtocol);
                }
                service = link.getServiceById("GFN_ReadFlashID");
            }
        } else {
            // GAL ASAM
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Read JobEcuIdentification: " + rt.sUsedProtocol);
            }
            service = link.getServiceById("JobEcuIdentification");
        }
        // A link without this service ends the read with a warning and leaves the slots untouched.
        if (service == null) {
            LOGGER.warn("Couldn't read " + rt.myDynamicProperty + ": no identification service");
            return;
        }

        final ObserverAttributes att = ObserverAttributesFactory.createObserverAttributes(context, model);

        if (!rt.bIsGAL) {
            // Read Code-SW ASAM-CBF
            dynamicPropertyFields = ((Asam3dDiagComPrimitive) service).getDynamicPropertyFields();
            // Non-KWP requests fill the first five dynamic fields with fixed selection strings
            // plus the business unit text. KWP sets only field 0 to the code, data or boot
            // selector. The casts assume an Asam3dDiagComPrimitive whose fields are
            // StringVariables.
            if (rt.isNotKWP) {
                // Set dynamic property to UDS Values
                ((StringVariable) dynamicPropertyFields[0]).setStringValue("All Partnumber Types");
                ((StringVariable) dynamicPropertyFields[1]).setStringValue(getBusinessUnitasString());
                ((StringVariable) dynamicPropertyFields[2]).setStringValue("All Version Types");
                ((StringVariable) dynamicPropertyFields[3]).setStringValue("All Supplier Types");
                ((StringVariable) dynamicPropertyFields[4]).setStringValue("All DiagVersions");
            } else {
                // Set dynamic property to KWP Values
                ((StringVariable) dynamicPropertyFields[0]).setStringValue(rt.myDynamicProperty);
            }
        } else {
            // GAL read JobEcuIdentification
            dynamicPropertyFields = ((ICAsam3dDefaultJob) service).getRequestParameters();
            // GAL sets its own dynamic properties here. The finally block below restores the
            // preset ones on every exit, including the early returns in the catch blocks.
            rt.readFWInfoGAL.setGALDynamicProperties(this, service);
        }
        att.setRequestParameters(dynamicPropertyFields);

        LOGGER.debug("Read: " + rt.myDynamicProperty);
        MCDResult mcdReturn = null;
        MCDResponses mcdResponses = null;
        try {
            int loops = 0;
            // Retries while the call yields null. loops is tested after the increment, so at most
            // four attempts run: after 1, 2 and 3 it repeats, and at 4 it stops. Needing more than
            // one attempt is logged and also reported through logManually.
            do {
                if (service instanceof Asam3dExecutable) {

                    // use ReadFWInfoUtil helper method
                    mcdReturn = ReadFWInfoUtil.callJob((Asam3dExecutable) service, att);

                } else {
                    // asam3d diag comp prim
                    mcdReturn = service.executeSync(att);
                }
                loops++;
            } while (mcdReturn == null && loops <= 3);
            if (loops > 1) {
                LOGGER.error("ECU_CONTEXT read JOBECUIDENT loops: " + loops + " result: " + mcdReturn);
                FuSoKoCommon.logManually("ECU_CONTEXT", "JOBECUIDENT_LOOPS-" + link.getMCDShortId(),
                        Integer.toString(loops));
            }
            mcdResult = mcdReturn;

            // A null result after all attempts becomes a DisabledTargetException, which is caught
            // just below, so the method logs and returns instead of propagating it.
            if (mcdResult == null) {
                LOGGER.error("Couldn't read " + rt.myDynamicProperty + " Result was null");
                throw new DisabledTargetException(this, "executeSync returned null");
            } else if (mcdResult.hasError()) {
                LOGGER.error("Couldn't read " + rt.myDynamicProperty + " Result was had errors");
                final MCDError mcdError = mcdResult.getError();
                // erroneous responses are modeled via the error object
                if (mcdError != null) {
                    // The translated error is thrown. If it is a DisabledTargetException or a
                    // CommunicationException, the catches below handle it; any other type leaves
                    // this method.
                    throw FuSoKoComm.translateMCDError(service, mcdError);
                } else {
                    // some strange case where no output is provided.
                    throw new DisabledTargetException(this, "result has errors but does not provide an error");
                }
            } else {
                // multiple responses with multiple parameters
                mcdResponses = mcdResult.getResponses();
            }
        } catch (final DisabledTargetException e) {
            LOGGER.error("Couldn't read " + rt.myDynamicProperty + " Target was disabled!", e);
            return;
        } catch (final CommunicationException e) {
            if (!rt.bIsGAL) {
                LOGGER.warn("Couldn't read " + rt.myDynamicProperty
                        + " from ECU. Maybe the ECU has no such Softwarenumber");
                return;
            } else {
                LOGGER.warn("a ecu communication exception is thrown. Try to read data.");
            }
        } finally {
            if (rt.bIsGAL) {
                rt.readFWInfoGAL.setPresetGALDynamicProperties(service);
            }
        }

        // Non-GAL reaches this point only when the try block completed normally, so mcdResponses
        // holds the result's responses. Each parameter is parsed with module index 0, and field
        // containers assign their own indices while recursing.
        if (!rt.bIsGAL) {
            long flashwareCount = mcdResponses.getCount();
            for (long i = 0; i < flashwareCount; i++) {
                final MCDResponse mcdFWResponse = mcdResponses.getItemByIndex(i);
                final MCDResponseParameters mcdFWRespParam = mcdFWResponse.getResponseParameters();

                final long flashwareParamCount = mcdFWRespParam.getCount();
                LOGGER.debug("Flashware Parameter: " + flashwareParamCount);
                for (long j = 0; j < flashwareParamCount; j++) {
                    // Variable for GFN_ReadEcuIdentification
                    getCaesarAsamSWNr(mcdFWRespParam.getItemByIndex(j), 0, rt);
                }
            }
        } else {
            // GAL
            if (!(service instanceof Asam3dDefaultJob)) {
                LOGGER.error("JobEcuIdentification is not instance of Asam3dDefaultJob. Current class: "
                        + service.getClass());
                return;
            }
            // GAL results are read from the job's PosResponse child rather than from mcdResult, so
            // this branch still works after a caught communication failure.
            final Asam3dDefaultJob job = (Asam3dDefaultJob) service;
            final Asam3dResponse resp = (Asam3dResponse) job.findChild("PosResponse");
            if (resp == null) {
                LOGGER.error("Positive response not found");
                return;
            }
            final MCDResponse mcdresp = resp.getMCDResponse();
            if (mcdresp == null) {
                LOGGER.error("No result from Asam3dResponse");
                return;
            }
            final MCDResponseParameters repParams = mcdresp.getResponseParameters();
            // An empty parameter list leaves RuntimeData unchanged. Otherwise parameter 0 is
            // treated as the container of all identification items, and each of its children goes
            // to the GAL parser.
            if (repParams.getCount() > 0) {
                final MCDResponseParameter resParam = repParams.getItemByIndex(0);
                final MCDResponseParameters responseParameters = resParam.getParameters();
                final long count = responseParameters.getCount();
                LOGGER.debug("Found " + count + " items in positive response");
                for (long i = 0; i < count; i++) {
                    rt.readFWInfoGAL.getEcuInfoFromGAL(this, responseParameters.getItemByIndex(i), 0, rt);
                }
            }
        }
    }

    /**
     * Read the fingerprint from the ECU.
     * 
     * @param link
     * @param context
     * @param model
     * @param rtdata
     */
    private void getFingerprintFromECU(ICAsam3dLink link, final TacticContext context, final TacticModel model,
            final RuntimeData rtdata) throws MCDException, ControlFlowException {
        MCDResult mcdReturn = null;
        ICAsam3dDiagComPrimitive service = null;

        // Fingerprint service ids: GFN_ReadFingerPrint for non-GAL and JobReadFingerprint for GAL.
        // Without the service the method warns and returns.
        if (!rtdata.bIsGAL) {
            // CAESAR ASAM
            LOGGER.debug("Read GFN_ReadFingerPrint");
            service = link.getServiceById("GFN_ReadFingerPrint");
        } else {
            // GAL ASAM
            service = link.getServiceById("JobReadFingerprint");
        }
        if (service == null) {
            LOGGER.warn("Couldn't read Fingerprint");
            return;
        }
        try {
            final ObserverAttributes att = ObserverAttributesFactory.createObserverAttributes(context, model);
            // Uses the same retry as getSWNrFromECU: up to four attempts while the result is null,
            // with extra attempts logged and reported.
            int loops = 0;
            do {
                if (service instanceof Asam3dExecutable) {

                    // For job-based services, the previous MCD result is cleared before each
                    // attempt, so a stale result from an earlier run is not taken as this read's
                    // answer.
                    if (service instanceof Asam3dJobSupport) {
                        LOGGER.info("Old Job result: " + ((Asam3dJobSupport) service).getMCDResult());
                        ((Asam3dJobSupport) service).setMCDResult(null, att);
                        LOGGER.info(
                                "Cleared old Job result: " + ((Asam3dJobSupport) service).getMCDResult());
                    }
                    // use ReadFWInfoUtil helper method
                    mcdReturn = ReadFWInfoUtil.callJob((Asam3dExecutable) service, att);

                } else {
                    // asam3d diag comp prim
                    mcdReturn = service.executeSync(att);
                }
                loops++;
            } while (mcdReturn == null && loops <= 3);
            if (loops > 1) {
                LOGGER.error("ECU_CONTEXT read FINGERPRINT loops: " + loops + " result: " + mcdReturn);
                FuSoKoCommon.logManually("ECU_CONTEXT", "FINGERPRINT_LOOPS-" + link.getMCDShortId(),
                        Integer.toString(loops));
            }

        } catch (final CommunicationException e) {
            // A communication failure or a disabled target only skips the fingerprint; the rest of
            // the run continues with whatever else was read.
            LOGGER.warn("Couldn't read Fingerprint", e);
            return;
        } catch (final DisabledTargetException e) {
            LOGGER.warn("Couldn't read Fingerprint", e);
            return;
        }

        // A null result after all retries and a result with an error both end in the warning
        // below. Otherwise every parameter is parsed with module 0, and the FingerPrint field
        // container assigns per-element indices.
        if (mcdReturn != null && !mcdReturn.hasError()) {
            final MCDResponses mcdResponses = mcdReturn.getResponses();
            final long count = mcdResponses.getCount();

            for (long i = 0; i < count; i++) {
                final MCDResponse mcdFWResponse = mcdResponses.getItemByIndex(i);
                final MCDResponseParameters mcdFWRespParams = mcdFWResponse.getResponseParameters();
                final long resParamCount = mcdFWRespParams.getCount();
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Flashware Parameter: " + resParamCount);
                }

                for (long j = 0; j < resParamCount; j++) {
                    if (!rtdata.bIsGAL) {
                        // CAESAR ASAM
                        getCaesarAsamSWNr(mcdFWRespParams.getItemByIndex(j), 0, rtdata);
                    } else {
                        // GAL ASAM
                        rtdata.readFWInfoGAL.getEcuInfoFromGAL(this, mcdFWRespParams.getItemByIndex(j), 0, rtdata);
                    }
                }
            }
        } else {
            LOGGER.warn("Reading fingerprint failed with unknown reason");
        }
    }

    private void readProtocolInfo(final ICAsam3dLink link, RuntimeData rtData) throws MCDException {
        MCDDbLocation mcdDbLocation;
        // Merged links give the DB location of the currently selected runtime variant. Other links
        // go through FuSoKoComm.getMCDDbLocation.
        if (link instanceof Asam3dDcxMergedLink) {
            mcdDbLocation = ((IAsam3dLink) link).getMCDDbLocationForVariant(((IAsam3dLink) link).getSelectedRuntimeVariant());
        } else {
            mcdDbLocation = FuSoKoComm.getMCDDbLocation(link);
        }
        if (mcdDbLocation != null) {
            MCDAccessKey mcdAccessKey = mcdDbLocation.getAccessKey();
            if (mcdAccessKey != null) { 
                String sProtocol = mcdAccessKey.getProtocol();
                final String sVariantBaseName = mcdAccessKey.getEcuBaseVariant();
                // Writes the base variant name to the ECU_NAME variable as a side effect of
                // reading the protocol.
                ReadFWInfoUtil.setStringEcuVersion(this, "ECU_NAME", sVariantBaseName);
                LOGGER.debug("Protokoll: " + sProtocol + " shortID: " + link.getMCDShortId());
                rtData.sUsedProtocol = sProtocol;
                return;
            }
        }
        LOGGER.error("Failed to retrieve MCDDbLocation or MCDAccessKey from link: " + (link != null ? link.asContainerAtom().getUrlString() : "null"));
        // A missing location or access key leaves the protocol as ReadFWInfoUtil.NO_VALUE, which
        // the later protocol checks test like any other name.
        rtData.sUsedProtocol = ReadFWInfoUtil.NO_VALUE;
    }
    
    private String getODXorCBFVersion(final ICAsam3dLink link, RuntimeData rtData)
            throws CommunicationException, MCDException {
        // GAL writes SMRD_VERSION immediately. Non-GAL only stores the version in RuntimeData;
        // setCaesarVariantID2Variable later writes it to CBF_VERSION. Each cast assumes the
        // concrete link class used by that server.
        if (rtData.bIsGAL) {
            // ODX Version
            final String sODXVers = rtData.readFWInfoGAL
                    .getSmrdVersion((com.teradyne.ds.gradex.core.asam3d.Asam3dLink) link);
            ReadFWInfoUtil.setStringEcuVersion(this, "SMRD_VERSION", sODXVers);
            return sODXVers;
        } else {
            // CBF Version
            final String sCBFVers = ((Asam3dLink) link).getDBDataVersion();
            rtData.myEcuHWInfo.sCBFVersion = sCBFVers;
            LOGGER.debug("CBF Version: " + sCBFVers);
            return sCBFVers;
        }
    }

    /**
     * @param resParam
     * @throws MCDException
     */
    private void getCaesarAsamSWNr(final MCDResponseParameter resParam, int iModule, RuntimeData rtData)
            throws MCDException {
        final String sDynamicPropertyName;
        // Creates the slots at iModule first, so the assignments below that index by iModule find
        // objects there. Slots indexed by the module counters are created when a counter advances
        // in the type-16 branch.
        initInfoModules(iModule, rtData);
        if (rtData.isNotKWP) {
            sDynamicPropertyName = "PartnumberSoftware";
        } else {
            sDynamicPropertyName = "PartNumber";
        }
        // Dispatches on the parameter's MCD type code. Codes not listed are ignored, children
        // included.
        switch (resParam.getType()) {
            case 1:
                if (resParam.getValue() == null) {
                    LOGGER.debug("No value available from " + resParam.getLongName());
                    break;
                }
                // A matching number goes to the slot chosen by myDynamicProperty. Non-KWP code
                // numbers use iModule, the position within the enclosing field; KWP code numbers
                // and all data and boot numbers use the running counters. An empty
                // myDynamicProperty stores nothing.
                if (resParam.getLongName().equals(sDynamicPropertyName)) {
                    final String softwareID = resParam.getValue().getValueAsString();
                    LOGGER.debug("SW gefunden: " + softwareID);
                    if (CODE_SOFTWARE_ID.equals(rtData.myDynamicProperty)) {
                        if (rtData.isNotKWP) {
                            rtData.myCodeSWInfos[iModule].sSNr = softwareID;
                        } else {
                            rtData.myCodeSWInfos[rtData.iCodeModule].sSNr = softwareID;
                        }
                    } else if (DATA_SOFTWARE_ID.equals(rtData.myDynamicProperty)) {
                        rtData.myDataSWInfos[rtData.iDataModule].sSNr = softwareID;
                    } else if (BOOT_SOFTWARE_ID.equals(rtData.myDynamicProperty)) {
                        rtData.myBootSWInfos[rtData.iBootModule].sSNr = softwareID;
                    }
                }
                if (resParam.getLongName().equals(PARTNUMBER_HARDWARE)) {
                    final String hardwarePartNumber = resParam.getValue().getValueAsString();
                    LOGGER.debug("HW-Nummer UDS: " + hardwarePartNumber);
                    rtData.myEcuHWInfo.sHWSNr = hardwarePartNumber;
                }
                break;
            case 11:
                final String longName = resParam.getLongName();
                final MCDValue value = resParam.getValue();
                if (value == null) {
                    LOGGER.debug("No value available from " + longName);
                    break;
                }
                final long uInt32Value = value.getUint32();
                if (longName.equals(DIAGNOSTIC_VERSION)) {
                    // The hex is zero-padded to at least six digits; for example, 0x1A2B gives
                    // "1a2b" and then "001a2b". toHexString yields lower case here, while
                    // readKWPDiagVersion upper-cases its hex.
                    String sDioVarHex = Integer.toHexString((int) uInt32Value);
                    if (sDioVarHex.length() < 6) {
                        for (int i = sDioVarHex.length(); i < 6; i++) {
                            sDioVarHex = "0" + sDioVarHex;
                        }
                    }
                    rtData.myEcuHWInfo.sDioVarHexKWP = sDioVarHex;
                }
                // The raw number is stored in the slot of the current category; setSWVariables
                // later formats it from its hex digits.
                if (longName.equals(SOFTWARE_VERSION)) {
                    if (rtData.myDynamicProperty.equals(CODE_SOFTWARE_ID)) {
                        rtData.myCodeSWInfos[rtData.iCodeModule].iSWVersionKWP = uInt32Value;
                        LOGGER.debug("SW Version Code [" + rtData.iCodeModule + "]: " + uInt32Value);
                    } else if (rtData.myDynamicProperty.equals(DATA_SOFTWARE_ID)) {
                        rtData.myDataSWInfos[rtData.iDataModule].iSWVersionKWP = uInt32Value;
                        LOGGER.debug("SW Version Data [" + rtData.iDataModule + "]: " + uInt32Value);
                    } else if (rtData.myDynamicProperty.equals(BOOT_SOFTWARE_ID)) {
                        rtData.myBootSWInfos[rtData.iBootModule].iSWVersionKWP = uInt32Value;
                        LOGGER.debug("SW Version Boot [" + rtData.iBootModule + "]: " + uInt32Value);
                    }
                }
                if (longName.equals(STATUS_INFORMATION)) {
                    // The status is indexed by iModule, so each element of the fingerprint field
                    // lands in its own slot.
                    rtData.myFingerPrintInfos[iModule].setStatusInfo(uInt32Value);
                    LOGGER.debug("Fingerprint: " + uInt32Value);
                }
                break;
            case 15:
            case 17:
            case 18:
                final MCDResponseParameters resParamParameters = resParam.getParameters();
                final String resParamLongName = resParam.getLongName();
                final long count = resParamParameters.getCount();
                // Walks the children recursively. When this container has one of the field names,
                // child index i becomes iModule; for example, the third element of
                // PartnumberSoftwareField fills myCodeSWInfos[2]. Other containers pass their
                // caller's index on unchanged.
                for (int i = 0; i < count; i++) {
                    if (resParamLongName.equals(SOFTWARE_VERSION_FIELD) || resParamLongName.equals(PARTNUMBER_SOFTWARE_FIELD)
                            || FINGER_PRINT_FIELD.equals(resParamLongName)||"Software version".equals(resParamLongName)) {
                        iModule = i;
                    }
                    getCaesarAsamSWNr(resParamParameters.getItemByIndex(i), iModule, rtData);
                }
                // After the recursive walk, named containers are read again directly.
                // SoftwareVersion children fill the code slot at iModule, with each uint8 kept as
                // a decimal string.
                if (resParamLongName.equals(SOFTWARE_VERSION)) {
                    for (int n = 0; n < count; n++) {
                        final MCDResponseParameter item = resParamParameters.getItemByIndex(n);
                        final MCDValue itemValue = item.getValue();
                        final String itemLongName = item.getLongName();

                        if (itemValue == null) {
                            LOGGER.debug("No value available from " + itemLongName);
                        } else {
                            final short itemValueUint8 = itemValue.getUint8();
                            if (itemLongName.equals(YEAR)) {
                                rtData.myCodeSWInfos[iModule].sYear = String.valueOf(itemValueUint8);
                                LOGGER.debug("Software Version Year: [" + iModule + "]: "
                                        + rtData.myCodeSWInfos[iModule].sYear);
                            }
                            if (itemLongName.equals(WEEK)) {
                                rtData.myCodeSWInfos[iModule].sWeek = String.valueOf(itemValueUint8);
                                LOGGER.debug("Software Version Week: [" + iModule + "]: "
                                        + rtData.myCodeSWInfos[iModule].sWeek);
                            }
                            if (itemLongName.equals(PATCHLEVEL)) {
                                rtData.myCodeSWInfos[iModule].sPatchlevel = String.valueOf(itemValueUint8);
                                LOGGER.debug("Software Version Patchlevel [" + iModule + "]: "
                                        + rtData.myCodeSWInfos[iModule].sPatchlevel);
                            }
                        }
                    }
                }
                // Hardware and boot version parts go to the single ECUData record, not to
                // per-module slots, so a later container overwrites an earlier one.
                if (resParamLongName.equals(HARDWARE_VERSION)) {
                    for (int n = 0; n < count; n++) {
                        final MCDResponseParameter item = resParamParameters.getItemByIndex(n);
                        final String longNameHW = item.getLongName();
                        final MCDValue valueHW = item.getValue();
                        if (valueHW == null) {
                            LOGGER.debug("No value available from " + longNameHW);
                        } else {
                            final String hwStringValue = String.valueOf(valueHW.getUint8());
                            if (longNameHW.equals(YEAR)) {
                                LOGGER.debug("Hardware Version Year: " + hwStringValue);
                                rtData.myEcuHWInfo.sHWYear = hwStringValue;
                            }
                            if (longNameHW.equals(WEEK)) {
                                LOGGER.debug("Hardware Version Week: " + hwStringValue);
                                rtData.myEcuHWInfo.sHWWeek = hwStringValue;
                            }
                            if (longNameHW.equals(PATCHLEVEL)) {
                                LOGGER.debug("Hardware Version Patchlevel: " + hwStringValue);
                                rtData.myEcuHWInfo.sHWPatchlevel = hwStringValue;
                            }
                        }
                    }
                }
                if (resParamLongName.equals(BOOT_VERSION)) {
                    for (int n = 0; n < count; n++) {
                        final MCDResponseParameter item = resParamParameters.getItemByIndex(n);
                        final MCDValue itemValue = item.getValue();
                        final String itemLongName = item.getLongName();

                        if (itemValue == null) {
                            LOGGER.debug("No value available from " + item.getLongName());
                        } else {
                            final short itemValueUint8 = itemValue.getUint8();
                            if (itemLongName.equals(YEAR)) {
                                LOGGER.debug("Boot Version Year: : " + itemValueUint8);
                                rtData.myEcuHWInfo.sBootVersYear = String.valueOf(itemValueUint8);
                            }
                            if (itemLongName.equals(WEEK)) {
                                LOGGER.debug("Boot Version Week: : " + itemValueUint8);
                                rtData.myEcuHWInfo.sBootVersWeek = String.valueOf(itemValueUint8);
                            }
                            if (itemLongName.equals(PATCHLEVEL)) {
                                LOGGER.debug("Boot Version Patchlevel: : " + itemValueUint8);
                                rtData.myEcuHWInfo.sBootVersPatchlevel = String.valueOf(itemValueUint8);
                            }
                        }
                    }
                }
                // Only the first child of the supplier field is used, and a field with no children
                // sets nothing.
                if (resParamLongName.equals(SUPPLIER_HARDWARE_ID_FIELD)) {
                    if (count > 0) {
                        final MCDResponseParameter firstItem = resParamParameters.getItemByIndex(0);
                        final MCDValue firstItemValue = firstItem.getValue();

                        if (firstItemValue == null) {
                            LOGGER.debug("No value available from " + firstItem.getLongName());
                        } else {
                            rtData.myEcuHWInfo.sSupplier = String.valueOf(firstItemValue
                                    .getUint32());
                            LOGGER.debug("Supplier UDS: " + rtData.myEcuHWInfo.sSupplier);
                        }
                    }
                }
                break;
            case 16:
                // Type 16 passes only its first child down, at the same module index.
                if (resParam.getParameters().getCount() > 0) {
                    getCaesarAsamSWNr(resParam.getParameters().getItemByIndex(0), iModule, rtData);
                    // A ReadFlashID entry closes one flashware module. The counter of the current
                    // category advances and its next slot is created, so the next entry's number
                    // and version land there. Stepping past the array end is caught and logged
                    // instead of failing the read.
                    if (resParam.getLongName().equals(READ_FLASH_ID)) {
                        try {
                            if (rtData.myDynamicProperty.equals(CODE_SOFTWARE_ID)) {
                                rtData.iCodeModule++;
                                if (rtData.myCodeSWInfos[rtData.iCodeModule] == null) {
                                    rtData.myCodeSWInfos[rtData.iCodeModule] = new SoftwareInfos();
                                }
                            }
                            if (rtData.myDynamicProperty.equals(DATA_SOFTWARE_ID)) {
                                rtData.iDataModule++;
                                if (rtData.myDataSWInfos[rtData.iDataModule] == null) {
                                    rtData.myDataSWInfos[rtData.iDataModule] = new SoftwareInfos();
                                }
                            }
                            if (rtData.myDynamicProperty.equals(BOOT_SOFTWARE_ID)) {
                                rtData.iBootModule++;
                                if (rtData.myBootSWInfos[rtData.iBootModule] == null) {
                                    rtData.myBootSWInfos[rtData.iBootModule] = new SoftwareInfos();
                                }
                            }
                        } catch (final IndexOutOfBoundsException e) {
                            LOGGER.error("More SW-Numbers as available arrays.");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The code and fingerprint arrays share the ANZAHL_SW_MODULES_CODE size, while data and boot
     * slots are only created below ANZAHL_SW_MODULES. Existing slots are kept, so values from
     * earlier parameters survive.
     */
    private void initInfoModules(int iModule, RuntimeData rtData) {
        if (rtData.myCodeSWInfos[iModule] == null) {
            rtData.myCodeSWInfos[iModule] = new SoftwareInfos();
        }
        if (rtData.myFingerPrintInfos[iModule] == null) {
            rtData.myFingerPrintInfos[iModule] = new FingerprintInfos();
        }
        if (iModule < ReadFWInfoUtil.ANZAHL_SW_MODULES) {
            if (rtData.myDataSWInfos[iModule] == null) {
                rtData.myDataSWInfos[iModule] = new SoftwareInfos();
            }
            if (rtData.myBootSWInfos[iModule] == null) {
                rtData.myBootSWInfos[iModule] = new SoftwareInfos();
            }
        }
    }

    /**
     * Read ECU Id's from ECU.
     * 
     * @param presult MCDResult
     * @return int status
     */
    private int getCaesarAsamVarID(final MCDResult presult, RuntimeData rtData) throws MCDException {
        // Reads only the first response of the caller's result and matches each parameter that has
        // a value by its long name.
        final MCDResponseParameters responseparam = presult.getResponses().getItemByIndex(0).getResponseParameters();
        final long count = responseparam.getCount();
        for (long i = 0; i < count; i++) {
            final MCDResponseParameter item = responseparam.getItemByIndex(i);
            final String itemLongName = item.getLongName();
            final MCDValue itemValue = item.getValue();
            if (itemValue == null) {
                LOGGER.debug("No value available from " + itemLongName);
            } else {
                // DiagVersion and ASCIIPartNumber are taken only on KWP. The chain is else-if, so
                // one item feeds at most one of these readers.
                if (!rtData.isNotKWP && itemLongName.equals(DIAG_VERSION)) {
                    readKWPDiagVersion(itemValue, rtData);
                } else if (!rtData.isNotKWP && itemLongName.equals(ASCII_PART_NUMBER)) {
                    rtData.myEcuHWInfo.sHWSNr = itemValue.getValueAsString();
                    LOGGER.debug("MBSachnummer(KWP): " + rtData.myEcuHWInfo.sHWSNr);
                } else if (itemLongName.equals(VARIANT_NAME)) {
                    readVariantName(itemValue, rtData);
                } else if (itemLongName.equals(SUPPLIER_NAME)) {
                    rtData.myEcuHWInfo.sSupplier = itemValue.getValueAsString();
                    LOGGER.debug("Hersteller: " + rtData.myEcuHWInfo.sSupplier);
                } else if (itemLongName.equals(SW_VERSION_NUMBER_LONG)) {
                    readKWPSoftwareVersionNumberLong(itemValue, rtData);
                } else if (itemLongName.equals(HW_VERSION_NUMBER_LONG)) {
                    readKWPHardwareVersionNumberLong(itemValue, rtData);
                }
                // Every item is also offered to the week/year and manufacturing readers, which
                // ignore names they do not know. Exactly "UDS" selects decimal output; any other
                // protocol, including other non-KWP ones, gets hex.
                if (!"UDS".equals(rtData.sUsedProtocol)) {
                    readKWPWeekYearVersion(itemLongName, itemValue, rtData);
                } else {
                    readUDSWeekYearVersion(itemLongName, itemValue, rtData);
                }
                readManufacturingDayMonthYear(itemLongName, itemValue, rtData);
            }

        }
        // Always returns -1, and startECUinfos ignores the value.
        return -1;
    }

    /**
     * Read ECUManufactoringDate
     * 
     * @param sLongName
     * @param value
     * @throws MCDException
     */
    private void readManufacturingDayMonthYear(String sLongName, MCDValue value, RuntimeData rtData)
            throws MCDException {
        if (sLongName.equals(MANUFACTURING_DAY)) {
            rtData.myEcuHWInfo.sManufDay = String.valueOf(value.getUint8());
        } else if (sLongName.equals(MANUFACTURING_MONTH)) {
            rtData.myEcuHWInfo.sManufMonth = String.valueOf(value.getUint8());
        } else if (sLongName.equals(MANUFACTURING_YEAR)) {
            rtData.myEcuHWInfo.sManufYear = String.valueOf(value.getUint8());
        }
    }

    /**
     * Read SW/HW week and year (UDS)
     * 
     * @param sLongName
     * @param value
     * @throws MCDException
     */
    private void readUDSWeekYearVersion(String sLongName, MCDValue value, RuntimeData rtData) throws MCDException {
        // Decimal rendering; for example, uint8 21 gives "21".
        if (sLongName.equals(SW_VERSION_WEEK)) {
            rtData.myEcuHWInfo.sSWWeek = String.valueOf(value.getUint8());
        }
        if (sLongName.equals(SW_VERSION_YEAR)) {
            rtData.myEcuHWInfo.sSWYear = String.valueOf(value.getUint8());
        }
        if (sLongName.equals(HW_VERSION_WEEK)) {
            rtData.myEcuHWInfo.sHWWeek = String.valueOf(value.getUint8());
        }
        if (sLongName.equals(HW_VERSION_YEAR)) {
            rtData.myEcuHWInfo.sHWYear = String.valueOf(value.getUint8());
        }
    }

    /**
     * Read SW/HW week and year as hex (non-UDS)
     * 
     * @param sLongName
     * @param value
     * @throws MCDException
     */
    private void readKWPWeekYearVersion(String sLongName, MCDValue value, RuntimeData rtData) throws MCDException {
        // Hex rendering of the same byte, so uint8 21 gives "15", and a byte 0x21 reads back as
        // "21".
        if (sLongName.equals(SW_VERSION_WEEK)) {
            rtData.myEcuHWInfo.sSWWeek = Integer.toHexString(value.getUint8());
        } else if (sLongName.equals(SW_VERSION_YEAR)) {
            rtData.myEcuHWInfo.sSWYear = Integer.toHexString(value.getUint8());
        } else if (sLongName.equals(HW_VERSION_WEEK)) {
            rtData.myEcuHWInfo.sHWWeek = Integer.toHexString(value.getUint8());
        } else if (sLongName.equals(HW_VERSION_YEAR)) {
            rtData.myEcuHWInfo.sHWYear = Integer.toHexString(value.getUint8());
        }
    }

    /**
     * Read ECUHWVersionDate
     * 
     * @param value MCDValue
     */
    private void readKWPHardwareVersionNumberLong(MCDValue value, RuntimeData rtData) throws MCDException {
        final long lHWDate = value.getUint32();
        // Only five- or six-digit hex values are reformatted: 0x12345 gives "12345", padded to
        // "012345" and shown as "01/23 45". Shorter or longer values are stored as the bare hex
        // string; for example, 0x1234 stays "1234".
        String sHWDate = Integer.toHexString((int) lHWDate);
        if (sHWDate.length() <= 6 && sHWDate.length() > 4) {
            for (int n = sHWDate.length(); n < 6; n++) {
                sHWDate = "0" + sHWDate;
            }
            sHWDate = sHWDate.substring(0, 2) + "/"
                    + sHWDate.substring(2, 4) + " " + sHWDate.substring(4, 6);
        }
        // A value stored here stops setCaesarVariantID2Variable from building HW from week and
        // year on KWP.
        rtData.myEcuHWInfo.sHWDate = sHWDate;
    }

    /**
     * Read KWP ECUSWVersionDate
     * 
     * @param value MCDValue
     */
    private void readKWPSoftwareVersionNumberLong(MCDValue value, RuntimeData rtData) throws MCDException {
        final long lSWDate = value.getUint32();
        String sSWDate = Integer.toHexString((int) lSWDate);
        // Unlike the hardware date, every value is padded and split: 0x1234 gives "001234" and
        // then "00/12 34". More than six hex digits keep only the first six; for example,
        // 0x1234567 gives "12/34 56".
        if (sSWDate.length() < 6) {
            for (int n = sSWDate.length(); n < 6; n++) {
                sSWDate = "0" + sSWDate;
            }
        }
        sSWDate = sSWDate.substring(0, 2) + "/"
                + sSWDate.substring(2, 4) + " " + sSWDate.substring(4, 6);
        rtData.myEcuHWInfo.sSWDate = sSWDate;
    }

    /**
     * Read ECUVariantname (KWP and UDS) -> set DIAGVERSION
     * 
     * @param value MCDValue
     */
    protected void readVariantName(final MCDValue value, RuntimeData rtData) throws MCDException {

        // A null, empty or NO_VALUE name sets UNKNOWN_VARIANT to true. DIAGVERSION is written
        // either way and carries the raw name.
        String sVariantName = getStringResParam(value);
        if (sVariantName != null && !sVariantName.equals("") && !ReadFWInfoUtil.NO_VALUE.equals(sVariantName)) {
            ReadFWInfoUtil.setStringEcuVersion(this, "DIAGVERSION", sVariantName);
            ReadFWInfoUtil.setBooleanInEcuVersion(this, "UNKNOWN_VARIANT", false);
        } else {
            ReadFWInfoUtil.setStringEcuVersion(this, "DIAGVERSION", sVariantName);
            ReadFWInfoUtil.setBooleanInEcuVersion(this, "UNKNOWN_VARIANT", true);
        }

        // Bootloader detection from the name applies only to non-KWP. KWP derives it from the
        // DiagVersion low byte in readKWPDiagVersion.
        if (rtData.isNotKWP) {
            testIsBootloader(sVariantName);
        }

        LOGGER.debug("Variantenname: " + sVariantName);
    }

    /**
     * Read ECUDiagVersion (KWP)
     * 
     * @param value MCDValue
     */
    protected void readKWPDiagVersion(final MCDValue value, RuntimeData rtData) throws MCDException {
        int iVariantVersion = 0;
        String sVariantVersionHEX;
        // Type code 3 is parsed from its string form, 11 is read as uint32 and 10 as uint16. Any
        // other type leaves 0, which becomes the hex string "00" below.
        final int iType = value.getDataType();

        // Get the type of value to find out as what do we have to transform this.
        // Handle the cases of number to string.
        if (3 == iType) {
            iVariantVersion = Integer.parseInt(value.getValueAsString());
        } else if (11 == iType) {
            iVariantVersion = (int) value.getUint32();
        } else if (10 == iType) {
            iVariantVersion = value.getUint16();
        } else {
            LOGGER.debug("Unknown DataType in Variant-Version");
        }
        LOGGER.debug("Diagversion int from ASAM: " + iVariantVersion);
        // Upper-case hex is padded to an even length; for example, 0x512 gives "512" and then
        // "0512".
        sVariantVersionHEX = Integer.toHexString(iVariantVersion).toUpperCase(); // als HEX-Wert
        if (sVariantVersionHEX.length() % 2 != 0) {
            sVariantVersionHEX = "0" + sVariantVersionHEX;
        }
        rtData.myEcuHWInfo.sDioVarHexKWP = sVariantVersionHEX;
        LOGGER.debug("Diagversion hex: " + sVariantVersionHEX);

        // ReadFWInfoUtil.addZeroBefore is applied with width 4 before the length check, so the
        // split below works on at least the first four hex digits.
        sVariantVersionHEX = ReadFWInfoUtil.addZeroBefore(sVariantVersionHEX, 4);

        // The first two hex digits become the high byte and the next two the low byte, both
        // written in decimal: "0512" gives "5/18". Longer strings use only their first four
        // digits.
        if (sVariantVersionHEX.length() >= 4) {
            String sVariantVersHighByte = sVariantVersionHEX.substring(0, 2);

            sVariantVersHighByte = String.valueOf(Integer.valueOf(sVariantVersHighByte, 16));
            String sVariantVersLowByte = sVariantVersionHEX.substring(2, 4);
            final int iVariantVersLowByte = Integer.valueOf(sVariantVersLowByte, 16);

            // Set Bootloader Try
            if (!rtData.isNotKWP) {
                // On KWP, a low byte from 0xE0 to 0xFF sets BOOTLOADER; for example, "05E1" has
                // low byte 225 and sets it true.
                if (iVariantVersLowByte >= 0xE0 && iVariantVersLowByte <= 0xFF) {
                    ReadFWInfoUtil.setBooleanInEcuVersion(this, "BOOTLOADER", true);
                } else {
                    ReadFWInfoUtil.setBooleanInEcuVersion(this, "BOOTLOADER", false);
                }
            }
            sVariantVersLowByte = String.valueOf(iVariantVersLowByte);
            rtData.myEcuHWInfo.sDioVarKWP = sVariantVersHighByte + "/" + sVariantVersLowByte;

            LOGGER.debug("Diagversion int formated " + rtData.myEcuHWInfo.sDioVarKWP);
        } else {
            // Overwrites the hex value stored above, so DIOVAR_HEX shows this marker text.
            rtData.myEcuHWInfo.sDioVarHexKWP = "WRONG FORMAT";
        }
    }

    /**
     * Setze die ermittelten Werte auf die entsprechenden Variablen
     */
    private void setCaesarVariantID2Variable(RuntimeData rtData) {
        String sManufDate = "---";
        String sBootVersDate = "---";

        // isNotKWP being false covers KWP and unrecognised protocols. Dates that are still empty
        // are built as week/year, with each part passed through addZeroBefore(..., 2). The
        // manufacturing date is built only when the day is known; otherwise it stays "---".
        if (!rtData.isNotKWP) {
            if (rtData.myEcuHWInfo.sSWDate.equals("")) {
                rtData.myEcuHWInfo.sSWDate = ReadFWInfoUtil.addZeroBefore(rtData.myEcuHWInfo.sSWWeek, 2)
                        + "/" + ReadFWInfoUtil.addZeroBefore(rtData.myEcuHWInfo.sSWYear, 2);
            }
            if (rtData.myEcuHWInfo.sHWDate.equals("")) {
                rtData.myEcuHWInfo.sHWDate = ReadFWInfoUtil.addZeroBefore(rtData.myEcuHWInfo.sHWWeek, 2)
                        + "/" + ReadFWInfoUtil.addZeroBefore(rtData.myEcuHWInfo.sHWYear, 2);
            }
            if (!rtData.myEcuHWInfo.sManufDay.equals("")) {// Manufacturing date.
                sManufDate = ReadFWInfoUtil.addZeroBefore(rtData.myEcuHWInfo.sManufDay, 2) + "/"
                        + ReadFWInfoUtil.addZeroBefore(rtData.myEcuHWInfo.sManufMonth, 2) + "/"
                        + ReadFWInfoUtil.addZeroBefore(rtData.myEcuHWInfo.sManufYear, 2);
            }
        } else {
            // Non-KWP always rebuilds HW as year/week patchlevel, discarding any earlier value,
            // and builds the boot date the same way. sManufDate stays "---" on this path.
            rtData.myEcuHWInfo.sHWDate = ReadFWInfoUtil.addZeroBefore(rtData.myEcuHWInfo.sHWYear, 2) + "/"
                    + ReadFWInfoUtil.addZeroBefore(rtData.myEcuHWInfo.sHWWeek, 2) + " "
                    + ReadFWInfoUtil.addZeroBefore(rtData.myEcuHWInfo.sHWPatchlevel, 2);
            sBootVersDate = ReadFWInfoUtil.addZeroBefore(rtData.myEcuHWInfo.sBootVersYear, 2) + "/"
                    + ReadFWInfoUtil.addZeroBefore(rtData.myEcuHWInfo.sBootVersWeek, 2) + " "
                    + ReadFWInfoUtil.addZeroBefore(rtData.myEcuHWInfo.sBootVersPatchlevel, 2);
        }

        // Each String variable directly in this container is matched by identifier. Names not
        // listed are left unchanged.
        final Collection<StringVariableAtom> cFW = this.getContents(StringVariableAtom.class);
        for (StringVariableAtom ecuIDVariable : cFW) {
            String stringVarID = ecuIDVariable.getIdentifier();
            if (stringVarID.equals("MBNUMBER")) {
                ecuIDVariable.setStringValue(rtData.myEcuHWInfo.sHWSNr);
            } else if (stringVarID.equals("SW")) {
                ecuIDVariable.setStringValue(rtData.myEcuHWInfo.sSWDate);
            } else if (stringVarID.equals("SW_YYWWPP")) {
                ecuIDVariable.setStringValue(ReadFWInfoUtil.formatAsYYWWPP(rtData.myEcuHWInfo.sSWDate, rtData.bIsGAL));
            } else if (stringVarID.equals("HW")) {
                ecuIDVariable.setStringValue(rtData.myEcuHWInfo.sHWDate);
            } else if (stringVarID.equals("HW_YYWWPP")) {
                ecuIDVariable.setStringValue(ReadFWInfoUtil.formatAsYYWWPP(rtData.myEcuHWInfo.sHWDate, rtData.bIsGAL));
            } else if (stringVarID.equals("SUPPLIER")) {
                ecuIDVariable.setStringValue(rtData.myEcuHWInfo.sSupplier);
            } else if (stringVarID.equals("CBF_VERSION")) {
                ecuIDVariable.setStringValue(rtData.myEcuHWInfo.sCBFVersion);
            } else if (stringVarID.equals("MANUFACTORING_DATE")) {
                ecuIDVariable.setStringValue(sManufDate);
            }

            if (rtData.isNotKWP) {
                // Set UDS Values
                if (stringVarID.equals("DIOVAR_HEX")) {
                    ecuIDVariable.setStringValue(rtData.myEcuHWInfo.sDioVarHexKWP);
                } else if (stringVarID.equals("DIOVAR")) {
                    // DIOVAR gets the decimal value of the hex string; for example, "001a2b" gives
                    // "6699". The empty check keeps parseInt away from an empty string, and in
                    // that case DIOVAR keeps its old value.
                    if (!rtData.myEcuHWInfo.sDioVarHexKWP.isEmpty()) {
                        ecuIDVariable.setStringValue(String.valueOf(Integer.parseInt(
                                rtData.myEcuHWInfo.sDioVarHexKWP, 16)));
                    }
                } else if (stringVarID.equals("BOOT_SOFTWARE_SWVERSION")) {
                    ecuIDVariable.setStringValue(sBootVersDate);
                } else if (stringVarID.equals("BOOT_SOFTWARE_SWVERSION_YYWWPP")) {
                    ecuIDVariable.setStringValue(ReadFWInfoUtil.formatAsYYWWPP(sBootVersDate, rtData.bIsGAL));
                }
            } else {
                // Set KWP Values
                if (stringVarID.equals("DIOVAR_HEX")) {
                    ecuIDVariable.setStringValue(rtData.myEcuHWInfo.sDioVarHexKWP);
                } else if (stringVarID.equals("DIOVAR")) {
                    ecuIDVariable.setStringValue(rtData.myEcuHWInfo.sDioVarKWP);
                }
            }
        }
    }

    private void setSWVariables(RuntimeData rtData) {
        String sSWVersionWeek = "";
        String sSWVersionYear = "";
        String sSWVersionPatchlevel = "";
        String sSWVersion = "";
        String sIdentifier = "";
        String sIDx = "ID0";
        long iStatus = 0;
        int iCodeModuls = 0;
        int iDataModuls = 0;
        int iBootModuls = 0;
        int i = 0;

        long lSWVersion = 0;

        // Both collections are fetched once and reused for every code, data and boot module.
        final Collection<StringVariableAtom> cFW = this.getContents(StringVariableAtom.class);

        final Collection<LongVariableAtom> cLongValue = this.getContents(LongVariableAtom.class);

        // The verification flag is passed to ReadFWInfoUtil.isValidSWNumber for every number
        // below.
        final boolean isVerifySoftwareNumber = isBoolVerification();
        LOGGER.info("Check Softwarenumber: " + isVerifySoftwareNumber);

        // Code slots are scanned in order until the first null slot. A slot with no number and no
        // week is skipped, but later slots are still taken, so iCodeModuls ends at the last
        // accepted index plus one.
        for (i = 0; i < rtData.myCodeSWInfos.length; i++) {
            if (rtData.myCodeSWInfos[i] != null) {
                final String sSWNr = rtData.myCodeSWInfos[i].sSNr;
                if (sSWNr == null || (sSWNr.equals("") && "".equals(rtData.myCodeSWInfos[i].sWeek))) {
                    continue;
                }
                // A fingerprint slot that was created but never filled reports -2.
                if (rtData.myFingerPrintInfos[i] != null) {
                    iStatus = rtData.myFingerPrintInfos[i].getStatusInfo();
                } else {
                    LOGGER.debug("No valid Fingerprint found for Code SW [" + i + "]. ");
                }

                // Non-KWP formats year/week patchlevel. Slot 0 also becomes the ECU software date
                // that is used for SW below.
                if (rtData.isNotKWP) {
                    sSWVersionWeek = rtData.myCodeSWInfos[i].sWeek;
                    sSWVersionWeek = ReadFWInfoUtil.addZeroBefore(sSWVersionWeek, 2);
                    sSWVersionYear = rtData.myCodeSWInfos[i].sYear;
                    sSWVersionYear = ReadFWInfoUtil.addZeroBefore(sSWVersionYear, 2);
                    sSWVersionPatchlevel = rtData.myCodeSWInfos[i].sPatchlevel;
                    sSWVersionPatchlevel = ReadFWInfoUtil.addZeroBefore(sSWVersionPatchlevel, 2);

                    sSWVersion = sSWVersionYear + "/" + sSWVersionWeek + " " + sSWVersionPatchlevel;
                    // First CodeSoftwareID is also ECU-Software ID
                    if (i == 0) {
                        rtData.myEcuHWInfo.sSWDate = sSWVersion;
                    }
                } else {
                    // KWP takes the hex digits of the packed version: 0x210305 gives "21/03 05".
                    // Four digits or fewer give "-/-".
                    lSWVersion = rtData.myCodeSWInfos[i].iSWVersionKWP;

                    sSWVersion = Integer.toHexString((int) lSWVersion);
                    if (sSWVersion.length() > 4) {
                        sSWVersion = ReadFWInfoUtil.addZeroBefore(sSWVersion, 6);
                        sSWVersion = sSWVersion.substring(0, 2) + "/" + sSWVersion.substring(2, 4) + " "
                                + sSWVersion.substring(4, 6);
                    } else {
                        sSWVersion = "-/-";
                    }
                }

                // Identifiers are matched by prefix plus an "ID<i>" suffix. A number is written
                // only while its variable is disabled, and the variable is enabled once the number
                // passes validation. Version variables are written only when already enabled.
                for (final StringVariableAtom sFW : cFW) {
                    sIdentifier = sFW.getIdentifier();
                    sIDx = "ID" + i;
                    if (sIdentifier.startsWith("CODE_SOFTWARE_MBNUMBER") && sIdentifier.endsWith(sIDx)) {
                        if (!sFW.isEnabled()) {
                            if (!"".equals(sSWNr)) {
                                sFW.setStringValue(sSWNr);
                            }
                            if (ReadFWInfoUtil.isValidSWNumber(sSWNr, isVerifySoftwareNumber)) {
                                enableSWNr(sFW);
                            }
                        }
                    } else if (sIdentifier.startsWith("CODE_SOFTWARE_SWVERSION") && sIdentifier.endsWith(sIDx)) {
                        if (sFW.isEnabled()) {
                            sFW.setStringValue(sSWVersion);
                        }
                    } else if (sIdentifier.equals("SW") && "UDS".equals(rtData.sUsedProtocol)) {
                        // For UDS, the SW variables are rewritten with the date taken from the
                        // code slots, replacing the value set by setCaesarVariantID2Variable.
                        sFW.setStringValue(rtData.myEcuHWInfo.sSWDate);
                    } else if (sIdentifier.equals("SW_YYWWPP") && "UDS".equals(rtData.sUsedProtocol)) {
                        sFW.setStringValue(ReadFWInfoUtil.formatAsYYWWPP(rtData.myEcuHWInfo.sSWDate, rtData.bIsGAL));
                    }
                }

                for (final LongVariableAtom lFP : cLongValue) {
                    sIdentifier = lFP.getIdentifier();
                    // Long status variables are matched by the "STATUSINFORMATION" prefix and the
                    // same ID suffix, and are written only when enabled.
                    if (sIdentifier.startsWith(STATUS_INFORMATION.toUpperCase()) && sIdentifier.endsWith(sIDx)) {
                        if (lFP.isEnabled()) {
                            lFP.setLongValue(iStatus);
                            LOGGER.debug(sIdentifier + ": " + iStatus);
                        }
                    }
                }
                // The module count reaches the highest accepted index plus one and is written to
                // CODE_SOFTWARE_MODULE_NUMBER at the end.
                iCodeModuls = i + 1;
                LOGGER.debug("Code SW Nummer aus myECUSWInfo " + i + ": " + sSWNr);
                LOGGER.debug("Code SW Version aus myECUSWInfo " + i + ": " + sSWVersion);
            } else {
                // No valid info found in Info Module
                break;
            }
        } // for Code

        // Data slots stop at the first missing or empty number, so iDataModuls counts only the
        // leading filled slots. The version text uses the same hex split as KWP code, with "---"
        // for short values.
        for (i = 0; i < rtData.myDataSWInfos.length; i++) {
            if (rtData.myDataSWInfos[i] == null || rtData.myDataSWInfos[i].sSNr == null
                    || rtData.myDataSWInfos[i].sSNr.equals("")) {
                break;
            }
            final String sSWNr = rtData.myDataSWInfos[i].sSNr;

            lSWVersion = rtData.myDataSWInfos[i].iSWVersionKWP;

            sSWVersion = Integer.toHexString((int) lSWVersion);
            if (sSWVersion.length() > 4) {
                sSWVersion = ReadFWInfoUtil.addZeroBefore(sSWVersion, 6);
                sSWVersion = sSWVersion.substring(0, 2) + "/" + sSWVersion.substring(2, 4) + " "
                        + sSWVersion.substring(4, 6);
            } else {
                sSWVersion = "---";
            }

            for (final StringVariableAtom sFW : cFW) {
                sIdentifier = sFW.getIdentifier();
                sIDx = "ID" + i;
                if (sIdentifier.startsWith("DATA_SOFTWARE_MBNUMBER") && sIdentifier.endsWith(sIDx)) {
                    if (!sFW.isEnabled()) {
                        sFW.setStringValue(sSWNr);
                        if (ReadFWInfoUtil.isValidSWNumber(sSWNr, isVerifySoftwareNumber)) {
                            enableSWNr(sFW);
                        }
                    }
                } else if (sIdentifier.startsWith("DATA_SOFTWARE_SWVERSION") && sIdentifier.endsWith(sIDx)) {
                    if (sFW.isEnabled()) {
                        sFW.setStringValue(sSWVersion);
                        // Unlike the code loop, the data version variable is also passed to
                        // enableSWNr after it is written.
                        enableSWNr(sFW);
                    }
                }
            }
            LOGGER.debug("Data SW Nummer aus myECUSWInfo " + i + ": " + sSWNr);
            LOGGER.debug("Data SW Version aus myECUSWInfo " + i + ": " + sSWVersion);

            iDataModuls = i + 1;
        }
        // Boot slots follow the same stop rule and version formatting as data slots.
        for (i = 0; i < rtData.myBootSWInfos.length; i++) {
            if (rtData.myBootSWInfos[i] == null || rtData.myBootSWInfos[i].sSNr == null
                    || rtData.myBootSWInfos[i].sSNr.equals("")) {
                break;
            }
            final String sSWNr = rtData.myBootSWInfos[i].sSNr;

            lSWVersion = rtData.myBootSWInfos[i].iSWVersionKWP;

            sSWVersion = Integer.toHexString((int) lSWVersion);
            if (sSWVersion.length() > 4) {
                sSWVersion = ReadFWInfoUtil.addZeroBefore(sSWVersion, 6);
                sSWVersion = sSWVersion.substring(0, 2) + "/" + sSWVersion.substring(2, 4) + " "
                        + sSWVersion.substring(4, 6);
            } else {
                sSWVersion = "---";
            }

            for (final StringVariableAtom sFW : cFW) {
                final String swNumberIdentifier = sFW.getIdentifier();
                sIDx = "ID" + i;
                if (swNumberIdentifier.startsWith("BOOT_SOFTWARE_MBNUMBER") && swNumberIdentifier.endsWith(sIDx)) {
                    if (!sFW.isEnabled()) {
                        sFW.setStringValue(sSWNr);
                        if (ReadFWInfoUtil.isValidSWNumber(sSWNr, isVerifySoftwareNumber)) {
                            enableSWNr(sFW);
                        }
                    }
                } else if (swNumberIdentifier.startsWith("BOOT_SOFTWARE_SWVERSION") && swNumberIdentifier.endsWith(sIDx)) {
                    if (sFW.isEnabled()) {
                        sFW.setStringValue(sSWVersion);
                    }
                } else if (swNumberIdentifier.startsWith("BOOT_SOFTWARE_SWVERSION_YYWWPP")
                        && swNumberIdentifier.endsWith(sIDx)) {
                    if (sFW.isEnabled()) {
                        sFW.setStringValue(sSWVersion);
                    }
                }
            }

            iBootModuls = i + 1;
            LOGGER.debug("Boot SW Nummer aus myECUSWInfo " + i + ": " + sSWNr);
            LOGGER.debug("Boot SW Version aus myECUSWInfo " + i + ": " + sSWVersion);
        }
        // On exactly "UDS", the boot module count is forced to 1 whatever the slots hold.
        if ("UDS".equals(rtData.sUsedProtocol)) {
            iBootModuls = 1;
        }

        final Collection<IntegerVariableAtom> cFWModuls = this.getContents(IntegerVariableAtom.class);

        // The module counts go to the three Integer variables with fixed identifiers; other
        // Integer variables are left unchanged.
        for (IntegerVariableAtom sFWModuls : cFWModuls) {
            final String fwModulIdentifier = sFWModuls.getIdentifier();
            if (fwModulIdentifier.equals("CODE_SOFTWARE_MODULE_NUMBER")) {
                sFWModuls.setIntegerValue(iCodeModuls);
            } else if (fwModulIdentifier.equals("DATA_SOFTWARE_MODULE_NUMBER")) {
                sFWModuls.setIntegerValue(iDataModuls);
            } else if (fwModulIdentifier.equals("BOOT_SOFTWARE_MODULE_NUMBER")) {
                sFWModuls.setIntegerValue(iBootModuls);
            }
        }
    }

    /**
     * Clear all FW-Variablen before ReadFWInfo start's.
     */

    void clearOldFWValues() {
        // FW-Version
        GrAtom swVersionFolder = findChild("FW_Version");
        // Each folder is cleared only when it is found as an InternalFolder; a missing folder is
        // skipped silently.
        if (swVersionFolder instanceof InternalFolder) {
            final Collection<VariableAtom> cFW = ((InternalFolder) swVersionFolder)
                    .getContents(VariableAtom.class);
            cFW.forEach(var -> var.clearValue());
        }

        // FW numbers
        GrAtom swNumbersFolder = findChild("FW_Numbers");
        if (swNumbersFolder instanceof InternalFolder) {
            final Collection<VariableAtom> cFW = ((InternalFolder) swNumbersFolder)
                    .getContents(VariableAtom.class);
            cFW.forEach(var -> var.clearValue());
        }

        // Fingerprint
        GrAtom fingerprintFolder = findChild("FW_Fingerprint");
        if (fingerprintFolder instanceof InternalFolder) {
            // Only the StatusInformation subfolder of the fingerprint folder is cleared.
            GrAtom statusinfoFolder = ((InternalFolder) fingerprintFolder).findChild("StatusInformation");
            if (statusinfoFolder instanceof InternalFolder) {
                final Collection<VariableAtom> cFW = ((InternalFolder)statusinfoFolder)
                        .getContents(VariableAtom.class);
                cFW.forEach(var -> var.clearValue());
            }
        }
        
        // SoftwareNumberEnabled
        GrAtom booleanFolder = findChild("Boolean");
        if (booleanFolder instanceof InternalFolder) {
            final Collection<VariableAtom> cFW = ((InternalFolder)booleanFolder)
                    .getContents(VariableAtom.class);
            cFW.forEach(var -> var.clearValue());
        }

        // Single variables directly under this container. clearVariable ignores a missing child or
        // one that is not a VariableAtom.
        clearVariable(findChild("MBNUMBER"));
        clearVariable(findChild("DIOVAR"));
        clearVariable(findChild("DIOVAR_HEX"));
        clearVariable(findChild("DIAGVERSION"));
        clearVariable(findChild("HW"));
        clearVariable(findChild("HW_YYWWPP"));
        clearVariable(findChild("SW"));
        clearVariable(findChild("SW_YYWWPP"));
        clearVariable(findChild("SUPPLIER"));
        clearVariable(findChild("BOOT_SOFTWARE_SWVERSION"));
        clearVariable(findChild("BOOT_SOFTWARE_SWVERSION_YYWWPP"));
        clearVariable(findChild("PROTOCOL"));
        clearVariable(findChild("UNKNOWN_VARIANT"));
        clearVariable(findChild("BOOTLOADER"));
    }

    /**
     * @param var
     */
    private void clearVariable(GrAtom var) {
        if (var instanceof VariableAtom) {
            ((VariableAtom)var).clearValue();
        }
    }

    private void testIsBootloader(String pVariantname) {
        // Case-insensitive substring test: any name containing BOOT or FLASHLOADER, for example
        // "xyz_Bootloader", sets BOOTLOADER to true.
        pVariantname = pVariantname.toUpperCase();
        if (pVariantname.indexOf("BOOT") > -1 || pVariantname.indexOf("FLASHLOADER") > -1) {
            ReadFWInfoUtil.setBooleanEcuVersion(this, "BOOTLOADER", true);
        } else {
            ReadFWInfoUtil.setBooleanEcuVersion(this, "BOOTLOADER", false);
        }
    }

    public int getInfoType() {
        return ((ReadFWInfoNucleus) getNucleus()).getInfoType();
    }

    public void setInfoType(final int infoType) {
        // The nucleus setter returns the previous value, so listeners receive an old/new pair.
        final int old = ((ReadFWInfoNucleus) getNucleus())
                .setInfoType(infoType);
        firePropertyChange(PROPERTY_INFOTYPE, old, infoType);
    }

    public Object getAsam3d() {
        return ((ReadFWInfoNucleus) getNucleus()).getAsam3d();
    }

    public void setAsam3d(final Object asam3d) {
        final Object old = ((ReadFWInfoNucleus) getNucleus())
                .setAsam3d(asam3d);
        firePropertyChange(PROPERTY_ASAM3D, old, asam3d);
    }
    
    public void setVerification(final Object verification) {
        final Object old = ((ReadFWInfoNucleus) getNucleus())
                .setVerification(verification);
        firePropertyChange(PROPERTY_VERIFICATION, old, verification);
    }
    
    public boolean isBoolVerification() {
        // A missing or null property reads as false.
        final Boolean b = BooleanObjectPropertyDescriptor.getBoolean(this,
                PROPERTY_VERIFICATION);
        if (b != null) {
            return b.booleanValue();
        }
        return false;
    }
    
    /**
     * Returns the raw object kept in the nucleus, without conversion to boolean.
     */
    public Object isVerification() {
        return ((ReadFWInfoNucleus) getNucleus()).getVerification();
    }

    /**
     * @return an instance of the ASAM3D-Link specified at the asam3d property
     * @throws ApplicationDataException
     */
    public ICAsam3dLink getAsam3dAsAsam3dLink() throws ApplicationDataException {
        // Resolves the asam3d property reference as an ICAsam3dLink; an unresolved reference
        // raises ApplicationDataException.
        final ICAsam3dLink link = (ICAsam3dLink) getRefObject(getAsam3d(), ICAsam3dLink.class);
        if (link != null) {
            return link;
        } else {
            throw new ApplicationDataException(this, "No Asam Link authored");
        }
    }

    private void readProtocolDetails(RuntimeData rt) {
        // Both flags are reset first, so a repeated call, as in action 6, does not keep a stale
        // value.
        rt.isNotKWP = false;
        rt.isKWP = false;

        // Tokens are tested in order and the first match wins: "KWP2000" sets isKWP, while a name
        // containing UDS sets isNotKWP even if it also contains KWP. Two further protocol tokens
        // also count as non-KWP. An unmatched name leaves both flags false, which later steps
        // treat like KWP.
        if (rt.sUsedProtocol.contains("UDS")) {
            rt.isNotKWP = true;
            ReadFWInfoUtil.setBooleanInBooleanFolder(this, "UDS", true);
        } else if (rt.sUsedProtocol.contains("KW2C3PE") || rt.sUsedProtocol.contains("KWP")) {
            rt.isKWP = true;
            ReadFWInfoUtil.setBooleanInBooleanFolder(this, "KWP", true);
        } else if (rt.sUsedProtocol.contains("RENAULT")) {
            rt.isNotKWP = true;
            ReadFWInfoUtil.setBooleanInBooleanFolder(this, "RENAULTP", true);
        } else if (rt.sUsedProtocol.contains("NISSAN")) {
            rt.isNotKWP = true;
            ReadFWInfoUtil.setBooleanInBooleanFolder(this, "NISSAN", true);
        } else {
            LOGGER.error("Unknown Protocol: " + rt.sUsedProtocol);
        }
        // Set protocol to Variable
        ReadFWInfoUtil.setStringEcuVersion(this, "PROTOCOL", rt.sUsedProtocol);
    }

    private boolean isSoftingLink(final ICAsam3dLink link) {
        // Only the CAESAR implementor counts as non-GAL; every other implementor returns true and
        // takes the GAL paths.
        if (link.getImplementor() == ICAsam3d.Implementor.CAESAR) {
            LOGGER.info("Recognise CAESAR ASAM3d Server");
            return false;
        } else {
            LOGGER.info("Recognise GAL ASAM3d Server");
            return true;
        }
    }

    private static final class FingerprintInfos {
        /**
         * -2 marks a slot whose status was never read; setSWVariables copies it unchanged to the
         * status variable.
         */
        private long statusInfo = -2;

        public long getStatusInfo() {
            return this.statusInfo;
        }

        public void setStatusInfo(long iStatusInfo) {
            this.statusInfo = iStatusInfo;
        }

    }

    protected String getStringResParam(final MCDValue pValue) throws MCDException {
        try {
            // Type code 14 is read with getUnicode2string, and every other type as an ASCII
            // string.
            if (pValue.getDataType() == 14) {
                return pValue.getUnicode2string();
            } else {
                return pValue.getAsciistring();
            }
        } catch (final MCDException e) {
            LOGGER.error("Could not read value: " + FuSoKoComm.mcdExceptionToString(e));
            // Read failures are logged and turned into NO_VALUE, which readVariantName treats as
            // an unknown variant.
            return ReadFWInfoUtil.NO_VALUE;
        }
    }

    public int getBusinessunit() {
        return ((ReadFWInfoNucleus) getNucleus()).getBusinessunit();
    }
    
    public String getBusinessUnitasString() {
        int bUnit = ((ReadFWInfoNucleus) getNucleus()).getBusinessunit();
        // Codes 0 to 5 map to fixed unit names that are sent in the non-KWP identification
        // request. 6 and any other value give "None".
        switch(bUnit) {
            case 0: return "Mercedes Benz Cars";
            case 1: return "Mercedes Benz Trucks";
            case 2: return "Chrysler";
            case 3: return "MMC";
            case 4: return "Smart";
            case 5: return "Freightliner";
            case 6: return "None";
            default: return "None";
        }
    }

    public void setBusinessunit(final int businessunit) {
        final int old = ((ReadFWInfoNucleus) getNucleus()).setBusinessunit(businessunit);
        firePropertyChange(PROPERTY_BUSINESSUNIT, old, businessunit);
    }

    /**
     * The empty defaults let the emptiness checks in setSWVariables tell filled slots from unused
     * ones. An iSWVersionKWP of 0 formats as "-/-" for code and "---" for data or boot.
     */
    private static final class SoftwareInfos {
        String sSNr = "";
        String sYear = "";
        String sWeek = "";
        String sPatchlevel = "";
        long iSWVersionKWP = 0;
    }

    /**
     * All fields start empty, so setCaesarVariantID2Variable can test equals("") and concatenate
     * without null checks.
     */
    private static final class ECUData {
        String sHWSNr = "";
        String sDioVarHexKWP = "";
        String sDioVarKWP = "";
        String sHWYear = "";
        String sHWWeek = "";
        String sHWPatchlevel = "";
        String sSWYear = "";
        String sSWWeek = "";
        String sSupplier = "";
        String sSWDate = "";
        String sHWDate = "";
        String sBootVersYear = "";
        String sBootVersWeek = "";
        String sBootVersPatchlevel = "";
        String sManufDay = "";
        String sManufMonth = "";
        String sManufYear = "";
        String sCBFVersion = "";
    }

    /**
     * Holds all state of one startECUinfos run. It is created per call and passed explicitly to
     * every reader, so nothing carries over between runs.
     */
    static class RuntimeData {
        /**
         * Counters advanced in getCaesarAsamSWNr each time a ReadFlashID entry closes. They index
         * the data and boot slots and, on KWP, the code slots.
         */
        public int iCodeModule = 0;
        public int iDataModule = 0;
        public int iBootModule = 0;

        /**
         * Set by readProtocolInfo before any other step reads it.
         */
        public String sUsedProtocol;
        public boolean isNotKWP;
        public boolean isKWP;

        /**
         * readFWInfoGAL exists only when bIsGAL is true, and every use in this class sits behind a
         * bIsGAL check.
         */
        public final boolean bIsGAL;
        public final ReadFWInfoGAL readFWInfoGAL;

        /**
         * Selector set before each read. While it is empty, neither the number nor the version
         * values are stored in any slot.
         */
        public String myDynamicProperty = "";
        /**
         * Slots stay null until initInfoModules or a counter advance creates them, and a null slot
         * ends the scans in setSWVariables.
         */
        public SoftwareInfos[] myCodeSWInfos = new SoftwareInfos[ReadFWInfoUtil.ANZAHL_SW_MODULES_CODE];
        public SoftwareInfos[] myDataSWInfos = new SoftwareInfos[ReadFWInfoUtil.ANZAHL_SW_MODULES];
        public SoftwareInfos[] myBootSWInfos = new SoftwareInfos[ReadFWInfoUtil.ANZAHL_SW_MODULES];
        public final FingerprintInfos[] myFingerPrintInfos = new FingerprintInfos[ReadFWInfoUtil.ANZAHL_SW_MODULES_CODE];

        public ECUData myEcuHWInfo = new ECUData();

        RuntimeData(boolean isSoftingLink) {
            this.bIsGAL = isSoftingLink;
            if (isSoftingLink) {
                this.readFWInfoGAL = new ReadFWInfoGAL();
            } else {
                this.readFWInfoGAL = null;

            }
        }
    }

}
