// Stand-in for GRADEX: the BeanInfo base of value atoms, with the descriptor of the value.
package com.teradyne.ds.gradex.value;

import com.teradyne.ds.gradex.atom.GrAtomBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class ValueAtomBeanInfo extends GrAtomBeanInfo
{
    @Override
    protected Class<?> getBeanClass()
    {
        return ValueAtom.class;
    }

    public PropertyDescriptor createValueDescriptor() throws IntrospectionException
    {
        return new PropertyDescriptor("value", getBeanClass(), "getValue", null);
    }

    @Override
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        try
        {
            PropertyDescriptor value = createValueDescriptor();
            return value == null ? super.getPropertyDescriptors() : new PropertyDescriptor[] {value};
        }
        catch (IntrospectionException e)
        {
            return super.getPropertyDescriptors();
        }
    }
}
