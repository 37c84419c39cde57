/*
 * Shows a label and a combo box of keys; on every selection change it passes the selected KeyRow's
 * getEncrypted list to the optional ICallbackPanel.
 */
package com.mineto;

import com.garvirel.KeyRow;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class KeyNamePanel extends JPanel {

	private static final long serialVersionUID = 3905803067587836216L;

	private static final int strut = 5;

	private JComboBox _name;

	private ICallbackPanel _cbPanel;

	public KeyNamePanel(String label, ArrayList keys, ICallbackPanel cbPanel) {
		setLayout(new BorderLayout());
		_name = new KeyComboBox(keys.toArray());
		_cbPanel = cbPanel;

		Box bh = Box.createHorizontalBox();
 
		bh.add(Box.createHorizontalStrut(10));
		bh.add(new JLabel(label));
		bh.add(Box.createHorizontalStrut(strut));
		bh.add(_name);
		bh.add(Box.createHorizontalStrut(10));

		add(bh, BorderLayout.CENTER);
		// Selecting the first key during construction fires no action event, so the callback gets
		// its first list here; with a callback, keys must hold at least one KeyRow.
		if (_cbPanel != null) {
			KeyRow keyRow = (KeyRow)_name.getSelectedItem();
			_cbPanel.setPanelList(keyRow.getEncrypted());
		}

	}
	
	public Object getKey() {
		return _name.getSelectedItem();
	}
	
	public class KeyComboBox extends JComboBox implements ActionListener{

		private static final long serialVersionUID = 3257569490513507641L;


		public KeyComboBox(Object[] oArray) {
			super(oArray);
			addActionListener(this);
		}


		/**
		 * Reads the selection from the event source, which is this box, and casts it, so every
		 * item must be a KeyRow.
		 */
		public void actionPerformed(ActionEvent e) {
			JComboBox cb = (JComboBox)e.getSource();
			KeyRow keyRow = (KeyRow)cb.getSelectedItem();
			if (_cbPanel != null) {
				_cbPanel.setPanelList(keyRow.getEncrypted());
			}
		}
		
	}
}
