// Stand-in for GRADEX: the control pane of a browser presenter, with its OK button.
package com.teradyne.ds.gradex.presentation.controls.indiacontrols;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

public class BrowserPresenterControlPaneInDia extends JPanel
{
    private final JButton ok = new JButton("OK");

    public BrowserPresenterControlPaneInDia()
    {
        super(new BorderLayout());
        add(ok, BorderLayout.SOUTH);
    }

    /** Shows the OK button for a positive value, hides it otherwise. */
    public void setOkVisible(int visible)
    {
        ok.setVisible(visible > 0);
    }
}
