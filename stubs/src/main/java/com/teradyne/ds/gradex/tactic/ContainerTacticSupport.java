// Stand-in for GRADEX: the base of container tactics.
package com.teradyne.ds.gradex.tactic;

import com.teradyne.ds.gradex.atom.ContainerAtom;

public abstract class ContainerTacticSupport extends ContainerAtom implements TacticModel, Executable
{
    protected TacticResult defaultResult = new TacticResult();

    @Override
    public abstract void execute(TacticContext context, TacticListener listener) throws Exception;
}
