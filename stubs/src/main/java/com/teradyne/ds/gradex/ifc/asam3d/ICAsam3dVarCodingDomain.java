// Stand-in for GRADEX: a variant coding domain (VCD) of an ECU.
package com.teradyne.ds.gradex.ifc.asam3d;

import com.teradyne.ds.gradex.value.ValueObserverModel;

public interface ICAsam3dVarCodingDomain extends ICAsam3d, ValueObserverModel
{
    void clearValue();

    ICAsam3dVCDomainSetter getAsam3dVCDomainSetter();
}
