/*
 * Runs the encryption or decryption of the dialog's file list on its own thread, which starts as
 * soon as it is constructed. Rows are processed in list order, and each is handed this thread,
 * which holds the progress counters and the stop flag. The dialog's exit is called only after
 * every row is done.
 */
package com;

import com.selbenor.ICryptDialog;
import com.garvirel.FileRow;

import java.util.ArrayList;

public class FileProcessThread extends Thread
{
	private ArrayList		_files;
	private ICryptDialog	_mainPan;
	private long			_progress	= 0;
	private long			_progressMax	= 0;
	private volatile boolean	isStop			= false;
	private boolean			_isEncrypt;
	/**
	 * @return Returns the _progressMax.
	 */
	public long getProgressMax()
	{
		return _progressMax;
	}
	/**
	 * @param progressMax The _progressMax to set.
	 */
	public void setProgressMax(long progressMax)
	{
		// Setting a new maximum also restarts the count from zero.
		this._progress = 0;
		this._progressMax = progressMax;
	}
	/**
	 * @return Returns the isStop.
	 */
	public boolean isStop()
	{
		return isStop;
	}
	/**
	 * @param isStop The isStop to set.
	 */
	public void setStop(boolean isStop)
	{
		this.isStop = isStop;
	}
	public void setProgress(long progress)
	{
		this._progress = progress;
	}
	public void addProgress(int progress)
	{
		this._progress += progress;
	}
	public long getProgress()
	{
		return _progress;
	}
	public void setStop()
	{
		isStop = true;
	}

	public FileProcessThread(ICryptDialog mainPan, boolean isEncrypt)
	{
		_mainPan = mainPan;
		_files = _mainPan.getFiles();
		_isEncrypt = isEncrypt;
		start();
	}

	public void run()
	{
		for (int i = 0; i < _files.size(); i++)
		{
			// Stop is checked only between rows, and returning here skips _mainPan.exit().
			if (isStop)
				return;
			if (_isEncrypt)
			{
				((FileRow) _files.get(i)).encrypt(this);
			}
			else
			{
				((FileRow) _files.get(i)).decrypt(this);
			}
		}
		_mainPan.exit();

	}
}
