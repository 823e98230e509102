// Stand-in for GRADEX: a value readable as a Boolean.
package com.teradyne.ds.gradex.value;

public interface BooleanValue
{
    Boolean getBooleanValue();
}
