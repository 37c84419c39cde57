/*
 * Shows a four-column table of file rows held in the list rows, which the table model received at
 * construction and which the panel then changes in place. Callers replace the contents through
 * pushRows or empty them with clearRows, and each change ends with repaintShow. A mouse click
 * stores the selected row as _currentFile. The Delete button asks for confirmation, removes that
 * row and passes it to the keys panel of the owning MainCryper.
 */
package com.mineto;

import com.MainCryper;
import com.common.IconMaker;
import com.common.MenuToolBar;
import com.common.ToolButton;
import com.garvirel.AdvancedTableModel;
import com.garvirel.FileRow;
import com.garvirel.ITableRow;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class CryptPanel extends JPanel {

	private static final long serialVersionUID = 3257568403752696118L;
	private MainCryper _mainPanel;

	private String _columnNames[] = {"NN", "File Name", "Crypted Name", "Crypted"};
	private JTable table;
	
	private ArrayList<ITableRow> rows = new ArrayList<ITableRow>();
	private File currDir;

	private AdvancedTableModel amodel;

	private FileRow _currentFile;
	
	// Toggles visibility to force the table to refresh its contents
	public void repaintShow() {
		table.setVisible(false);
		table.setVisible(true);
	}

	private String saveTableToText() {
		return null;
	}


	private void printTable() {
	}

	public void clearRows() {
		rows.clear();
		repaintShow();
	}

	
	/**
	 * Returns the live list itself, so a caller that edits it changes what the table shows at the
	 * next repaint.
	 */
	public ArrayList getRows() {
		return rows;
	}
	
	/**
	 * Replaces rather than appends, since the list is emptied first; passing the panel's own list
	 * from getRows therefore leaves it empty, because it is cleared before it is copied from.
	 */
	public void pushRows(ArrayList rowsList) {
		clearRows();
		rows.addAll(rowsList);
		repaintShow();
	}
	
	public JTable getTable() {
		return table;
	}

	
	public CryptPanel(MainCryper mainPan) {
		super();

		this._mainPanel = mainPan;
		
		setLayout(new BorderLayout());

		amodel = new AdvancedTableModel(rows, _columnNames);
		table = new JTable(amodel);
		
		table.addMouseListener(new SelectRow());

		amodel.setTable(table);

		table.getColumnModel().getColumn(0).setMaxWidth(50);

		JScrollPane scrollPane = new JScrollPane(table);

		add(scrollPane, BorderLayout.CENTER);
		add(new GridToolBar(_mainPanel.getMainMenu(), "Crypt", KeyEvent.VK_C), BorderLayout.NORTH);
	}

	class SelectRow extends MouseAdapter {
		public void mouseClicked(MouseEvent e) {
			// Only the selection count is checked; the view index then goes through getTrueIndexOf
			// before rows is indexed, the same mapping the Delete button uses.
			if (table.getSelectedRowCount() > 0) {
				_currentFile = (FileRow) rows.get(amodel.getTrueIndexOf(table
						.getSelectedRow()));
			}
		}
	}

	private class GridToolBar extends MenuToolBar {

		private static final long serialVersionUID = 3258688823398250289L;

		public GridToolBar(JMenuBar menuBar, String tbName, int mnemonic) {

			super(menuBar, tbName, mnemonic);

			addButton(new DeleteButton());

			setFloatable(false);
		}

		private class DeleteButton extends ToolButton {

			private static final long serialVersionUID = 3258407339798508342L;

			public DeleteButton() {
				super("Delete", IconMaker
						.getIcon(IconMaker.DELETE_ICON));
				createMenuItem("Delete", KeyEvent.VK_4, -1);
			}

			public void runClick() {
				if (table.getSelectedRowCount() > 0) {
					// The prompt shows column 1 of the selected row.
					if (JOptionPane.showConfirmDialog(_mainPanel,
							"Are you trying on delete the file -  "
									+ amodel.getValueAt(amodel
											.getTrueIndexOf(table.getSelectedRow()),
											1).toString(), "   Are you sure ?",
											JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
						// The row removed is the one the prompt named, and its key loses it.
						_mainPanel.getKeysPanel().removeFileFromKey(
								(FileRow) rows.remove(amodel.getTrueIndexOf(table.getSelectedRow())));
						// Cleared whether or not it pointed at the removed row, so it stays null
						// until the next click.
						_currentFile = null;
						repaintShow();
					}
				}
			}
		}

	}

}
