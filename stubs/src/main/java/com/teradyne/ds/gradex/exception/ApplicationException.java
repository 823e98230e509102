// Stand-in for GRADEX: an error of the testplan or its execution, with the atom it concerns.
package com.teradyne.ds.gradex.exception;

public class ApplicationException extends Exception
{
    public ApplicationException(Object source, String message)
    {
        super(message);
    }
}
