// Stand-in for GRADEX: a tactic, as the owner of an execution.
package com.teradyne.ds.gradex.tactic;

public interface TacticModel
{
}
