// Stand-in for GRADEX: a long variable.
package com.teradyne.ds.gradex.value;

public interface LongVariable extends Value
{
    void setLongValue(long value);
}
