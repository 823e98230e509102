// Stand-in for GRADEX: a diagnostic service with its database primitive.
package com.teradyne.ds.gradex.ifc.asam3d;

public interface ICAsam3dDiagServiceSupport extends ICAsam3d
{
}
