// Stand-in for GRADEX: something whose value can be observed (read from the ECU).
package com.teradyne.ds.gradex.value;

import com.teradyne.ds.gradex.interactor.ObserverAttributes;

public interface ValueObserverModel
{
    void observe(ObserverAttributes attributes, BasicObserverListener listener);
}
