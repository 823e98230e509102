// Stand-in for GRADEX: a text-table parameter (a coding fragment), whose value is one of its elements.
package com.teradyne.ds.gradex.ifc.asam3d.paramtype;

import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.value.StringValue;

public interface ICTextTableParameter extends ICAsam3dParameter, StringValue
{
    ICTextTableElement getReadTextTableElement();

    MessageModel getName();
}
