// Stand-in for GRADEX (core): told the outcome of an asynchronous execution.
package com.teradyne.ds.gradex.core.asam3d;

import asam.d.MCDResult;

import com.teradyne.ds.gradex.interactor.ObserverAttributes;

public interface Asam3dExecuteAsyncListener
{
    void notifyException(ObserverAttributes attributes, Exception e);

    void notifyResult(ObserverAttributes attributes, MCDResult result);
}
