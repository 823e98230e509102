// Stand-in for GRADEX: a parameter of an ASAM 3D service.
package com.teradyne.ds.gradex.ifc.asam3d.paramtype;

import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;

public interface ICAsam3dParameter extends ICAsam3d
{
    String getValueAsString();

    void setValue(Object value);
}
