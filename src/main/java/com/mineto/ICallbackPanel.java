/*
 * Declares a single callback through which a panel is handed a list of rows.
 */
package com.mineto;

import java.util.ArrayList;

public interface ICallbackPanel {
	
	public void setPanelList(ArrayList pList);
}
