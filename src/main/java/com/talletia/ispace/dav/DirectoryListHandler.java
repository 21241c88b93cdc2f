/*
 * Handles SearchTask replies breadth-first. Message 1 queues every subdirectory, forwards entries
 * whose names contain the keyword to the caller under listWhat, drops the listed head and asks for
 * the next step. Message 2 lists the next queued directory; if the queue is empty or the task is
 * cancelled, it quits the worker Looper and posts errorWhat.
 */
package com.talletia.ispace.dav;

import android.os.Handler;
import android.os.Message;

import com.talletia.ispace.dav.result.ListResult;
import com.talletia.ispace.model.FileInfo;

import java.util.ArrayList;
import java.util.List;

class DirectoryListHandler extends Handler {

	final SearchTask owner;
	
	DirectoryListHandler(SearchTask owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Case 1 is listStep and case 2 is nextStep of SearchTask.
		switch (msg.what) {
		case 1: // listing of one directory received
			if (owner.cancelled) {
				owner.finished = true;
				owner.runLooper.quit();
				if (owner.errorWhat > 0 && owner.handler != null) {
					Message.obtain(owner.handler, owner.errorWhat).sendToTarget();
				}
				return;
			}
			List<FileInfo> items = ((ListResult) msg.obj).getItems();
			List<FileInfo> filters = new ArrayList<FileInfo>();
			for (FileInfo info : items) {
				if (info.isDirectory()) {
					owner.addPendingDir(info.getHref().getPath());
				}
				// String.contains is case-sensitive, and an empty keyword matches every name;
				// directories are queued whether or not they match, so deeper matches are still
				// found.
				if (info.getFileName().contains(owner.nameFilter)) {
					filters.add(info);
				}
			}
			if (owner.handler != null) {
				Message msg2 = Message.obtain(owner.handler, owner.listWhat);
				msg2.obj = filters;
				msg2.sendToTarget();
			}
			owner.pendingDirs.remove(0);
			owner.internalHandler.sendEmptyMessage(2);
			break;
			
		case 2: // list the next pending directory
			if (owner.cancelled) {
				owner.finished = true;
				owner.runLooper.quit();
				if (owner.errorWhat > 0 && owner.handler != null) {
					Message.obtain(owner.handler, owner.errorWhat).sendToTarget();
				}
				return;
			}
			if (owner.pendingDirs != null && owner.pendingDirs.size() > 0) {
				owner.listDirectory(owner.pendingDirs.get(0));
			} else {
				owner.finished = true;
				owner.runLooper.quit();
				if (owner.errorWhat > 0 && owner.handler != null) {
					Message.obtain(owner.handler, owner.errorWhat).sendToTarget();
				}
			}
			break;
		}
	}
}
