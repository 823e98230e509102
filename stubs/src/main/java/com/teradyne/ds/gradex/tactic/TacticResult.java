// Stand-in for GRADEX: the result of a tactic.
package com.teradyne.ds.gradex.tactic;

public class TacticResult
{
}
