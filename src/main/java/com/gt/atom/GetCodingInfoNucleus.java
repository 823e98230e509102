package com.gt.atom;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * The model class supporting tactics is called nucleus and contains all
 * persistent data.
 */
public class GetCodingInfoNucleus extends ContainerTacticSupportNucleus
{

    /**
     * This nucleus has no fields of its own and only delegates. A new field would have to be
     * written and read at the same position in both methods.
     */
    @Override
    public void readObject(ModelInput in, GrAtom owner) throws IOException
    {
        super.readObject(in, owner);
    }

    @Override
    public void writeObject(ModelOutput out, GrAtom owner) throws IOException
    {
        super.writeObject(out, owner);
    }

}
