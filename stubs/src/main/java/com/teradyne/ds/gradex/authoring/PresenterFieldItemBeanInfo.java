// Stand-in for GRADEX: the BeanInfo base of presenter field items.
package com.teradyne.ds.gradex.authoring;

import com.teradyne.ds.gradex.atom.GrAtomBeanInfo;

public class PresenterFieldItemBeanInfo extends GrAtomBeanInfo
{
}
