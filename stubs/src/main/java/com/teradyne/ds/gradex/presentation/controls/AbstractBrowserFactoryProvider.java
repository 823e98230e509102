// Stand-in for GRADEX: makes the Swing parts of browser presenters.
package com.teradyne.ds.gradex.presentation.controls;

import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserPresenterControlPaneInDia;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

public abstract class AbstractBrowserFactoryProvider
{
    private static final AbstractBrowserFactoryProvider FACTORY = new AbstractBrowserFactoryProvider()
    {
    };

    public static AbstractBrowserFactoryProvider getFactory()
    {
        return FACTORY;
    }

    public JComponent createBrowserPresenterControlPane(PresenterSupport presenter)
    {
        return new BrowserPresenterControlPaneInDia();
    }

    public JScrollPane createBrowserScrollPane(Component view)
    {
        return new JScrollPane(view);
    }

    public JLabel createBrowserLabel(String text)
    {
        return new JLabel(text);
    }
}
