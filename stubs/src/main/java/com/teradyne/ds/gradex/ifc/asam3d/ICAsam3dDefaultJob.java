// Stand-in for GRADEX: a job of the D-server, with request parameters.
package com.teradyne.ds.gradex.ifc.asam3d;

import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dParameter;

public interface ICAsam3dDefaultJob extends ICAsam3dDiagComPrimitive
{
    ICAsam3dParameter[] getRequestParameters();
}
