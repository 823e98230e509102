// Stand-in for GRADEX: a variable, with a value and a default it starts with and is cleared to.
package com.teradyne.ds.gradex.value;

public abstract class VariableAtom extends ValueAtom
{
    private Object value;
    private Object defaultValue;

    @Override
    public Object getValue()
    {
        return value;
    }

    public void setValue(Object value)
    {
        Object old = this.value;
        this.value = value;
        firePropertyChange("value", old, value);
    }

    public Object getDefaultValue()
    {
        return defaultValue;
    }

    public void setDefaultValue(Object defaultValue)
    {
        this.defaultValue = defaultValue;
        if (getValue() == null)
        {
            setValue(defaultValue);
        }
    }

    public void clearValue()
    {
        setValue(defaultValue);
    }
}
