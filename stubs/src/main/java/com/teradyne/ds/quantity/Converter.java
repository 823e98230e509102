// Stand-in for GRADEX: converts a quantity (for display).
package com.teradyne.ds.quantity;

public interface Converter
{
    Quantity convert(Quantity quantity);
}
