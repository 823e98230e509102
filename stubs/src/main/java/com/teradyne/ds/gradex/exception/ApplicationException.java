// Stand-in for GRADEX: an error of the testplan or its execution, with the atom it concerns.
package com.teradyne.ds.gradex.exception;

public class ApplicationException extends Exception
{
    private final transient Object source;

    public ApplicationException(Object source, String message)
    {
        super(message);
        this.source = source;
    }

    public Object getSource()
    {
        return source;
    }
}
