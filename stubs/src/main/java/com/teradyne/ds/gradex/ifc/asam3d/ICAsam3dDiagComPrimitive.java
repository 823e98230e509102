// Stand-in for GRADEX: an ASAM 3D service.
package com.teradyne.ds.gradex.ifc.asam3d;

import asam.d.MCDException;
import asam.d.MCDResult;

import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.DisabledTargetException;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;

public interface ICAsam3dDiagComPrimitive extends ICAsam3d
{
    MCDResult executeSync(ObserverAttributes attributes)
            throws CommunicationException, DisabledTargetException, MCDException, ControlFlowException;
}
