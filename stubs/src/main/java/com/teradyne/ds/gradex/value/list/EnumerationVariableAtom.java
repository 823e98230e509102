// Stand-in for GRADEX: an enumeration; its meanings are Boolean variables, its value the one that is true.
package com.teradyne.ds.gradex.value.list;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.value.VariableAtom;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;

public class EnumerationVariableAtom extends VariableAtom
{
    @Override
    public String getXmlTag()
    {
        return "EnumerationVariable";
    }

    @Override
    public Object getValue()
    {
        for (BooleanVariableAtom meaning : getContents(BooleanVariableAtom.class))
        {
            if (Boolean.TRUE.equals(meaning.getBooleanValue()))
            {
                return meaning;
            }
        }
        return null;
    }

    /** Makes the meaning (or the meaning of that name) the true one. */
    @Override
    public void setValue(Object meaning)
    {
        GrAtom atom = meaning instanceof String ? findChild((String) meaning) : (GrAtom) meaning;
        if (atom instanceof BooleanVariableAtom)
        {
            ((BooleanVariableAtom) atom).setValue(Boolean.TRUE);
        }
    }
}
