/*
 * On every broadcast, asks the connectivity service for the network of type 17. When that network
 * reports CONNECTED, it posts message 20012 to the handler supplied at construction and logs the
 * network through LogTool. The intent's contents are never read, so which broadcasts trigger the
 * check depends only on how the receiver is registered.
 */
package com.example.sslvpn_android_client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

public class DeviceStateReceiver extends BroadcastReceiver {

	public Handler mHandler = null;
	
	private static final String TAG = "DeviceStateReceiver";

	public final  static int NETWORK_TYPE_VPN = 17;
	
	public DeviceStateReceiver(Handler handler) {
		mHandler = handler;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) { 
		
		ConnectivityManager conn = (ConnectivityManager)context.getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conn.getNetworkInfo(NETWORK_TYPE_VPN);
		
		// No info for that type means no message is sent.
		if(networkInfo == null)
			return;
		
		if(networkInfo.getState() == NetworkInfo.State.CONNECTED) {
			// The handler must be non-null here; the message is handled later on the handler's own
			// thread.
			mHandler.sendEmptyMessage(20012);
			LogTool.Log(Log.INFO,TAG,"networkInfo = " + networkInfo.toString());
		}
		
	}
}
