// Stand-in for GRADEX: the persistent part of an atom, written to and read from a model stream.
package com.teradyne.ds.gradex.atom;

import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class Nucleus
{
    public void writeObject(ModelOutput out, GrAtom owner) throws IOException
    {
    }

    public void readObject(ModelInput in, GrAtom owner) throws IOException
    {
    }

    /** Writes an atom as its URL, a plain value as itself. */
    protected void writeReference(ModelOutput out, GrAtom owner, Object value) throws IOException
    {
        out.writeObject(value instanceof GrAtom ? ((GrAtom) value).getUrlString() : value);
    }
}
