// Stand-in for GRADEX: the long variable atom.
package com.teradyne.ds.gradex.value.longs;

import com.teradyne.ds.gradex.value.LongVariable;
import com.teradyne.ds.gradex.value.VariableAtom;

public class LongVariableAtom extends VariableAtom implements LongVariable
{
    @Override
    public String getXmlTag()
    {
        return "LongVariable";
    }

    @Override
    public void setLongValue(long value)
    {
        setValue(value);
    }
}
