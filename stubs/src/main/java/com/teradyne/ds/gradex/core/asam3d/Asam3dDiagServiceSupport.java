// Stand-in for GRADEX (core): a diagnostic service of a core link.
package com.teradyne.ds.gradex.core.asam3d;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDException;

public class Asam3dDiagServiceSupport extends Asam3dDataPrimitiveSupport
{
    public MCDDbDiagComPrimitive findMCDDbDiagComPrimitive() throws MCDException
    {
        return getMCDDbDiagComPrimitive();
    }
}
