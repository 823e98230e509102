// Stand-in for GRADEX: a property holding a message, as a text or a reference to a message atom.
package com.teradyne.ds.gradex.message;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;

import java.beans.IntrospectionException;
import java.lang.reflect.Method;

public class MessagePropertyDescriptor extends ObjectPropertyDescriptor
{
    public MessagePropertyDescriptor(String name, Class<?> beanClass) throws IntrospectionException
    {
        super(name, beanClass);
    }

    public void setIsReadOnlyMethod(Method isReadOnlyMethod)
    {
        setValue("isReadOnlyMethod", isReadOnlyMethod);
    }

    /** The referenced message, or a message of the plain text; null when there is none. */
    public static MessageModel getMessageModel(GrAtom bean, Object message)
    {
        MessageModel model = bean.getRefObject(message, MessageModel.class);
        return model == null && message instanceof String ? new SimpleMessage((String) message) : model;
    }
}
