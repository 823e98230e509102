// Stand-in for GRADEX: a string variable.
package com.teradyne.ds.gradex.value;

public interface StringVariable extends StringValue
{
    void setStringValue(String value);
}
