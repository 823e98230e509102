// Stand-in for GRADEX: an element (meaning) of a text table.
package com.teradyne.ds.gradex.ifc.asam3d.paramtype;

import com.teradyne.ds.gradex.message.MessageModel;

public interface ICTextTableElement
{
    String getIdentifier();

    MessageModel getName();
}
