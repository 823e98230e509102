// Stand-in for GRADEX (core): a data primitive (service or job) of a core link.
package com.teradyne.ds.gradex.core.asam3d;

import com.teradyne.ds.gradex.asam3d.Asam3dDiagServiceSupport;

public class Asam3dDataPrimitiveSupport extends Asam3dDiagServiceSupport
{
    public Asam3dLink getAsam3dLink()
    {
        return getAncestor(Asam3dLink.class);
    }
}
