// Stand-in for GRADEX: an integer variable.
package com.teradyne.ds.gradex.value;

public interface IntegerVariable extends Value
{
    void setIntegerValue(int value);
}
