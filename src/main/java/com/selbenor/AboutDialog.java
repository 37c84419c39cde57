/*
 * Shows a modal, fixed-size box of credit lines stacked vertically. The constructor builds the
 * content, sizes and centers the dialog, then shows it, so it returns only after the dialog is
 * closed.
 */
package com.selbenor;

import com.common.PositionUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class AboutDialog extends JDialog {
	 private static final long serialVersionUID = 3258412820210399031L;
	
	 public AboutDialog( Component owner)
	  {
	    // The owner's window ancestor is cast to Frame, so the owner must sit inside a Frame or in
	    // no window at all.
	    super((Frame)SwingUtilities.getWindowAncestor(owner),true);

	    this.getContentPane().setLayout(new BorderLayout());
	    this.getContentPane().add(getMainPan(),BorderLayout.CENTER);
        this.setFont(new Font("Tahoma",Font.BOLD,18));
	    this.setSize(200,120);
	    // Centering has to follow setSize, because setCentered reads the current width and height.
	    PositionUtilities.setCentered(this);
	    this.setResizable(false);
	    this.setVisible(true);
	  }

	 private Component getMainPan()
	 {
	  JPanel pan=new JPanel();
	  pan.setLayout(new FlowLayout(FlowLayout.CENTER));
	  
	  JLabel atxt=new JLabel("Designed by",JLabel.CENTER);
	  atxt.setBackground(new Color(110,210,255));
	  // The labels go in a vertical Box with 5-pixel struts between them, and the panel's
	  // FlowLayout centers that Box.
	  Box bv= Box.createVerticalBox();
	  bv.add(atxt);
	  bv.add(Box.createVerticalStrut(5));
	  atxt=new JLabel("Jane Roe");
	  atxt.setBackground(new Color(110,210,255));
	  bv.add(atxt);
	  bv.add(Box.createVerticalStrut(5));
	  atxt=new JLabel("contact@crypter.example");
	  atxt.setBackground(new Color(110,210,255));
	  bv.add(atxt);
	  bv.add(Box.createVerticalStrut(5));
	  atxt=new JLabel("(C) 2004-2005");
	  atxt.setBackground(new Color(110,210,255));
	  bv.add(atxt);
	  pan.add(bv);
      pan.setBorder(BorderFactory.createEtchedBorder());
	
	 return pan;
	 }
	
	
	
}
