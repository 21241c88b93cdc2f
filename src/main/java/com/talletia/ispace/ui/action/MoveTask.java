/*
 * Turns each selected file into a WebDAV MoveAction toward the destination prefix, and in onResult
 * tells WebDavManager that the item moved.
 */
package com.talletia.ispace.ui.action;

import android.os.Handler;

import com.talletia.ispace.WebDavManager;
import com.talletia.ispace.dav.FileOperationTask;
import com.talletia.ispace.dav.action.DavAction;
import com.talletia.ispace.dav.action.MoveAction;
import com.talletia.ispace.model.FileInfo;
import com.talletia.ispace.core.TaskKey;

import java.util.ArrayList;

class MoveTask extends FileOperationTask {
	final BottomMenuAction owner;
	MoveTask(BottomMenuAction owner, Handler host, ArrayList files, int resultWhat) {
		super(host, files, resultWhat);
		this.owner = owner;
	}

	@Override
	public DavAction createRequest(FileInfo file, String destPathPrefix, int reqcode) {
		TaskKey aKey = new TaskKey("MoveReq", owner.tag, reqcode);
		MoveAction action = new MoveAction(WebDavManager.getInstance().getSardine(), aKey);
		String srcPath = file.getHref().getPath();
		// Same naming as CopyTask: /dav/a/b.txt with prefix /dav/c/ moves to /dav/c/b.txt, and a
		// source ending in a slash yields an empty name, so the destination is the prefix alone.
		String fileName = srcPath.substring(srcPath.lastIndexOf("/") + 1);
		action.setSource(file.getHref().getPath());
		action.setDestination(destPathPrefix + fileName);
		
		return action;
	}

	@Override
	public void onResult(String fromPath, String toPath) {
		// Arguments go destination first, then source.
		WebDavManager.getInstance().move(toPath, fromPath);
	}
}
