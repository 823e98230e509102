// Stand-in for GRADEX: completes the tactic when its presenter ends.
package com.teradyne.ds.gradex.presentation;

import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;

public class SimplePresenterListener
{
    private final TacticListener listener;

    public SimplePresenterListener(Presentation presentation, TacticModel tactic, TacticListener listener)
    {
        this.listener = listener;
    }

    public void presenterResult(PresenterResultEvent event)
    {
        listener.tacticComplete(new TacticResult());
    }
}
