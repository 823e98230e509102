// Stand-in for GRADEX: the nucleus of presenter field items, holding the item's text.
package com.teradyne.ds.gradex.authoring;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class PresenterFieldItemNucleus extends Nucleus
{
    private Object text;

    public Object getText()
    {
        return text;
    }

    public Object setText(Object text)
    {
        Object old = this.text;
        this.text = text;
        return old;
    }

    @Override
    public void writeObject(ModelOutput out, GrAtom owner) throws IOException
    {
        super.writeObject(out, owner);
        writeReference(out, owner, text);
    }

    @Override
    public void readObject(ModelInput in, GrAtom owner) throws IOException
    {
        super.readObject(in, owner);
        text = in.readObject();
    }
}
