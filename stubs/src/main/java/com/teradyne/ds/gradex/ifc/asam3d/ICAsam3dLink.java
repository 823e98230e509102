// Stand-in for GRADEX: an ASAM 3D link to an ECU, with its services and communication.
package com.teradyne.ds.gradex.ifc.asam3d;

import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.tactic.TacticContext;

public interface ICAsam3dLink extends ICAsam3d
{
    ICAsam3dDiagComPrimitive getServiceById(String id);

    ICAsam3dVariantIdentificationService getVariantIdentificationService();

    String getMCDShortId();

    boolean isCommStarted();

    void startComm(TacticContext context) throws CommunicationException, ControlFlowException;

    void stopComm(TacticContext context);
}
