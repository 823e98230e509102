// Stand-in for GRADEX (core): an element of a text table, with its name in several languages.
package com.teradyne.ds.gradex.core.asam3d.paramtype;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICTextTableElement;
import com.teradyne.ds.gradex.message.MessageModel;

public class DcxTextTableElement extends GrAtom implements ICTextTableElement
{
    private MessageModel name;

    @Override
    public String getXmlTag()
    {
        return "DcxTextTableElement";
    }

    @Override
    public MessageModel getName()
    {
        return name;
    }

    public void setName(MessageModel name)
    {
        this.name = name;
    }
}
