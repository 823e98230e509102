// Stand-in for GRADEX: a value readable as bytes.
package com.teradyne.ds.gradex.value;

public interface ByteArrayValue
{
    byte[] getByteArrayValue();

    String getByteArrayValueAsDump();
}
