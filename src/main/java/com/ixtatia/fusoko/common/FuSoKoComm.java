/*
 * Starts and stops communication on ASAM links, and turns ASAM MCD errors into readable text.
 * ensureCommStartedEx asks isCommStarted first and calls startCommEx only when the link is not
 * started, so calling it again on a started link starts nothing. translateMCDError and
 * mcdExceptionToString both format errors through describe. getMCDDbLocation picks the database
 * location according to the link's implementor.
 */
package com.ixtatia.fusoko.common;

import asam.d.MCDDbLocation;
import asam.d.MCDError;
import asam.d.MCDException;

import com.teradyne.ds.gradex.asam3d.Asam3dLink;
import com.teradyne.ds.gradex.core.asam3d.IAsam3dLink;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Opens and closes the communication of ASAM links and translates ASAM errors.
 */
public final class FuSoKoComm
{
    private static final Logger LOGGER = LogManager.getLogger(FuSoKoComm.class);

    private FuSoKoComm()
    {
    }

    public static boolean isCommStarted(ICAsam3dLink link, TacticContext context, TacticModel model)
    {
        // Only the link is asked here; the context and model are not used.
        return link.isCommStarted();
    }

    public static void startCommEx(ICAsam3dLink link, TacticContext context, TacticModel model, boolean withoutInitTactics)
            throws CommunicationException, ControlFlowException
    {
        LOGGER.debug("Start communication of " + link.getMCDShortId() + (withoutInitTactics ? " without init tactics" : ""));
        link.startComm(context);
    }

    public static void stopCommEx(ICAsam3dLink link, TacticContext context, TacticModel model)
    {
        LOGGER.debug("Stop communication of " + link.getMCDShortId());
        link.stopComm(context);
    }

    public static void ensureCommStartedEx(ICAsam3dLink link, TacticContext context, TacticModel model)
            throws CommunicationException, ControlFlowException
    {
        if (!isCommStarted(link, context, model))
        {
            startCommEx(link, context, model, false);
        }
    }

    /**
     * Returns the exception instead of throwing it, so the caller decides where to throw it. Its
     * message is the service identifier, a colon, then the described error.
     */
    public static CommunicationException translateMCDError(ICAsam3dDiagComPrimitive service, MCDError error)
    {
        return new CommunicationException(service, service.getIdentifier() + ": " + describe(error));
    }

    /** The database location of the link: CAESAR the one of its logical link, core the one of its selected variant. */
    public static MCDDbLocation getMCDDbLocation(ICAsam3dLink link) throws MCDException
    {
        // A CAESAR link must be an Asam3dLink and any other link an IAsam3dLink; a link of another
        // class fails at its cast with a ClassCastException.
        if (link.getImplementor() == ICAsam3d.Implementor.CAESAR)
        {
            return ((Asam3dLink) link).getMCDLogicalLink().getDbObject().getDbLocation();
        }
        IAsam3dLink coreLink = (IAsam3dLink) link;
        return coreLink.getMCDDbLocationForVariant(coreLink.getSelectedRuntimeVariant());
    }

    public static String mcdExceptionToString(MCDException e)
    {
        MCDError error = e.getError();
        // Without an MCDError the plain exception message is used, so describe is never called
        // with a null error.
        return error == null ? e.getMessage() : describe(error);
    }

    /** "code description [vendor code: vendor code description]" */
    private static String describe(MCDError error)
    {
        return error.getCodeDescription() + " [" + error.getVendorCode() + ": " + error.getVendorCodeDescription() + "]";
    }
}
