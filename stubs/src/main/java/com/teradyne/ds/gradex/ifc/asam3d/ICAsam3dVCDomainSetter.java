// Stand-in for GRADEX: reads and writes the coding of a VCD.
package com.teradyne.ds.gradex.ifc.asam3d;

import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.DisabledTargetException;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;

public interface ICAsam3dVCDomainSetter
{
    byte[] getCodingString(ICAsam3dVarCodingDomain domain, ObserverAttributes attributes)
            throws CommunicationException, DisabledTargetException;

    ICAsam3dVCCoder getAsam3dVCCoder();
}
