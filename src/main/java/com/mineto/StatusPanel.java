/*
 * Wraps a StatusBar in a 2-pixel margin on every side. Only its first, 400-pixel cell is exposed,
 * through setStatustext. That method replaces the cell's text after its empty prefix.
 */
package com.mineto;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.JPanel;

public class StatusPanel extends JPanel {
	private static final long serialVersionUID = 3258130262851334451L;
	private StatusBar sbar;

	public StatusPanel() {
		setLayout(new BorderLayout());
		Box bv = Box.createVerticalBox();
		bv.add(Box.createVerticalStrut(2));
		sbar = new StatusBar();
		bv.add(sbar);
		bv.add(Box.createVerticalStrut(2));
		Box bh = Box.createHorizontalBox();
		bh.add(Box.createHorizontalStrut(2));
		bh.add(bv);
		bh.add(Box.createHorizontalStrut(2));
		add(bh, BorderLayout.CENTER);

	}

	public void setStatustext(String text) {
		sbar._status.setText(text);
	}

}
