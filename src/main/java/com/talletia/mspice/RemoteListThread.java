/*
 * Builds the not-installed app list on a background thread and posts it to the manager's callback
 * handler as message 1, with the list in obj.
 */
package com.talletia.mspice;

import android.os.Message;

import com.talletia.mspice.adapter.item.AppItem;

import java.util.ArrayList;

class RemoteListThread extends Thread {
	final AppStoreManager manager;

	RemoteListThread(AppStoreManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		super.run();
		ArrayList<AppItem> res = manager.getRemoteItems();
		Message msg = Message.obtain(manager.callback, 1);
		msg.obj = res;
		msg.sendToTarget();
	}
}
