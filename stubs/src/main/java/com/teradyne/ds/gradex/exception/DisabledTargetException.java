// Stand-in for GRADEX: a target that is disabled or gives nothing.
package com.teradyne.ds.gradex.exception;

public class DisabledTargetException extends ApplicationException
{
    public DisabledTargetException(Object source, String message)
    {
        super(source, message);
    }
}
