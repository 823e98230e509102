// Stand-in for GRADEX: an authoring action on an atom, offered on its context menu.
package com.teradyne.ds.gradex.atom.customizer.action;

import com.teradyne.ds.gradex.base.Session;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.apache.logging.log4j.LogManager;

public abstract class ObjectAction extends AbstractAction
{
    protected ObjectAction(Session session, String name, int priority)
    {
        super(name);
        putValue("priority", priority);
    }

    public void setOnContextMenu()
    {
        putValue("onContextMenu", Boolean.TRUE);
    }

    protected abstract void actionPerformed() throws Exception;

    @Override
    public void actionPerformed(ActionEvent event)
    {
        try
        {
            actionPerformed();
        }
        catch (Exception e)
        {
            LogManager.getLogger(ObjectAction.class).error("Action failed: " + getValue(NAME), e);
        }
    }
}
