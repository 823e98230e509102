// Stand-in for the DCX array variables of GRADEX: its variable children are the element template.
package com.dcx.value.array;

import com.teradyne.ds.gradex.value.VariableAtom;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ArrayVariableAtom extends VariableAtom implements ArrayVariable
{
    private final List<List<Object>> elements = new ArrayList<>();

    @Override
    public String getXmlTag()
    {
        return "DCX-ArrayVariable";
    }

    /** Appends the current values of the template variables as a new element. */
    @Override
    public void addArrayElement()
    {
        elements.add(getContents(VariableAtom.class).stream().map(VariableAtom::getValue).collect(Collectors.toList()));
    }

    @Override
    public void clearArray()
    {
        elements.clear();
    }

    @Override
    public Object getValue()
    {
        return elements;
    }
}
