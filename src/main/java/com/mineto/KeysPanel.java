/*
 * Shows the user's keys in a table and lets toolbar buttons create, edit, delete, clear, load,
 * save and print them. The table model is built over the panel's own `rows` list, which every
 * action changes directly before calling repaintShow. Clicking a row makes it the current key and
 * passes its encrypted file rows to the main window's crypt panel. Every create, edit or delete
 * then calls saveKeys. That method writes with the remembered file and password, or first opens a
 * dialog to obtain them.
 */
package com.mineto;

import com.MainCryper;
import com.common.IconMaker;
import com.common.MenuToolBar;
import com.common.ToolButton;
import com.selbenor.CreateKeyDialog;
import com.selbenor.LoadKeysDialog;
import com.selbenor.SaveKeysDialog;
import com.selbenor.TextEditDialog;
import com.garvirel.AdvancedTableModel;
import com.garvirel.FileRow;
import com.garvirel.ITableRow;
import com.garvirel.KeyRow;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PrinterException;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class KeysPanel extends JPanel {

	private static final long serialVersionUID = 3257572818978747956L;

	private MainCryper _mainPanel;
	private AdvancedTableModel amodel;
	private String _columnNames[] = { "NN", "Description", "Created", "Algorithm", "Key or Password" };
	private JTable table;
	/**
	 * The key file and password are set together from a successful save or load dialog. saveKeys
	 * can only write without asking when both are non-null.
	 */
	private String _keyFile = null;
	private String _passStr = null;
	/**
	 * This is the key whose file list the crypt panel shows. Only refreshEncrypted sets it, and
	 * delete and clear reset it to null.
	 */
	private KeyRow _currentkey;

	private ArrayList<ITableRow> rows = new ArrayList<ITableRow>();

	/**
	 * Hiding and reshowing the table makes Swing lay it out and repaint it, so changes made
	 * straight to `rows` become visible.
	 */
	public void repaintShow() {
		table.setVisible(false);
		table.setVisible(true);

	}

	private void printTable() {
		try {
			table.print();
		} catch (PrinterException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getMessage(), "Error ! ", JOptionPane.ERROR_MESSAGE);
		}

	}

	public void clearRows() {
		rows.clear();
	}

	public ArrayList getRows() {
		return rows;
	}

	/**
	 * Refills the existing list instead of replacing it, so the list handed to the table model in
	 * the constructor stays the one that changes.
	 */
	public void setRows(ArrayList rowsList) {
		clearRows();
		rows.addAll(rowsList);
		repaintShow();
	}

	public JTable getTable() {
		return table;
	}

	public KeysPanel(MainCryper mainPan) {
		_mainPanel = mainPan;
		setLayout(new BorderLayout());
		// The model receives `rows` and the table back, so the view and the data list are tied
		// together from here on.
		amodel = new AdvancedTableModel(rows, _columnNames);
		table = new JTable(amodel);
		table.addMouseListener(new SelectRow());
		amodel.setTable(table);

		// Column 0 is capped at 50 pixels. Column 3 starts 80 pixels wide but can still be
		// resized.
		table.getColumnModel().getColumn(0).setMaxWidth(50);
		table.getColumnModel().getColumn(3).setWidth(80);
		JScrollPane scrollPane = new JScrollPane(table);

		add(scrollPane, BorderLayout.CENTER);

		add(new GridToolBar(_mainPanel.getMainMenu(), "Keys", KeyEvent.VK_K), BorderLayout.NORTH);

	}

	/**
	 * Requires a current key from refreshEncrypted. After a delete, a clear or a load, or before
	 * any click, _currentkey is null.
	 */
	public void removeFileFromKey(FileRow frow) {
		_currentkey.removeEncrypted(frow);
		saveKeys();

	}

	class SelectRow extends MouseAdapter {

		@Override
		public void mouseClicked(MouseEvent e) {
			refreshEncrypted();
		}
	}

	public void refreshEncrypted() {
		// The selected view row is mapped through the model before indexing `rows`. With no
		// selection, the previous current key stays and its files are pushed again.
		if (table.getSelectedRowCount() > 0) {
			_currentkey = (KeyRow) rows.get(amodel.getTrueIndexOf(table.getSelectedRow()));
		}
		if (_currentkey != null) {
			_mainPanel.getCryptPanel().pushRows(_currentkey.getEncrypted());
		}

	}

	public void saveKeys() {

		// Both values must be known to save without a prompt. Otherwise the dialog is passed the
		// current file, which may be null, as its starting point.
		if ((_keyFile != null) && (_passStr != null)) {
			new SaveKeysDialog(_mainPanel, rows, _keyFile, _passStr);
		} else {
			LoadKeysDialog dlg;
			dlg = new LoadKeysDialog(_mainPanel, rows, _keyFile, LoadKeysDialog.SAVE_AND_UPLOAD);

			if (dlg.isSaved()) {
				_keyFile = dlg.get_keyFile();
				_passStr = dlg.get_passStr();

			} else {
				// A cancelled dialog leaves the file and password null, so the next change prompts
				// again. The rows stay only in memory.
				JOptionPane.showMessageDialog(_mainPanel, "Please select file and password for saving a keys !");
			}

		}

	}

	/**
	 * Forgetting the file and password makes the next save ask for them again. The current key
	 * is dropped with the rows.
	 */
	private void clearKeys() {
		rows.clear();
		_mainPanel.getCryptPanel().clearRows();
		_currentkey = null;
		_keyFile = null;
		_passStr = null;
		repaintShow();
	}

	private class GridToolBar extends MenuToolBar {

		private static final long serialVersionUID = 3258688823398250289L;

		public GridToolBar(JMenuBar menuBar, String tbName, int mnemonic) {
			super(menuBar, tbName, mnemonic);
			addButton(new GetKeyButton());
			addButton(new EditKeyDescriptionButton());
			addButton(new RefreshButton());
			addButton(new PrintButton());
			addButton(new SaveButton());
			addButton(new LoadButton());
			addButton(new DeleteButton());
			addButton(new ClearButton());
			setFloatable(false);
		}

		private class GetKeyButton extends ToolButton {

			private static final long serialVersionUID = 3906925673271605553L;

			public GetKeyButton() {
				super("Create Key", IconMaker.getIcon(IconMaker.KEY_ICON));
				createMenuItem("Create Key", KeyEvent.VK_1, -1);
			}

			public void runClick() {
				CreateKeyDialog keyDlg = new CreateKeyDialog(_mainPanel, "Creation of Key");
				if (keyDlg.isSaved()) {
					// The new key gets the current time as its creation date and is appended last.
					// It is saved before the table is redrawn.
					KeyRow keyB = new KeyRow(keyDlg.getDescription(), new Date(), keyDlg.getAlgorithm(),
							keyDlg.getResult());
					rows.add(keyB);
					saveKeys();
					repaintShow();
				}
			}

		}

		private class EditKeyDescriptionButton extends ToolButton {

			private static final long serialVersionUID = 3906925673271605553L;

			public EditKeyDescriptionButton() {
				super("Edit Key", IconMaker.getIcon(IconMaker.EDIT_ICON));
				createMenuItem("Edit Key", KeyEvent.VK_8, -1);
			}

			public void runClick() {
				if (table.getSelectedRowCount() > 0) {
					KeyRow krow = (KeyRow) rows.get(amodel.getTrueIndexOf(table.getSelectedRow()));
					TextEditDialog dlg = new TextEditDialog(KeysPanel.this, "Editing the key description",
							krow.getValueAt(0).toString());
					if (dlg.isSaved()) {
						// The edited text replaces the row's value at index 0, the same field the
						// dialog was filled from, before the list is saved.
						krow.setValueAt(dlg.getText().getText(), 0);
						saveKeys();
						repaintShow();
					}
				}
			}

		}

		private class SaveButton extends ToolButton {

			private static final long serialVersionUID = 3618983377722816822L;

			public SaveButton() {
				super("Save", IconMaker.getIcon(IconMaker.SAVE_ICON));
			}

			public void runClick() {
				LoadKeysDialog dlg = null;

				// Always opens the dialog, even when a file is already remembered. The file and
				// password change only if that dialog reports success.
				dlg = new LoadKeysDialog(_mainPanel, rows, _keyFile, LoadKeysDialog.SAVE_AND_UPLOAD);
				if (dlg.isSaved()) {
					_keyFile = dlg.get_keyFile();
					_passStr = dlg.get_passStr();
				}

			}

		}

		private class RefreshButton extends ToolButton {

			private static final long serialVersionUID = 3258133565714872373L;

			public RefreshButton() {
				super("Refresh", IconMaker.getIcon(IconMaker.REFRESH_ICON));
				createMenuItem("Refresh", KeyEvent.VK_3, -1);
			}

			public void runClick() {
				repaintShow();
			}

		}

		private class PrintButton extends ToolButton {

			private static final long serialVersionUID = 3257566221992866104L;

			public PrintButton() {
				super("Print", IconMaker.getIcon(IconMaker.PRINT_ICON));
				createMenuItem("Print", KeyEvent.VK_4, -1);
			}

			public void runClick() {
				printTable();
			}

		}

		private class LoadButton extends ToolButton {

			private static final long serialVersionUID = 3618983377722816822L;

			public LoadButton() {
				super("Load", IconMaker.getIcon(IconMaker.LOAD_ICON));
				createMenuItem("Load", KeyEvent.VK_5, -1);
			}

			public void runClick() {

				// Clearing first empties the list and forgets the file and password, so the load
				// dialog starts from an empty list and a null file.
				clearKeys();

				LoadKeysDialog dlg = null;

				dlg = new LoadKeysDialog(_mainPanel, rows, _keyFile, LoadKeysDialog.OPEN_AND_LOAD);
				if (dlg.isSaved()) {
					_keyFile = dlg.get_keyFile();
					_passStr = dlg.get_passStr();
				}
				// Redraws whether or not loading succeeded, so after a cancel the table shows
				// empty.
				repaintShow();

			}

		}

		private class DeleteButton extends ToolButton {

			private static final long serialVersionUID = 3257563997099077940L;

			public DeleteButton() {
				super("Delete", IconMaker.getIcon(IconMaker.DELETE_ICON));
				createMenuItem("Delete", KeyEvent.VK_6, -1);
			}

			public void runClick() {

				if ((table.getSelectedRowCount() > 0)

				) {
					if (JOptionPane.showConfirmDialog(_mainPanel,
							"Are you trying on delete the key -  "
									+ amodel.getValueAt(amodel.getTrueIndexOf(table.getSelectedRow()), 1).toString(),
							"   Are you sure ?", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
						// The crypt panel is cleared and the current key dropped because the
						// removed row may be the key whose files were on show. The file is then
						// saved without it.
						rows.remove(amodel.getTrueIndexOf(table.getSelectedRow()));
						_mainPanel.getCryptPanel().clearRows();
						_currentkey = null;
						saveKeys();
						repaintShow();
					}
				}
			}

		}

		private class ClearButton extends ToolButton {

			private static final long serialVersionUID = 3977017357698872112L;

			public ClearButton() {
				super("Clear", IconMaker.getIcon(IconMaker.CLEAR_ICON));
				createMenuItem("Clear", KeyEvent.VK_7, -1);
			}

			public void runClick() {

				// An empty list needs no confirmation.
				if (rows.size() == 0) {
					return;
				}
				if (JOptionPane.showConfirmDialog(_mainPanel, "Are you trying on delete the all keys ! ",
						"   Are you sure ?", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
					clearKeys();
				}

			}

		}

	}

}
