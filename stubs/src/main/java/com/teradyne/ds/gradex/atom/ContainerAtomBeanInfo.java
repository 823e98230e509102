// Stand-in for GRADEX: the BeanInfo base of container atoms.
package com.teradyne.ds.gradex.atom;

public class ContainerAtomBeanInfo extends GrAtomBeanInfo
{
}
