// Stand-in for GRADEX: an interruption of the control flow of a testplan.
package com.teradyne.ds.gradex.exception;

public class ControlFlowException extends Exception
{
    public ControlFlowException(String message)
    {
        super(message);
    }
}
