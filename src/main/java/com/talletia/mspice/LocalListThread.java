/*
 * Builds the installed-app list on a background thread, since loading may fetch over the network.
 * It posts the list to the manager's callback handler as message what, with the list in obj.
 */
package com.talletia.mspice;

import android.os.Message;

import com.talletia.mspice.adapter.item.AppItem;

import java.util.ArrayList;

class LocalListThread extends Thread {
	final AppStoreManager manager;
	final int what;

	LocalListThread(AppStoreManager manager, int what) {
		this.manager = manager;
		this.what = what;
	}

	@Override
	public void run() {
		super.run();
		ArrayList<AppItem> res = manager.getLocalItems();
		Message msg = Message.obtain(manager.callback, what);
		msg.obj = res;
		msg.sendToTarget();
	}
}
