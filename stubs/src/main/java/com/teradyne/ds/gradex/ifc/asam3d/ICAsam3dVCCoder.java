// Stand-in for GRADEX: the coder session of a VCD.
package com.teradyne.ds.gradex.ifc.asam3d;

public interface ICAsam3dVCCoder
{
    void finishedCoding();
}
