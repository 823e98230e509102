// Stand-in for GRADEX: a response parameter that reports its value as a quantity.
package com.teradyne.ds.gradex.ifc.asam3d.paramtype;

public interface ICAsam3dResponseParameterQuantitySupport
{
}
