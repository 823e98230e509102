// Stand-in for GRADEX: the result a presenter ends with.
package com.teradyne.ds.gradex.presentation;

import java.util.EventObject;

public class PresenterResultEvent extends EventObject
{
    public PresenterResultEvent(Object source, Object result)
    {
        super(source);
    }
}
