/*
 * Shows a table of chosen files held in the list rows, each row starting with the file's absolute
 * path in both of its values. The Load button opens a multi-select file chooser, appends one
 * FileRow per chosen file through setFiles and points both directory panels at the chooser's
 * folder. setDestPath and the Edit Dest button rewrite value 1 of rows, while Delete, Clear and
 * Refresh change or redraw the list, each ending with repaintShow.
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

import javax.swing.JFileChooser;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class EncryptFileListPan extends JPanel {

	private static final long serialVersionUID = 3761124950983127863L;
	public String _path;
	private File _files[];

	private String _columnNames[] = {"NN", " Name Source", "Name Dest", "Over"};
	private JTable table;
	private File currDir;
	private MainCryper _mainPanel;
	private DirNamePanel _srcDir;
	private DirNamePanel _destDir;

	private ArrayList<ITableRow> rows = new ArrayList<ITableRow>();

	// Toggles visibility to force the table to refresh its contents
	public void repaintShow() {
		table.setVisible(false);
		table.setVisible(true);
	}

	public EncryptFileListPan(MainCryper owner, DirNamePanel srcDir, DirNamePanel destDir) {
		super();
		_mainPanel = owner;
		_srcDir = srcDir;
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

	/**
	 * Empties rows but leaves _files, so getSelectedFiles still returns the last loaded array.
	 */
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
	 * Appends rather than replaces, so two loads keep the rows of both while _files holds only the
	 * latest array. For /in/a.txt both row values start as "/in/a.txt" until setDestPath or Edit
	 * Dest changes value 1.
	 */
	public void setFiles(File[] files){
		_files = files;
		for (int i = 0; i < _files.length; i++) {
			rows.add(new FileRow(files[i].getAbsolutePath(), files[i].getAbsolutePath(), files[i]));
		}
		repaintShow();
	}

	/**
	 * Value 1 is rebuilt from dPath, the separator and the file's own name, discarding any edited
	 * name: with dPath "/out" and file /in/a.txt on a '/' system it becomes "/out/a.txt".
	 */
	public void setDestPath(String dPath) {
		for (int i = 0; i < rows.size(); i++) {
			FileRow frow = (FileRow) rows.get(i);
			frow.setValueAt(dPath + File.separator + frow.getFile().getName(), 1);
		}
		repaintShow();
	}

	
	private class GridToolBar extends MenuToolBar {

		private static final long serialVersionUID = 3833184748339213107L;


		public GridToolBar(JMenuBar menuBar, String tbName, int mnemonic) {

			super(menuBar, tbName, mnemonic);

			addButton(new LoadButton());
			addButton(new DeleteButton());
			addButton(new ClearButton());
			addButton(new RefreshButton());
			addButton(new EditDestNameButton());

			setFloatable(false);
		}

		private class LoadButton extends ToolButton {

			private static final long serialVersionUID = 3834024753781617971L;


			public LoadButton() {
				super("Load", IconMaker.getIcon(IconMaker.LOAD_ICON));
				createMenuItem("Load", KeyEvent.VK_9, KeyEvent.ALT_MASK);
			}

			public void runClick() {
				JFileChooser chooser = new JFileChooser();

				if (currDir != null)
					chooser.setSelectedFile(currDir);

				chooser.setDialogType(JFileChooser.OPEN_DIALOG);
				chooser.setMultiSelectionEnabled(true);
				int returnVal = chooser.showOpenDialog(_mainPanel);
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					// The chooser's current folder, not one of the picked files, is stored, so it
					// is what both directory panels receive and what the next Load preselects.
					currDir = chooser.getCurrentDirectory();

					setFiles(chooser.getSelectedFiles());
					
					// setCurrDir on the destination panel only updates that panel's field and
					// currDir, not the rows, so value 1 keeps the source path until a directory is
					// picked there.
					_srcDir.setCurrDir(currDir);
					_destDir.setCurrDir(currDir);
				}
			}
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
				// Returns early when nothing is selected, since getSelectedRow then gives -1.
				if (table.getSelectedRow() == -1)
					return;
				rows.remove(table.getSelectedRow());
				repaintShow();
			}
		}

		private class ClearButton extends ToolButton {

			private static final long serialVersionUID = 3761404209790464565L;


			public ClearButton() {
				super("Clear", IconMaker.getIcon(IconMaker.CLEAR_ICON));
				createMenuItem("Clear", KeyEvent.VK_C, -1);
			}

			public void runClick() {
				cleanFiles();
			}
		}

		private class EditDestNameButton extends ToolButton {

			private static final long serialVersionUID = 3761404209790464565L;


			public EditDestNameButton() {
				super("Edit Dest", IconMaker.getIcon(IconMaker.EDIT_ICON));
				createMenuItem("Edit Dest", KeyEvent.VK_E, -1);
			}

			public void runClick() {
				int selRow = table.getSelectedRow();
				if (selRow >= 0) {
					FileRow frow = (FileRow)rows.get(selRow);
					EditFileNameDialog dlg = new EditFileNameDialog(_mainPanel, frow.getValueAt(1).toString());
					if (dlg.isSaved()) {
						frow.setValueAt(dlg.getEditedName(), 1);
						repaintShow();
					}
					
				}
			}
		}

	}
}
