// Stand-in for GRADEX: the internal folder an author creates, with the type of its contents.
package com.teradyne.ds.gradex.atom;

public class SimpleInternalFolder extends InternalFolder
{
    private Class<?> type;

    public void setType(Class<?> type)
    {
        this.type = type;
    }
}
