/*
 * Runs one listing action on its own thread and posts the resulting TaskInfo to the owner's
 * internalHandler with the key type as what, so listStep 1 arrives as a finished listing.
 */
package com.talletia.ispace.dav;

import android.os.Message;

import com.talletia.ispace.core.TaskInfo;
import com.talletia.ispace.dav.action.ListAction;

class ListRequestThread extends Thread {

	final CategoryListTask owner;
	final ListAction request;
	
	ListRequestThread(CategoryListTask owner, ListAction request) {
		this.owner = owner;
		this.request = request;
	}
	
	public void run() {
		super.run();
		TaskInfo info = request.createInfo();
		Message msg = Message.obtain(owner.internalHandler);
		msg.what = request.getTaskKey().getType();
		msg.obj = info;
		msg.sendToTarget();
	}
}
