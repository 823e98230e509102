// Stand-in for GRADEX (core): the DCX link merged over several databases, a core link here.
package com.teradyne.ds.gradex.core.asam3d;

public class Asam3dDcxMergedLink extends Asam3dLink
{
    @Override
    public String getXmlTag()
    {
        return "Asam3dDcxMergedLink";
    }
}
