// Stand-in for GRADEX: the string variable atom.
package com.teradyne.ds.gradex.value.string;

import com.teradyne.ds.gradex.value.StringVariable;
import com.teradyne.ds.gradex.value.VariableAtom;

public class StringVariableAtom extends VariableAtom implements StringVariable
{
    @Override
    public String getXmlTag()
    {
        return "StringVariable";
    }

    @Override
    public String getStringValue()
    {
        return getValue() == null ? null : getValue().toString();
    }

    @Override
    public void setStringValue(String value)
    {
        setValue(value);
    }
}
