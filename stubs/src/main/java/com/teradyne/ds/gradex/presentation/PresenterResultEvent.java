// Stand-in for GRADEX: the result a presenter ends with.
package com.teradyne.ds.gradex.presentation;

import java.util.EventObject;

public class PresenterResultEvent extends EventObject
{
    private final Object result;

    public PresenterResultEvent(Object source, Object result)
    {
        super(source);
        this.result = result;
    }

    public Object getResult()
    {
        return result;
    }
}
