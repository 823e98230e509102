// Stand-in for GRADEX: told the result of a quantity observation.
package com.teradyne.ds.gradex.interactor.observer;

public interface QuantityListener
{
    void observation(QuantityObservation observation);
}
