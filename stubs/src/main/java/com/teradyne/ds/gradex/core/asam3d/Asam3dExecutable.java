// Stand-in for GRADEX (core): something the D-server executes asynchronously.
package com.teradyne.ds.gradex.core.asam3d;

import com.teradyne.ds.gradex.interactor.ObserverAttributes;

public interface Asam3dExecutable
{
    void executeAsync(ObserverAttributes attributes, Asam3dExecuteAsyncListener listener);
}
