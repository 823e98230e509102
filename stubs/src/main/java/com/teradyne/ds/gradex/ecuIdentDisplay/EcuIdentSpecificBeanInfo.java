// Stand-in for GRADEX: the BeanInfo base of ECU ident specifics.
package com.teradyne.ds.gradex.ecuIdentDisplay;

import com.teradyne.ds.gradex.atom.GrAtomBeanInfo;

public class EcuIdentSpecificBeanInfo extends GrAtomBeanInfo
{
}
