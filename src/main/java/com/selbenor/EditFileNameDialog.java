/*
 * Modal dialog for editing a single file name in a FileNamePanel. The constructor loads the given
 * name and blocks while the dialog is shown. Afterwards callers check isSaved and read
 * getEditedName. OK marks the edit as saved, while Close just disposes and leaves isSaved false.
 */
package com.selbenor;

import com.common.IconMaker;
import com.common.PositionUtilities;
import com.common.ToolButton;
import com.mineto.FileNamePanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class EditFileNameDialog extends JDialog {
	private static final long serialVersionUID = 3258133565664211255L;
	private boolean isSaved = false;
    /**
     * Created as a field initializer, so it exists before the constructor builds the panel that
     * holds it.
     */
    private FileNamePanel _fname=new FileNamePanel(this,"");

	private class OKButton extends ToolButton {
		private static final long serialVersionUID = 3762816008473555506L;

		public OKButton() {
			super("OK", IconMaker.getIcon(IconMaker.OK_ICON));
		}

		public void runClick() {
			isSaved = true;
			dispose();
		}
	}

	private class CancelButton extends ToolButton {
		private static final long serialVersionUID = 3258131362279076150L;

		public CancelButton() {
			super("Close", IconMaker.getIcon(IconMaker.DEFAULT_ICON));
		}

		public void runClick() {
			dispose();
		}
	}

	private JPanel getButtonPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout());
		panel.add(new OKButton());
		panel.add(new CancelButton());
		panel.setBorder(BorderFactory.createEtchedBorder());
		return panel;
	}

	private JPanel getMainPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(_fname,BorderLayout.CENTER);
		panel.setBorder(BorderFactory.createEtchedBorder());
		return panel;
	}

	
	public EditFileNameDialog(Component owner, String strName) 	
	{
		super((Frame) SwingUtilities.getWindowAncestor(owner), true);
		this.setTitle("Editing");
		
		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add(getButtonPanel(), BorderLayout.SOUTH);
		this.getContentPane().add(getMainPanel(), BorderLayout.CENTER);
	    // The starting name is passed in after the panels are built and before the blocking
	    // setVisible call, so it is in place when the dialog opens.
	    _fname.setName(strName);
		this.setSize(700, 100);
		PositionUtilities.setCentered(this);
		this.setVisible(true);
	}

	public boolean isSaved() {
		return isSaved;
	}

    /**
     * Reads the panel's current value whichever button closed the dialog, so callers should test
     * isSaved first.
     */
    public String getEditedName() {
    	return _fname.getName();
    }

}
