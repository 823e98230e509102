// Stand-in for GRADEX: the value of a value atom.
package com.teradyne.ds.gradex.value;

public interface Value
{
    Object getValue();
}
