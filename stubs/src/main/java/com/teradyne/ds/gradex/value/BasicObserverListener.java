// Stand-in for GRADEX: the listener told when an observation ends.
package com.teradyne.ds.gradex.value;

import com.teradyne.ds.gradex.interactor.ObserverAttributes;

public interface BasicObserverListener
{
    void observation(ObserverAttributes attributes);

    void observationException(Exception exception);
}
