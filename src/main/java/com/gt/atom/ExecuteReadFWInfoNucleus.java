/*
 * Persistent state for the ExecuteReadFWInfo tactic: an integer action and a usePingResult
 * reference, written and read after the inherited container data. Each setter returns the previous
 * value.
 */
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
public class ExecuteReadFWInfoNucleus extends ContainerTacticSupportNucleus
{

    /**
     * Set to 0 by the transformer when it builds the tactic.
     */
    private int action;
    private Object usePingResult;

    public int getAction()
    {
        return this.action;
    }

    /**
     * Returns the replaced value, so a caller can restore it or compare it.
     */
    public int setAction(int pAction)
    {
        int old = this.action;
        this.action = pAction;
        return old;
    }

    public Object getUsePingResult()
    {
        return this.usePingResult;
    }

    public Object setUsePingResult(Object usePingResult)
    {
        Object old = this.usePingResult;
        this.usePingResult = usePingResult;
        return old;
    }

    /**
     * The write order (inherited data, action, usePingResult) must match the read order in
     * readObject, or loaded models get misaligned fields.
     */
    @Override
    public void writeObject(ModelOutput out, GrAtom owner)
            throws IOException
    {
        super.writeObject(out, owner);
        out.writeInteger(this.action);
        writeReference(out, owner, this.usePingResult);
    }

    /**
     * Reads the fields in exactly the order writeObject wrote them.
     */
    @Override
    public void readObject(ModelInput in, GrAtom owner) throws IOException
    {
        super.readObject(in, owner);
        this.action = in.readInteger();
        this.usePingResult = in.readObject(Object.class);
    }
}
