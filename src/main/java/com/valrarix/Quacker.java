/*
 * Tracks an evaluation period held as remaining days in the user Preferences node for this class.
 * With TIME_CONSTRAINT, the constructor loads the stored value (30 when absent) and starts a
 * one-second Swing timer. Each tick calls getHeadStr, which subtracts one second's worth of days,
 * writes the value back every tenth call and disposes the main frame once it reaches zero. The
 * timer shows the result in the main window title. The remaining methods store and read a string,
 * byte array or file name under one preference key.
 */
package com.valrarix;

import com.MainCryper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.prefs.Preferences;

import javax.swing.Timer;

/**
 * Class for check validation
 */
public class Quacker {
	public  final static int TIME_CONSTRAINT  =  0; 
	public  final static int PROPS_CONSTRAINT =  1; 

    private int _constraintType;
    private boolean isEvaluation = true;
    public boolean isEvaluation() {
    	return isEvaluation;
    }
    
    private int _maxLen = 2048;
    private float _dbf;
	private int _saveStep = 10; 
	private Timer mytim;
    
	public final static int MAX_USER_FILE_LEN = 5000;

    
    /**
     * Timer for time bomb 
     */    
	private class TimerAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			
			// The timer stops itself once isEvaluation is false, so the title stops updating.
			if (!isEvaluation) {
				mytim.stop();
				return;
			}
			MainCryper.getFrame().setTitle("  CiphersCrypers 1.2   Unregistered !!!   Evaluation period in days : " + getHeadStr());
		}
	}
    
    /**
     * constructor
     * @param constraintType
     */
	public Quacker(int constraintType) {
		_constraintType = constraintType; 
		// Only TIME_CONSTRAINT loads the period and starts the timer. Any other type leaves _dbf
		// at 0 and runs no timer.
		if (_constraintType == TIME_CONSTRAINT) {
			_dbf = getD();
			mytim = new Timer(1000, new TimerAction());
			mytim.start();
		}
	}
	
    
    /**
     * set the application title on the main window
     */
	public void showUserAttributes() {
		MainCryper.getFrame().setTitle("  CiphersCrypers 1.2  ");
	}
	
    
    /**
     * @return  the user rights as string (always empty)
     */
	private String getValidUserRightsString() {
		String s1 = "";
		
		return s1;
	}
	
    
    /**
     * save user data fileName to preferences
     */
	public void saveKeyDataToPrefs(String fname) {
		try {
			saveUserDataFileToPrefs(fname);  // save filename
		} 
		catch(Exception exc) {
			exc.printStackTrace();
		}
	}
	
	
    /**
     * Returns only the first line, or null for an empty file.
     */
    private String getUserDataStringFromFile(String fname) throws FileNotFoundException, IOException {
    	BufferedReader in = new BufferedReader(new FileReader(fname));
    	String buff = in.readLine();
		in.close();
		return buff;
	}
	
    
    private byte[] getUserDataArrayFromFile(String fname) throws FileNotFoundException, IOException {
    	BufferedInputStream in = new BufferedInputStream(new FileInputStream(fname));
    	byte[] buff = new byte[in.available()];
		in.read(buff);
		in.close();
		return buff;
	}
	
    
    /**
     * All the save and get methods here share one preference node and key, so each save replaces
     * whatever any of them stored last.
     */
    public void saveUserDataToPrefs(byte[] userData) {
		Preferences prefs = Preferences.userNodeForPackage(this.getClass());
		// save byte array
		prefs.putByteArray("vvv", userData);
	}
	
    
    public void saveUserDataToPrefs(String userData) {
		Preferences prefs = Preferences.userNodeForPackage(this.getClass());
		prefs.put("vvv", userData);
	}
    
	public String getUserDataFromPrefs() {
		Preferences prefs = Preferences.userNodeForPackage(this.getClass()); 
		return prefs.get("vvv", null);
	}
	
	public byte[] getUserByteDataFromPrefs() {
		Preferences prefs = Preferences.userNodeForPackage(this.getClass()); 
		return prefs.getByteArray("vvv", null);
	}
	
	public void saveUserDataFileToPrefs(String userDataFile) {
		Preferences prefs = Preferences.userNodeForPackage(this.getClass());
		prefs.put("vvv", userDataFile);
	}
	
    
	public String getUserDataFileFromPrefs() {
		Preferences prefs = Preferences.userNodeForPackage(this.getClass()); 
		return prefs.get("vvv", null);
	}
	
	
	/**
	 * Evaluation period, decreased by one second per call
	 * @return remaining days as string
	 */
	public String getHeadStr() {		
		// _saveStep counts down from 10, so with the one-second timer the period is persisted
		// about every ten seconds and a restart loses at most ten ticks.
		_saveStep--;
		if(_saveStep == 0) {
			setD();
			_saveStep = 10;
		}
		// The check runs before the decrement, so the frame is disposed on the call after the
		// value falls to zero or below. The method still returns a string on that call.
		if(_dbf <= 0f)  MainCryper.getFrame().dispose();
		// One call removes 1/86400 of a day, so the default 30 days lasts 2,592,000 calls, one per
		// second.
		_dbf = (float) (_dbf - 1.0 / (60 * 60 * 24)); 
		return (new Float(_dbf)).toString();		
	}
	
	
	/**
	 * set time period value
	 */
	public void setD() {
		Preferences prefs = Preferences.userNodeForPackage(this.getClass());
		prefs.putFloat("xxx", _dbf);
	}
	
    
    /**
     * read time period value
     * @return
     */
	public float getD() {
		Preferences prefs = Preferences.userNodeForPackage(this.getClass());
		return prefs.getFloat("xxx", 30f);
	}
	
    
    /**
     * @return name-length len
     */
	public int get_maxLen() {
		return _maxLen;
	}
	
}
