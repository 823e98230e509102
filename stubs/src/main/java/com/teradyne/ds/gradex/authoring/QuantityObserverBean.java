// Stand-in for GRADEX: an observer of a quantity (an ECU ident value); what the ident display does not use answers nothing.
package com.teradyne.ds.gradex.authoring;

import com.teradyne.ds.gradex.authoring.quantity.ConverterBean;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.interactor.Trigger;
import com.teradyne.ds.gradex.interactor.TriggerLockedException;
import com.teradyne.ds.gradex.interactor.observer.QuantityListener;
import com.teradyne.ds.gradex.interactor.observer.QuantityObservation;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.quantity.Converter;
import com.teradyne.ds.quantity.Quantity;
import com.teradyne.ds.quantity.QuantityType;

import java.awt.Image;
import java.beans.PropertyChangeListener;

public interface QuantityObserverBean
{
    void observe(ObserverAttributes attributes, QuantityListener listener);

    QuantityObservation observeAndWait(ObserverAttributes attributes) throws Exception;

    default Converter[] getQuantityConverters()
    {
        return new Converter[0];
    }

    default MessageModel getDescription()
    {
        return null;
    }

    default MessageModel getName()
    {
        return null;
    }

    default void relinquishTrigger(Object holder)
    {
    }

    default Trigger requestTrigger(Class triggerType, ObserverAttributes attributes, Object holder) throws TriggerLockedException
    {
        return null;
    }

    default void addPropertyChangeListener(String propertyName, PropertyChangeListener listener)
    {
    }

    default void removePropertyChangeListener(String propertyName, PropertyChangeListener listener)
    {
    }

    default Quantity getQuantityValue()
    {
        return null;
    }

    default Quantity getQuantityValueAsType(QuantityType type)
    {
        return null;
    }

    default Object getValue()
    {
        return null;
    }

    default QuantityType getQuantityType()
    {
        return null;
    }

    default Image getIcon(int kind)
    {
        return null;
    }

    default int getComparison()
    {
        return 0;
    }

    default Quantity getObservationRange()
    {
        return null;
    }

    default ConverterBean[] getQuantityConverterBeans()
    {
        return null;
    }

    default QuantityObservation getQuantityObservation()
    {
        return null;
    }
}
