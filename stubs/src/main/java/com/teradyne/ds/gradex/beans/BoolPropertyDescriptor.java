// Stand-in for GRADEX: a boolean property.
package com.teradyne.ds.gradex.beans;

import java.beans.IntrospectionException;

public class BoolPropertyDescriptor extends ObjectPropertyDescriptor
{
    public BoolPropertyDescriptor(String name, Class<?> beanClass) throws IntrospectionException
    {
        super(name, beanClass);
    }
}
