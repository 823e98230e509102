// Stand-in for GRADEX: the type of a quantity.
package com.teradyne.ds.quantity;

public class QuantityType
{
}
