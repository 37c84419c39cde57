package com.common;

import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class IconMaker {
	private static HashMap<String,ImageIcon> icons = new  HashMap<String,ImageIcon>();
	public static String DELETE_ICON="delete.gif";
	public static String LOAD_ICON="Folder.gif";
	public static String CLEAR_ICON="RecycleBin.gif";
	public static String EXECUTE_ICON="Execute.gif";
	public static String PROCESS_ICON="Configure.gif";
	public static String EXIT_ICON="Exit.gif";
	public static String DEFAULT_ICON="dbcancel.gif";
	public static String FILTER_ICON="filter-2.gif";
	public static String PRINT_ICON="print.gif";
	public static String REFRESH_ICON="refresh.gif";
	public static String BREAK_ICON="stop.gif";
	public static String ABOUT_ICON="Users.gif";
	public static String HELP_ICON="help.gif";
	public static String MAIL_ICON="mail.gif";
	public static String EDIT_ICON="edit.gif";
	public static String OK_ICON="Tick.gif";
	public static String SAVE_ICON="save.gif";
	public static String CUSTOMIZE_ICON="hammer.gif";
	public static String KEY_ICON="Key.gif";
	public static String SAVE_ALL_ICON="saveall.gif";
	public static String ENCRYPT_ICON="BoxClosed.gif";
	public static String DECRYPT_ICON="BoxOpen.gif";
	public static String HOME_ICON="home.gif";
	public static String NEW_ICON="new.gif";
	public static String REG_ICON="UserEdit.gif"; 

	/**
	 * Loads an icon from the classpath, caching it by name.
	 * @param name resource name
	 * @return the icon, or null if it could not be loaded
	 */
	public static Icon getIcon(String name) {
		ImageIcon ic=null;
		try {
      	  if(icons.containsKey(name))
      		return icons.get(name);
		  ic = new ImageIcon(IconMaker.class.getClassLoader().getResource(name));
      	 icons.put(name, ic);
		} catch (Exception e) {
      	  e.printStackTrace();
		}
		return ic;
	}
	
	/**
	 * Loads an image icon from the classpath without caching.
	 * @param name resource name
	 * @return the icon, or null if it could not be loaded
	 */
	public static ImageIcon getImageIcon(String name) {
		try {
		  return new ImageIcon(IconMaker.class.getClassLoader().getResource(name));
		} catch (Exception e) {
      	  e.printStackTrace();
		}
		return null;
	}
}
