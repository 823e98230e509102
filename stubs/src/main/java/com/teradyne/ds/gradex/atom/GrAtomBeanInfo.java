// Stand-in for GRADEX: the BeanInfo base of all atoms (property sheets of the authoring system).
package com.teradyne.ds.gradex.atom;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Arrays;

public class GrAtomBeanInfo extends SimpleBeanInfo
{
    public static final String GROUP_AUTHORING = "Authoring";
    public static final String GROUP_COMMUNICATION = "Communication";
    public static final String GROUP_DISPLAY_FIELD = "Display field";
    public static final String GROUP_TACTIC_TOOL = "Tactic tool";
    public static final String GROUP_VALUE_CONVERSIONS = "Value conversions";

    protected Class<?> getBeanClass()
    {
        return GrAtom.class;
    }

    protected BeanDescriptor getBeanDescriptor(String displayName)
    {
        BeanDescriptor bd = new BeanDescriptor(getBeanClass());
        bd.setDisplayName(displayName);
        return bd;
    }

    @Override
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        return new PropertyDescriptor[0];
    }

    protected PropertyDescriptor[] addPropertyDescriptors(PropertyDescriptor[] first, PropertyDescriptor[] second)
    {
        PropertyDescriptor[] all = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, all, first.length, second.length);
        return all;
    }
}
