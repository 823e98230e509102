// Stand-in for GRADEX: the nucleus of container tactics.
package com.teradyne.ds.gradex.tactic;

import com.teradyne.ds.gradex.atom.ContainerNucleus;

public class ContainerTacticSupportNucleus extends ContainerNucleus
{
}
