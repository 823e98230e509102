// Stand-in for GRADEX: a field of a presenter (label and value).
package com.teradyne.ds.gradex.authoring;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.message.MessagePropertyDescriptor;
import com.teradyne.ds.gradex.service.ServiceSelector;
import com.teradyne.ds.gradex.value.ValueObserverModel;

public abstract class PresenterFieldItem extends GrAtom
{
    @Override
    protected Nucleus createNucleus()
    {
        return new PresenterFieldItemNucleus();
    }

    public abstract ValueObserverModel getObserver();

    public abstract ServiceSelector getServiceSelector();

    public abstract String getValueAsString();

    public abstract GrAtom getValueAtom();

    public Object getText()
    {
        return ((PresenterFieldItemNucleus) getNucleus()).getText();
    }

    public void setText(Object text)
    {
        Object old = ((PresenterFieldItemNucleus) getNucleus()).setText(text);
        firePropertyChange("text", old, text);
    }

    /** The label. */
    public MessageModel getTextAsMessage()
    {
        return MessagePropertyDescriptor.getMessageModel(this, getText());
    }
}
