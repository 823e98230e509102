// Stand-in for GRADEX: the protocol variant changed while communication started.
package com.teradyne.ds.gradex.protocol;

import com.teradyne.ds.gradex.exception.ControlFlowException;

public class ProtocolVariantChangedException extends ControlFlowException
{
    public ProtocolVariantChangedException(String message)
    {
        super(message);
    }
}
