/*
 * Builds a status strip of four etched label cells. Three fixed-width cells of 400, 150 and 150
 * pixels sit to the west, and the last cell stretches over the remaining width. Each cell keeps
 * the prefix it was built with, and setText shows that prefix followed by the new text. The two
 * cells built with three spaces therefore always keep that indent. The cells are public fields, so
 * owners write to them directly.
 */
package com.mineto;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class StatusBar extends JPanel {
	private static final long serialVersionUID = 3257281439941669689L;

	public StatusPanel _status;
	public StatusPanel _sessions;
	public StatusPanel _users;
	public StatusPanel _domains;

	public StatusBar() {
		setLayout(new BorderLayout());
		_status = new StatusPanel("", 400);
		_sessions = new StatusPanel("   ", 150);
		_users = new StatusPanel("   ", 150);
		_domains = new StatusPanel("");
		Box bh = Box.createHorizontalBox();
		bh.add(_status);
		bh.add(_sessions);
		bh.add(_users);
		add(bh, BorderLayout.WEST);
		add(_domains, BorderLayout.CENTER);
	}

	public class StatusPanel extends JPanel {
		private static final long serialVersionUID = 3257291314054640432L;
		private JLabel lab = new JLabel();
		private String pref;

		public StatusPanel(String prefix, int width) {
			pref = prefix;
			lab.setFont(new Font("Tahoma", Font.BOLD, 11)); // NOI18N

			lab.setText(pref);
			Box bvv = Box.createVerticalBox();
			// The 16-pixel vertical strut gives the cell its minimum height even while the label
			// is empty.
			bvv.add(Box.createVerticalStrut(16));
			setLayout(new BorderLayout());
			setBorder(BorderFactory.createEtchedBorder());
			Box bh = Box.createHorizontalBox();
			// The strut in the south sets the cell's minimum width, for example 400 pixels for the
			// first cell.
			bh.add(Box.createHorizontalStrut(width));
			add(bh, BorderLayout.SOUTH);
			add(bvv, BorderLayout.WEST);
			add(lab, BorderLayout.CENTER);
		}
		
		public StatusPanel(String prefix) {
			pref = prefix;
			lab.setFont(new Font("Tahoma", Font.BOLD, 11)); // NOI18N

			lab.setText(pref);
			Box bvv = Box.createVerticalBox();
			bvv.add(Box.createVerticalStrut(16));
			setLayout(new BorderLayout());
			setBorder(BorderFactory.createEtchedBorder());
			Box bh = Box.createHorizontalBox();
			// Glue instead of a strut gives this cell no fixed width, so it takes whatever space
			// the centre of the layout offers.
			bh.add(Box.createHorizontalGlue());
			add(bh, BorderLayout.SOUTH);
			add(bvv, BorderLayout.WEST);
			add(lab, BorderLayout.CENTER);
		}

		public void setText(String text) {
			lab.setText(pref + text);

		}

	}

}
