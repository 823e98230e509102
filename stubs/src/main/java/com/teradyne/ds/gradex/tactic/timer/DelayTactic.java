// Stand-in for GRADEX: the delay tactic; here it waits for no time.
package com.teradyne.ds.gradex.tactic.timer;

import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

public class DelayTactic extends ContainerTacticSupport
{
    @Override
    public String getXmlTag()
    {
        return "Delay";
    }

    @Override
    public void execute(TacticContext context, TacticListener listener)
    {
        listener.tacticComplete(defaultResult);
    }
}
