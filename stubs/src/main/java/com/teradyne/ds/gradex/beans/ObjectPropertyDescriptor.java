// Stand-in for GRADEX: a property sheet entry, whether it must be set, and the class it references.
package com.teradyne.ds.gradex.beans;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class ObjectPropertyDescriptor extends PropertyDescriptor
{
    private int mandatory;
    private Class<?> referenceClass;

    public ObjectPropertyDescriptor(String name, Class<?> beanClass) throws IntrospectionException
    {
        super(name, beanClass);
    }

    protected ObjectPropertyDescriptor(String name, Class<?> beanClass, String read, String write) throws IntrospectionException
    {
        super(name, beanClass, read, write);
    }

    public int getMandatory()
    {
        return mandatory;
    }

    public void setMandatory(int mandatory)
    {
        this.mandatory = mandatory;
    }

    public Class<?> getReferenceClass()
    {
        return referenceClass;
    }

    public void setReferenceClass(Class<?> referenceClass)
    {
        this.referenceClass = referenceClass;
    }
}
