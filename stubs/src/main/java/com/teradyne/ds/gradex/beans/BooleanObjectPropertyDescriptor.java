// Stand-in for GRADEX: a property holding a Boolean or a reference to a BooleanValue.
package com.teradyne.ds.gradex.beans;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.value.BooleanValue;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class BooleanObjectPropertyDescriptor extends ObjectPropertyDescriptor
{
    public BooleanObjectPropertyDescriptor(String name, Class<?> beanClass) throws IntrospectionException
    {
        super(name, beanClass);
    }

    /** The property read through its bean getter: a Boolean, or the value of a BooleanValue; null if neither. */
    public static Boolean getBoolean(GrAtom bean, String name)
    {
        try
        {
            Object value = new PropertyDescriptor(name, bean.getClass()).getReadMethod().invoke(bean);
            if (value instanceof Boolean)
            {
                return (Boolean) value;
            }
            BooleanValue booleanValue = bean.getRefObject(value, BooleanValue.class);
            return booleanValue == null ? null : booleanValue.getBooleanValue();
        }
        catch (ReflectiveOperationException | IntrospectionException e)
        {
            return null;
        }
    }

    public static boolean get_boolean(GrAtom bean, String name)
    {
        return Boolean.TRUE.equals(getBoolean(bean, name));
    }
}
