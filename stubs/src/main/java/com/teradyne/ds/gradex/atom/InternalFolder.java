// Stand-in for GRADEX: a folder that is part of its owner.
package com.teradyne.ds.gradex.atom;

public class InternalFolder extends ContainerAtom
{
    @Override
    public String getXmlTag()
    {
        return "InternalFolder";
    }
}
