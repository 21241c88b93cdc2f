/*
 * Turns each selected file into a WebDAV DeleteAction on its href path; onResult removes the given
 * path from WebDavManager's records.
 */
package com.talletia.ispace.ui.action;

import android.os.Handler;

import com.talletia.ispace.WebDavManager;
import com.talletia.ispace.dav.FileOperationTask;
import com.talletia.ispace.dav.action.DavAction;
import com.talletia.ispace.dav.action.DeleteAction;
import com.talletia.ispace.model.FileInfo;
import com.talletia.ispace.core.TaskKey;

import java.util.ArrayList;

class DeleteTask extends FileOperationTask {
	final DeleteConfirmListener owner;
	DeleteTask(DeleteConfirmListener owner, Handler host, ArrayList files, int resultWhat) {
		super(host, files, resultWhat);
		this.owner = owner;
	}

	@Override
	public DavAction createRequest(FileInfo file, String destPathPrefix, int reqcode) {
		// The tag is reached through the confirm listener's owning BottomMenuAction, so these keys
		// differ from copy and move keys only by the DeleteReq prefix.
		TaskKey aKey = new TaskKey("DeleteReq", owner.owner.tag, reqcode);
		DeleteAction action = new DeleteAction(WebDavManager.getInstance().getSardine(), aKey);
		// Deletion needs no destination, so destPathPrefix is ignored.
		action.setPath(file.getHref().getPath());
		
		return action;
	}

	@Override
	public void onResult(String fromPath, String toPath) {
		WebDavManager.getInstance().removeItem(toPath);
	}

	
}
