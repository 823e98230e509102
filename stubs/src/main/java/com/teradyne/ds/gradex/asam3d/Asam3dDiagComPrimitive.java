// Stand-in for GRADEX (CAESAR): a service whose request is set through dynamic property fields (its string children).
package com.teradyne.ds.gradex.asam3d;

import com.teradyne.ds.gradex.value.string.StringVariableAtom;

public class Asam3dDiagComPrimitive extends Asam3dDiagServiceSupport
{
    public Object[] getDynamicPropertyFields()
    {
        return getContents(StringVariableAtom.class).toArray();
    }
}
