// Stand-in for GRADEX: a variant selector, here a shortcut to the selected variant's atom.
package com.teradyne.ds.gradex.atom.variant;

import com.teradyne.ds.gradex.atom.GrShortcut;

public class Selector extends GrShortcut
{
    @Override
    public String getXmlTag()
    {
        return "Selector";
    }
}
