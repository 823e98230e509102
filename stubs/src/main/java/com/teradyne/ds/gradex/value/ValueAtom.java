// Stand-in for GRADEX: an atom that has a value.
package com.teradyne.ds.gradex.value;

import com.teradyne.ds.gradex.atom.ContainerAtom;

public abstract class ValueAtom extends ContainerAtom implements Value
{
    public String getMessageArgumentHtml()
    {
        return getMessageArgumentString();
    }

    public String getMessageArgumentString()
    {
        return String.valueOf(getValue());
    }
}
