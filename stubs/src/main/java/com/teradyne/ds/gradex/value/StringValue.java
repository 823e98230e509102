// Stand-in for GRADEX: a value readable as a string.
package com.teradyne.ds.gradex.value;

public interface StringValue
{
    String getStringValue();
}
