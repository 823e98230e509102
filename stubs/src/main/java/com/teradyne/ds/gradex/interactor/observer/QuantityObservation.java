// Stand-in for GRADEX: the result of a quantity observation, a quantity or an exception.
package com.teradyne.ds.gradex.interactor.observer;

import com.teradyne.ds.quantity.Quantity;

public class QuantityObservation
{
    private final Quantity quantity;
    private final Exception exception;

    public QuantityObservation(Quantity quantity, Exception exception)
    {
        this.quantity = quantity;
        this.exception = exception;
    }

    public Quantity getQuantity()
    {
        return quantity;
    }

    public Exception getException()
    {
        return exception;
    }
}
