// Stand-in for GRADEX: the BeanInfo base of container tactics.
package com.teradyne.ds.gradex.tactic;

import com.teradyne.ds.gradex.atom.ContainerAtomBeanInfo;

public class ContainerTacticSupportBeanInfo extends ContainerAtomBeanInfo
{
}
