// Stand-in for GRADEX: the stream a testplan is loaded from (see ModelOutput).
package com.teradyne.ds.io;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ModelInput
{
    private final DataInputStream in;

    public ModelInput(InputStream in)
    {
        this.in = new DataInputStream(in);
    }

    public int readInteger() throws IOException
    {
        return in.readInt();
    }

    public boolean readBoolean() throws IOException
    {
        return in.readBoolean();
    }

    public Object readObject() throws IOException
    {
        int tag = in.readByte();
        switch (tag)
        {
            case 'N':
                return null;
            case 'B':
                return in.readBoolean();
            case 'S':
                return in.readUTF();
            case 'I':
                return in.readInt();
            case 'L':
                return in.readLong();
            default:
                throw new IOException("Unknown tag " + tag);
        }
    }

    public <T> T readObject(Class<T> type) throws IOException
    {
        return type.cast(readObject());
    }
}
