// Stand-in for GRADEX: an ASAM 3D atom and the server that implements it.
package com.teradyne.ds.gradex.ifc.asam3d;

import com.teradyne.ds.gradex.atom.ContainerAtom;

public interface ICAsam3d
{
    enum Implementor
    {
        CAESAR, CORE
    }

    Implementor getImplementor();

    String getIdentifier();

    ContainerAtom asContainerAtom();
}
