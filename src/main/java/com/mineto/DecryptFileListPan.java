/*
 * Shows a table of file rows held in the list rows and changed only in place. As an ICallbackPanel
 * it receives whole row lists through setPanelList, which swaps out the table contents.
 * setDestPath then rewrites value 0 of every row to a path under a chosen directory. The toolbar's
 * Delete, Refresh and Edit Dest buttons act on the selected table row, and every change to the
 * rows ends with repaintShow.
 */
package com.mineto;

import com.MainCryper;
import com.common.IconMaker;
import com.common.MenuToolBar;
import com.common.ToolButton;
import com.selbenor.EditFileNameDialog;
import com.garvirel.AdvancedTableModel;
import com.garvirel.FileRow;
import com.garvirel.ITableRow;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class DecryptFileListPan extends JPanel implements ICallbackPanel {

	private static final long serialVersionUID = 3761124950983127863L;
	public String _path;
	private File _files[];

	private String _columnNames[] = {"NN", "Name Dest", " Name Source", "Over"};
	private JTable table;
	private File currDir;
	private MainCryper _mainPanel;
	private DirNamePanel _destDir;

	private ArrayList<ITableRow> rows = new ArrayList<ITableRow>();

	// Toggles visibility to force the table to refresh its contents
	public void repaintShow() {
		table.setVisible(false);
		table.setVisible(true);
	}

	public DecryptFileListPan(MainCryper owner, DirNamePanel destDir) {
		super();
		_mainPanel = owner;
		_destDir = destDir;
		setLayout(new BorderLayout());

		AdvancedTableModel amodel = new AdvancedTableModel(rows, _columnNames);
		table = new JTable(amodel);
		amodel.setTable(table);
		
		table.getColumnModel().getColumn(0).setMaxWidth(50);
		table.getColumnModel().getColumn(3).setMaxWidth(60);

		JScrollPane scrollPane = new JScrollPane(table);

		add(scrollPane, BorderLayout.CENTER);
		add(new GridToolBar(_mainPanel.getMainMenu(), "Files", KeyEvent.VK_F), BorderLayout.NORTH);
	}

	public void cleanFiles() {
		rows.clear();
		repaintShow();
	}

	public File[] getSelectedFiles() {
		return _files;
	}

	public ArrayList<ITableRow> getFiles() {
		return rows;
	}
	

	/**
	 * Builds each destination from the directory, the platform separator and the row file's own
	 * name, discarding any name edited earlier: with dPath "/out" and file "a.txt" on a system
	 * using '/', value 0 becomes "/out/a.txt".
	 */
	public void setDestPath(String dPath) {
		for (int i = 0; i < rows.size(); i++) {
			FileRow frow = (FileRow) rows.get(i);
			frow.setValueAt(dPath + File.separator + frow.getFile().getName(), 0);
		}
		repaintShow();
	}

	
	private class GridToolBar extends MenuToolBar {

		private static final long serialVersionUID = 3833184748339213107L;


		public GridToolBar(JMenuBar menuBar, String tbName, int mnemonic) {

			super(menuBar, tbName, mnemonic);

			addButton(new DeleteButton());
			addButton(new RefreshButton());
			addButton(new EditDestNameButton());

			setFloatable(false);
		}


		private class RefreshButton extends ToolButton {

			private static final long serialVersionUID = 3761403097359922488L;


			public RefreshButton() {
				super("Refresh", IconMaker.getIcon(IconMaker.REFRESH_ICON));
				createMenuItem("Refresh", KeyEvent.VK_R, -1);
			}

			public void runClick() {
				repaintShow();
			}

		}

		private class DeleteButton extends ToolButton {

			private static final long serialVersionUID = 3257008765268931891L;

			public DeleteButton() {
				super("Delete", IconMaker.getIcon(IconMaker.DELETE_ICON));
				createMenuItem("Delete", KeyEvent.VK_D, -1);
			}

			public void runClick() {
				// getSelectedRow gives -1 when nothing is selected, and remove(-1) would throw, so
				// the method returns early.
				if (table.getSelectedRow() == -1)
					return;
				rows.remove(table.getSelectedRow());
				repaintShow();
			}
		}

		private class EditDestNameButton extends ToolButton {

			private static final long serialVersionUID = 3761404209790464565L;


			public EditDestNameButton() {
				super("Edit Dest", IconMaker.getIcon(IconMaker.EDIT_ICON));
				createMenuItem("Edit Dest", KeyEvent.VK_E, -1);
			}

			public void runClick() {
				// Edits value 0, the same value setDestPath writes, so a later setDestPath call
				// overwrites a name set here.
				int selRow = table.getSelectedRow();
				if (selRow >= 0) {
					FileRow frow = (FileRow)rows.get(selRow);
					EditFileNameDialog dlg = new EditFileNameDialog(_mainPanel, frow.getValueAt(0).toString());
					// The dialog is read right after it is built; only when isSaved reports true
					// are the row and table updated, so a cancelled edit leaves both as they were.
					if (dlg.isSaved()) {
						frow.setValueAt(dlg.getEditedName(), 0);
						repaintShow();
					}
					
				}
			}
		}

	}

	/**
	 * Replaces the rows with the given list rather than appending, so switching lists never mixes
	 * rows from two calls.
	 */
	@Override
	public void setPanelList(ArrayList pList) {
		rows.clear();
		rows.addAll(pList);
		repaintShow();
		
	}
}
