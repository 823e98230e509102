// Stand-in for GRADEX: an exception with the object that reports it.
package com.teradyne.ds.gradex.exception;

import java.util.EventObject;

public class ExceptionEvent extends EventObject
{
    private final Exception exception;

    public ExceptionEvent(Object source, Exception exception)
    {
        super(source);
        this.exception = exception;
    }

    public Exception getException()
    {
        return exception;
    }
}
