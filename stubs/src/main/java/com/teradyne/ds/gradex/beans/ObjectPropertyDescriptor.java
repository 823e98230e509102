// Stand-in for GRADEX: a property sheet entry, whether it must be set, and the class it references.
package com.teradyne.ds.gradex.beans;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class ObjectPropertyDescriptor extends PropertyDescriptor
{
    public ObjectPropertyDescriptor(String name, Class<?> beanClass) throws IntrospectionException
    {
        super(name, beanClass);
    }

    protected ObjectPropertyDescriptor(String name, Class<?> beanClass, String read, String write) throws IntrospectionException
    {
        super(name, beanClass, read, write);
    }

    public void setMandatory(int mandatory)
    {
        setValue("mandatory", mandatory);
    }

    public void setReferenceClass(Class<?> referenceClass)
    {
        setValue("referenceClass", referenceClass);
    }
}
