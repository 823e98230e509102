// Stand-in for GRADEX: a string property with its own read and write methods.
package com.teradyne.ds.gradex.beans;

import java.beans.IntrospectionException;

public class StringPropertyDescriptor extends ObjectPropertyDescriptor
{
    public StringPropertyDescriptor(String name, Class<?> beanClass, String read, String write) throws IntrospectionException
    {
        super(name, beanClass, read, write);
    }

    public void setStorageType(int storageType)
    {
        setValue("storageType", storageType);
    }

    public boolean getCheckEnabled()
    {
        return true;
    }
}
