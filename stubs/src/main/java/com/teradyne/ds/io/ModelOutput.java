// Stand-in for GRADEX: the stream a testplan is saved to; plain values are written with a type tag.
package com.teradyne.ds.io;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ModelOutput
{
    private final DataOutputStream out;

    public ModelOutput(OutputStream out)
    {
        this.out = new DataOutputStream(out);
    }

    public void writeInteger(int value) throws IOException
    {
        out.writeInt(value);
    }

    public void writeBoolean(boolean value) throws IOException
    {
        out.writeBoolean(value);
    }

    /** Writes null, a Boolean, a String, an Integer or a Long. */
    public void writeObject(Object value) throws IOException
    {
        if (value == null)
        {
            out.writeByte('N');
        }
        else if (value instanceof Boolean)
        {
            out.writeByte('B');
            out.writeBoolean((Boolean) value);
        }
        else if (value instanceof String)
        {
            out.writeByte('S');
            out.writeUTF((String) value);
        }
        else if (value instanceof Integer)
        {
            out.writeByte('I');
            out.writeInt((Integer) value);
        }
        else if (value instanceof Long)
        {
            out.writeByte('L');
            out.writeLong((Long) value);
        }
        else
        {
            throw new IOException("Cannot write " + value.getClass());
        }
    }
}
