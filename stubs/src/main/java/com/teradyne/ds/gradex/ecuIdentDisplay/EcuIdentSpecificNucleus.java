// Stand-in for GRADEX: the nucleus of ECU ident specifics, holding the observed atom.
package com.teradyne.ds.gradex.ecuIdentDisplay;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class EcuIdentSpecificNucleus extends Nucleus
{
    private Object ecuSpecific;

    public Object getEcuSpecific()
    {
        return ecuSpecific;
    }

    public Object setEcuSpecific(Object ecuSpecific)
    {
        Object old = this.ecuSpecific;
        this.ecuSpecific = ecuSpecific;
        return old;
    }

    @Override
    public void writeObject(ModelOutput out, GrAtom owner) throws IOException
    {
        super.writeObject(out, owner);
        writeReference(out, owner, ecuSpecific);
    }

    @Override
    public void readObject(ModelInput in, GrAtom owner) throws IOException
    {
        super.readObject(in, owner);
        ecuSpecific = in.readObject();
    }
}
