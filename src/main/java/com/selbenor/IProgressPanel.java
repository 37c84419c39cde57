/*
 * Lets a caller push a progress value and maximum into a dialog and close it.
 */
package com.selbenor;

public interface IProgressPanel {
	public void exit();
	public void setProgress(int currentValue, int maxValue);
}
