// Stand-in for GRADEX: told when a tactic completes or fails.
package com.teradyne.ds.gradex.tactic;

import com.teradyne.ds.gradex.exception.ExceptionEvent;

public interface TacticListener
{
    void tacticComplete(TacticResult result);

    void tacticException(ExceptionEvent event);
}
