/*
 * Gates Android log calls behind a static on/off flag, and can copy the whole device log into a
 * file by running a logcat process in the background. setFileLogging starts that process once and
 * keeps its handle so that a later call with false can destroy it. Repeated calls with the same
 * state do nothing beyond recording the file name.
 */
package com.talletia.mspice.util;

import android.util.Log;

import com.talletia.mspice.AppBootstrap;
import com.talletia.mspice.AppConfig;

import java.io.IOException;

/**
 * <p>
 * 记录日志
 * 
 */
public abstract class Logger2 {
	private static final String TAG = Logger2.class.getSimpleName();

	private static boolean debugEnabled = false;
	private static Process logcatProcess = null;
	public static String logFileName;

	private static void startLogToFile(String file) {
		debug(TAG, "log2File : " + file);
		try {
			// Clears the existing log buffer first, then writes time-stamped entries of every tag
			// at verbose level to the file, rotating at 4096 KB with three rotated files kept.
			Runtime.getRuntime().exec(new String[] { "logcat", "-c" });
			logcatProcess = Runtime.getRuntime().exec(
					new String[] { "logcat", "-v", "time", "-f", file, "-r", "4096", "-n", "3", "*:V" });
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void setEnabled(boolean isOpen)
	{
		debugEnabled = isOpen;
	}
	
	public static void setDefaultFileLogging(boolean isOpen)
	{
		AppConfig config = new AppConfig();
		setFileLogging(isOpen, config.getLogFileName());
	}
	
	public static void setFileLogging(boolean isOpen, String fileName)
	{
		logFileName = fileName;
		
		boolean isRunning = logcatProcess != null;
		if (isOpen && !isRunning)
			startLogToFile(AppBootstrap.getDataDir() + fileName);
		else if (!isOpen && isRunning) {
			logcatProcess.destroy();
			logcatProcess = null;
		}
	}
	
	public static boolean isEnabled()
	{
		return debugEnabled;
	}

	public static void verbose(String tag, String msg)
	{
		if (debugEnabled)
			Log.v(tag, msg);
	}
	
	public static void debug(String tag, String msg)
	{
		if (debugEnabled)
			Log.d(tag, msg);
	}

	public static void info(String tag, String msg)
	{
		if (debugEnabled)
			Log.i(tag, msg);
	}

	public static void warn(String tag, String msg)
	{
		if (debugEnabled)
			Log.w(tag, msg);
	}
	
	public static void error(String tag, String msg)
	{
		if (debugEnabled)
			Log.e(tag, msg);
	}
}
