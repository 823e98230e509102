// Stand-in for GRADEX: a Boolean variable.
package com.teradyne.ds.gradex.value;

public interface BooleanVariable extends BooleanValue
{
    void setBooleanValue(Boolean value);
}
