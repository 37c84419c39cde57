/*
 * Contract for a crypt dialog: it exposes its file rows, takes a destination path, and can be
 * closed.
 */
package com.selbenor;

import com.garvirel.ITableRow;

import java.util.ArrayList;

public interface ICryptDialog {
    public abstract void setDestPaths(String dpath);
    public void exit();
    public ArrayList<ITableRow>  getFiles();
    

}
