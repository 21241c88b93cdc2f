/*
 * Handles the replies of a CategoryListTask walk: message 1 carries one directory listing, whose
 * subdirectories are queued and whose files are sorted into category lists, and message 2 lists
 * the next queued directory or ends the walk; both stop on the cancelled flag by quitting the
 * worker Looper.
 */
package com.talletia.ispace.dav;

import android.os.Handler;
import android.os.Message;

import com.talletia.ispace.dav.result.ListResult;
import com.talletia.ispace.model.FileInfo;

import java.util.List;

class CategoryListHandler extends Handler {

	final CategoryListTask owner;
	
	CategoryListHandler(CategoryListTask owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1: // listing of one directory received
			if (owner.cancelled) {
				owner.finished = true;
				owner.runLooper.quit();
				// errorWhat is posted whenever the walk stops, whether by cancel or by an empty
				// queue, so it also serves as the done signal; a value of 0 or less posts nothing.
				if (owner.errorWhat > 0 && owner.handler != null) {
					Message.obtain(owner.handler, owner.errorWhat)
							.sendToTarget();
				}
				return;
			}
			List<FileInfo> items = ((ListResult) msg.obj).getItems();
			for (FileInfo info : items) {
				if (info.isDirectory()) {
					owner.addPendingDir(info.getHref().getPath());
				} else {
					owner.categorize(info);
				}
			}
			if (owner.handler != null) {
				Message msg1 = Message.obtain(owner.handler, owner.resultWhat);
				msg1.obj = items;
				msg1.sendToTarget();
			}
			// The head is the directory just listed, because case 2 always lists
			// pendingDirs.get(0); dropping it after its children are queued keeps a breadth-first
			// order, e.g. [ROOT] becomes [ROOT, a, b] and then [a, b].
			owner.pendingDirs.remove(0);
			owner.internalHandler.sendEmptyMessage(2);
			break;
			
		case 2: // list the next pending directory
			if (owner.cancelled) {
				owner.finished = true;
				owner.runLooper.quit();
				if (owner.errorWhat > 0 && owner.handler != null) {
					Message.obtain(owner.handler, owner.errorWhat)
							.sendToTarget();
				}
				return;
			}
			if (owner.pendingDirs != null && owner.pendingDirs.size() > 0) {
				owner.listDirectory(owner.pendingDirs.get(0));
			} else {
				owner.finished = true;
				owner.runLooper.quit();
				if (owner.errorWhat > 0 && owner.handler != null) {
					Message.obtain(owner.handler, owner.errorWhat)
							.sendToTarget();
				}
			}
			break;
		}
		
	}
	
}
