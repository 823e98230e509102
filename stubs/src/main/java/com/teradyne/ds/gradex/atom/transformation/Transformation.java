// Stand-in for GRADEX: what the authoring assistant transforms (its source), and the atoms it makes.
package com.teradyne.ds.gradex.atom.transformation;

import com.teradyne.ds.gradex.atom.GrAtom;

public class Transformation
{
    private final Object source;

    public Transformation(Object source)
    {
        this.source = source;
    }

    public Object getSource()
    {
        return source;
    }

    /** True when the source, or the target of its shortcut or selector, is of that type. */
    public boolean isLinkTo(Class<?> type)
    {
        return source instanceof GrAtom ? ((GrAtom) source).getRefObject(source, type) != null : type.isInstance(source);
    }

    public Object instantiate(Class<?> type) throws InstantiationException, IllegalAccessException
    {
        try
        {
            return type.getDeclaredConstructor().newInstance();
        }
        catch (ReflectiveOperationException e)
        {
            throw new InstantiationException(type + ": " + e);
        }
    }
}
