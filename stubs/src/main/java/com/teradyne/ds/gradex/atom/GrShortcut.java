// Stand-in for GRADEX: a shortcut pointing at another atom (or its URL).
package com.teradyne.ds.gradex.atom;

public class GrShortcut extends GrAtom
{
    private Object targetValue;

    @Override
    public String getXmlTag()
    {
        return "Shortcut";
    }

    public Object getTargetValue()
    {
        return targetValue;
    }

    public void setTargetValue(Object targetValue)
    {
        this.targetValue = targetValue;
    }

    /** The resolved target. */
    public Object getObject()
    {
        return getRefObject(targetValue, Object.class);
    }
}
