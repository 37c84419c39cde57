/*
 * A button whose clicks, and those of an optional paired menu item, all call runClick, which
 * subclasses override to do the actual work. Mouse clicks run it only while the button is enabled,
 * while the menu item calls it without checking that.
 */
package com.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class ToolButton extends JButton {
	private static final long serialVersionUID = 3256436989157847350L;
	/**
	 * Shared blank buffer of fixed width 14 used to pad labels; because it is static, it is
	 * refilled with spaces on each call.
	 */
	private static char[] nameLen=new char[14];
    private JMenuItem _menuItem;
    private int _mnemonic=-1;
    private int _modifier=-1;
    /**
     * Creates a menu item that triggers the same action as this button.
     * @param mname
     * @param mnemonic
     * @param modifier
     * @return
     */
    public JMenuItem createMenuItem(String mname,int mnemonic,int modifier)
    {
        _mnemonic=mnemonic;
        _modifier = modifier;
    	_menuItem = new JMenuItem(mname,_mnemonic);
    	_menuItem.addActionListener(new menuClick());
    	// The accelerator is set only for a positive modifier, and the item is kept so MenuToolBar
    	// can fetch it through getMenuItem.
    	if(_modifier >0)
    	_menuItem.setAccelerator(KeyStroke.getKeyStroke(_mnemonic,_modifier));
    	return _menuItem;
    	
    }
    
    public JMenuItem getMenuItem() {
		return _menuItem;
	}
    
    public ToolButton(String text,Icon bicon)
    {
     super(getButNameLen(text),bicon);      
     addMouseListener(new Click());
    }

    public ToolButton(Icon bicon, String text)
    {
     super(bicon);
     setToolTipText(text);     
     addMouseListener(new Click());
    }
    
    public ToolButton(String text) {
		super(text);
		setToolTipText(text);     
        addMouseListener(new Click());

	}

	/**
     * Centers the name inside a blank field of fixed width.
     * @param name
     * @return
     */
    private static String getButNameLen(String name)
    {
    	Arrays.fill(nameLen, ' ');
        StringBuffer buf=new StringBuffer(new String(nameLen));
        // For "OK" (length 2) the start is 14/2 - 2/2 = 6, so the name fills positions 6 and 7;
        // names of 14 or more characters start at 0 and replace all the padding.
        int middles=Math.max(0, nameLen.length / 2- name.length()/2);
        buf.replace(middles, middles+ name.length(), name);
     return buf.toString();
    }

    class Click extends MouseAdapter 
	{
	 public void mouseClicked(MouseEvent e) 
	  {  
		 if(isEnabled())
		   runClick();
	  }
	}
    
   class menuClick implements ActionListener
   {
        public void actionPerformed(ActionEvent e) 
         {  
    	   runClick();				
		  } 
    }

   // override this
   public void runClick() {}
}
