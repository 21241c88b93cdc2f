/*
 * Advances a FileOperationTask by one step per reply. A listing (1) of a deferred directory
 * becomes the new sourceItems. A finished operation (2) is shown as a toast, reported through
 * onResult and nextWhat, and followed by message 3, which drops the head and calls processNext.
 * Codes 5 to 7 make sure the target directory is freshly created, deleting an existing one first,
 * before it is listed, and code 8 steps the move cleanup.
 */
package com.talletia.ispace.dav;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zhejiang.mobile.R;
import com.talletia.ispace.dav.result.ActionResult;
import com.talletia.ispace.dav.result.ListResult;
import com.talletia.mspice.util.AppContext;

class OperationHandler extends Handler {

	final FileOperationTask owner;
	
	OperationHandler(FileOperationTask owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (owner.cancelled) {
			owner.finished = true;
			owner.notifyFinished();
		}
		switch (msg.what) {
		case 1: // directory listing received
			ListResult result = (ListResult) msg.obj;
			if (owner.cancelled) {
				owner.finished = true;
				owner.notifyFinished();
			}
			
			owner.sourceItems = result.getItems();
			// The directory is removed only now, because case 7 read its path from the head of
			// deleteItems.
			owner.deleteItems.remove(0);
			owner.processNext();
			
			break;
		case 2: // single operation finished
			if (msg.obj instanceof ActionResult) {
				ActionResult resultObj = (ActionResult) msg.obj;
				if (!resultObj.getSuccess()) {
					Toast.makeText(
							AppContext.getContext(),
							resultObj.getName()
									+ resultObj.getTitle()
									+ AppContext.getContext().getResources()
											.getString(R.string.directory_fail),
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(
							AppContext.getContext(),
							resultObj.getName()
									+ resultObj.getTitle()
									+ AppContext.getContext().getResources()
											.getString(R.string.directory_success),
							Toast.LENGTH_SHORT).show();
				}
				owner.onResult(resultObj.getSourcePath(), resultObj.getTargetPath());
			}
			if (owner.nextWhat > 0) {
				Message msg2 = Message.obtain(owner.resultHandler, owner.nextWhat);
				// The original reply object is forwarded unchanged, so the receiver can read the
				// source and target itself.
				msg2.obj = msg.obj;
				msg2.sendToTarget();
			}
			// A failure does not stop the batch: the head is dropped and processing continues
			// either way.
			owner.handler.sendEmptyMessage(3);
			break;
		case 3: // continue with the next source item
			owner.sourceItems.remove(0);
			if (owner.cancelled) {
				owner.finished = true;
				owner.notifyFinished();
			}
			owner.processNext();
			break;
		case 5: // existence check of the target directory
			ActionResult existResult1 = (ActionResult) msg.obj;
			final String path = existResult1.getPath();
			// An existing target is deleted first, with reply 6, so the directory is recreated
			// empty.
			if (existResult1.getSuccess()) {
				owner.deleteFile(path, 6);
			} else {
				owner.createDirectory(path);
			}
			break;
		case 6: // existing target directory deleted
			ActionResult existResult2 = (ActionResult) msg.obj;
			final String path2 = existResult2.getPath();
			owner.createDirectory(path2);
			break;
		case 7: // target directory created
			owner.downloadFile(owner.deleteItems.get(0).getHref().getPath());
			break;
		case 8: // moved item handled
			owner.moveItems.remove(0);
			owner.processMoves();
			break;
		}
	}
	
}
