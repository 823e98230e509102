// Stand-in for GRADEX: shows a byte array as a hex dump.
package com.teradyne.ds.gradex.beans;

public class ByteArrayPropertyDescriptor
{
    public static String getAsHexDumpString(byte[] bytes)
    {
        StringBuilder dump = new StringBuilder();
        for (byte b : bytes)
        {
            dump.append(dump.length() == 0 ? "" : " ").append(String.format("%02X", b));
        }
        return dump.toString();
    }
}
