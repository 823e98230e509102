/*
 * Swing presenter for EcuContextDumper. present queues a "data is loading" panel on the event
 * thread, runs the dump on the calling thread, and then reports a result with no value. showGUI
 * builds that panel from a control pane with a scrollable text header. The static helpers build a
 * left-aligned HTML label row for reuse.
 */
package com.ixtatia.fusoko.ecuInfos.debug;

import com.ixtatia.FuSoKoCommon;
import com.teradyne.ds.gradex.presentation.PresenterResultEvent;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserPresenterControlPaneInDia;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class EcuContextDumperSwingPresenter extends PresenterSupport
{

	protected void present()
	{
		// Queued rather than built directly, so the panel is created on the event dispatch thread
		// while the dump runs here.
		SwingUtilities.invokeLater(() -> showGUI());

		//do the magic
		((EcuContextDumper) model).runInternals(context.getTacticContext());

		// Reported only after runInternals returns, so the tactic continues only once the file
		// exists or writing has failed.
		notifyResult(new PresenterResultEvent(this, null));
	}

	private void showGUI()
	{
		// Clears any earlier content before the new panel is added.
		removeContent();

		AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();
		BrowserPresenterControlPaneInDia controlPane = (BrowserPresenterControlPaneInDia) factory.createBrowserPresenterControlPane(this);
		controlPane.setOkVisible(-1);

		JPanel ecusPanel = new JPanel();
		ecusPanel.setLayout(new BoxLayout(ecusPanel, BoxLayout.Y_AXIS));
		ecusPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		ecusPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		ecusPanel.setAlignmentY(Component.TOP_ALIGNMENT);

		// Uses text block 7462, with the German loading message as the fallback.
		JPanel instructionPanel = buildTextHeader(factory, FuSoKoCommon.getTextBlockAsString("7462", "Die Daten werden geladen."), Color.BLACK); //$NON-NLS-1$ //$NON-NLS-2$
		ecusPanel.add(instructionPanel);

		ecusPanel.add(Box.createVerticalStrut(26));

		// Scrollpanel erstellen
		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.add(ecusPanel, BorderLayout.PAGE_START);
		mainPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());

		JScrollPane scrollPane = AbstractBrowserFactoryProvider.getFactory().createBrowserScrollPane(mainPanel);
		scrollPane.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());

		controlPane.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		controlPane.add(scrollPane, BorderLayout.CENTER);

		addContent(controlPane);
	}

	/**
	 * Builds a horizontal row holding the label with the standard font and the given colour.
	 */
	public static JPanel buildTextHeader(AbstractBrowserFactoryProvider browserFactory, String labelText, java.awt.Color fontColor)
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));

		JLabel label = browserFactory.createBrowserLabel(asHTML(labelText));
		label.setAlignmentX(JLabel.LEFT_ALIGNMENT);

		panel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		panel.add(label, BorderLayout.CENTER);
		panel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		label.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		label.setFont(SwingDeliveryUI.getStandardFont());
		label.setForeground(fontColor);

		// The strut gives the row a minimum height of 26 pixels, and the glue that follows keeps
		// the label pressed to the left.
		panel.add(Box.createVerticalStrut(26));

		panel.add(Box.createHorizontalGlue());

		return panel;
	}

	public static String asHTML(String s)
	{
		// Wrapping the text in HTML lets the JLabel break long text across lines.
		return "<html><body>" + s + "</body></html>"; // Um Zeilenumbruch zu erzwingen //$NON-NLS-1$ //$NON-NLS-2$
	}
}
