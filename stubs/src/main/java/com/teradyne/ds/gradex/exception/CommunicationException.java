// Stand-in for GRADEX: a failed communication with an ECU.
package com.teradyne.ds.gradex.exception;

public class CommunicationException extends ApplicationException
{
    public CommunicationException(Object source, String message)
    {
        super(source, message);
    }
}
