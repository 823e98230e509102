// Stand-in for GRADEX: static helpers of the runtime (authoring mode here, never runtime mode).
package com.teradyne.ds.gradex.base;

import com.teradyne.ds.gradex.atom.GrAtom;

public final class Base
{
    private Base()
    {
    }

    public static boolean isRuntime()
    {
        return false;
    }

    public static String getIdentifier(Object object)
    {
        return object instanceof GrAtom && ((GrAtom) object).getIdentifier() != null ? ((GrAtom) object).getIdentifier() : "";
    }
}
