// Stand-in for GRADEX: a component (an ECU of the vehicle); atoms below it have URLs relative to it.
package com.teradyne.ds.gradex.component;

import com.teradyne.ds.gradex.atom.ContainerAtom;

public class Component extends ContainerAtom
{
    @Override
    public String getXmlTag()
    {
        return "Component";
    }
}
