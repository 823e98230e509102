// Stand-in for GRADEX: the base of Swing presenters; content is shown in a window when a display exists.
package com.teradyne.ds.gradex.presentation.swing.presenters;

import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.PresenterModel;
import com.teradyne.ds.gradex.presentation.PresenterResultEvent;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;

import java.awt.Component;
import java.awt.GraphicsEnvironment;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public abstract class PresenterSupport
{
    protected PresenterModel model;
    protected Presentation context;
    private SimplePresenterListener listener;
    private Component content;
    private JFrame frame;

    public void show(PresenterModel model, Presentation context, SimplePresenterListener listener)
    {
        this.model = model;
        this.context = context;
        this.listener = listener;
        present();
    }

    protected abstract void present();

    public Component getContent()
    {
        return content;
    }

    protected void addContent(Component content)
    {
        this.content = content;
        if (!GraphicsEnvironment.isHeadless())
        {
            frame = new JFrame("GRADEX");
            frame.add(content);
            frame.setSize(480, 240);
            frame.setVisible(true);
        }
    }

    protected void removeContent()
    {
        content = null;
        if (frame != null)
        {
            frame.dispose();
            frame = null;
        }
    }

    /** Ends the presenter: its window closes and its listener is told. */
    protected void notifyResult(PresenterResultEvent event)
    {
        SwingUtilities.invokeLater(this::removeContent);
        listener.presenterResult(event);
    }
}
