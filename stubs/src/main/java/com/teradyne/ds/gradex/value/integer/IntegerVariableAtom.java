// Stand-in for GRADEX: the integer variable atom.
package com.teradyne.ds.gradex.value.integer;

import com.teradyne.ds.gradex.value.IntegerVariable;
import com.teradyne.ds.gradex.value.VariableAtom;

public class IntegerVariableAtom extends VariableAtom implements IntegerVariable
{
    @Override
    public String getXmlTag()
    {
        return "IntegerVariable";
    }

    @Override
    public void setIntegerValue(int value)
    {
        setValue(value);
    }
}
