// Stand-in for GRADEX: a measured or read value.
package com.teradyne.ds.quantity;

public class Quantity
{
    private final Object value;

    public Quantity(Object value)
    {
        this.value = value;
    }

    @Override
    public String toString()
    {
        return String.valueOf(value);
    }
}
