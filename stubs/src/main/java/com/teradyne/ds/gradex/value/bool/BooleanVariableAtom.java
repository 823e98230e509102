// Stand-in for GRADEX: the Boolean variable atom; as a meaning of an enumeration, at most one is true.
package com.teradyne.ds.gradex.value.bool;

import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.VariableAtom;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;

public class BooleanVariableAtom extends VariableAtom implements BooleanVariable
{
    @Override
    public String getXmlTag()
    {
        return "BooleanVariable";
    }

    @Override
    public Boolean getBooleanValue()
    {
        return (Boolean) getValue();
    }

    @Override
    public void setBooleanValue(Boolean value)
    {
        setValue(value);
    }

    @Override
    public void setValue(Object value)
    {
        super.setValue(value);
        if (Boolean.TRUE.equals(value) && getOwner() instanceof EnumerationVariableAtom)
        {
            for (BooleanVariableAtom meaning : ((EnumerationVariableAtom) getOwner()).getContents(BooleanVariableAtom.class))
            {
                if (meaning != this)
                {
                    meaning.setValue(Boolean.FALSE);
                }
            }
        }
    }
}
