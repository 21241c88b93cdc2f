/*
 * Gates logging so that nothing is printed while the public static flag stays false, its initial
 * value.
 */
package com.example.sslvpn_android_client;

import android.util.Log;

public class LogTool {

	public static boolean flag = false;
	
	public static void Log(int priority, String tag, String msg) {
		if(flag) {
			Log.println(priority, tag, msg);
		}
	}
	
	public static void printStackTrace(Exception e) {
		if(flag) {
			e.printStackTrace();
		}
	}
}
