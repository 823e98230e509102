// Stand-in for GRADEX (core): a default job, whose request parameters are its text-table children.
package com.teradyne.ds.gradex.core.asam3d;

import com.teradyne.ds.gradex.core.asam3d.paramtype.DcxTextTableParameter;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDefaultJob;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dParameter;

public class Asam3dDefaultJob extends Asam3dJobSupport implements ICAsam3dDefaultJob
{
    @Override
    public ICAsam3dParameter[] getRequestParameters()
    {
        return getContents(DcxTextTableParameter.class).toArray(new ICAsam3dParameter[0]);
    }
}
