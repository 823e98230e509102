// Stand-in for GRADEX: something the runtime executes.
package com.teradyne.ds.gradex.tactic;

public interface Executable
{
    void execute(TacticContext context, TacticListener listener) throws Exception;
}
