// Stand-in for GRADEX: data authored wrongly or not at all.
package com.teradyne.ds.gradex.exception;

public class ApplicationDataException extends ApplicationException
{
    public ApplicationDataException(Object source, String message)
    {
        super(source, message);
    }
}
