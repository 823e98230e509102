// Stand-in for GRADEX: the look of the delivery (runtime) UI.
package com.teradyne.ds.gradex.presentation.swing;

import java.awt.Color;
import java.awt.Font;

public final class SwingDeliveryUI
{
    private SwingDeliveryUI()
    {
    }

    public static Color getPresenterBackgroundColor()
    {
        return Color.WHITE;
    }

    public static Font getStandardFont()
    {
        return new Font(Font.DIALOG, Font.PLAIN, 14);
    }
}
