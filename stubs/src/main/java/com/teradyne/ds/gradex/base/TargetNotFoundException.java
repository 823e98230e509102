// Stand-in for GRADEX: an authored target that cannot be found.
package com.teradyne.ds.gradex.base;

import com.teradyne.ds.gradex.exception.ApplicationException;

public class TargetNotFoundException extends ApplicationException
{
    public TargetNotFoundException(Object source, String message)
    {
        super(source, message);
    }
}
