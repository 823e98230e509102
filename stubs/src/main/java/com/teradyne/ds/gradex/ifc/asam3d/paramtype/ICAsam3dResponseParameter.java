// Stand-in for GRADEX: a response parameter of a service.
package com.teradyne.ds.gradex.ifc.asam3d.paramtype;

import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;

public interface ICAsam3dResponseParameter
{
    ICAsam3dDiagComPrimitive getAsam3dService();
}
