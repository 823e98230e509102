// Stand-in for GRADEX: an int property shown as a choice of tags, saved as XML tags.
package com.teradyne.ds.gradex.beans;

import java.beans.IntrospectionException;

public class EnumPropertyDescriptor extends ObjectPropertyDescriptor
{
    private String[] tags;

    public EnumPropertyDescriptor(String name, Class<?> beanClass) throws IntrospectionException
    {
        super(name, beanClass);
    }

    public String[] getTags()
    {
        return tags;
    }

    public void setTags(String[] tags)
    {
        this.tags = tags;
    }

    public void setXmlTags(String[] xmlTags)
    {
        setValue("xmlTags", xmlTags);
    }
}
