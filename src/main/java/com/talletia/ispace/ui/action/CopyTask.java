/*
 * Builds a WebDAV copy request for each selected file and refreshes the destination listing when a
 * copy reports a result. Each request is a CopyAction keyed by CopyReq, the owning menu action's
 * tag and the request code.
 */
package com.talletia.ispace.ui.action;

import android.os.Handler;

import com.talletia.ispace.WebDavManager;
import com.talletia.ispace.dav.FileOperationTask;
import com.talletia.ispace.dav.action.CopyAction;
import com.talletia.ispace.dav.action.DavAction;
import com.talletia.ispace.model.FileInfo;
import com.talletia.ispace.core.TaskKey;

import java.util.ArrayList;

class CopyTask extends FileOperationTask {
	final BottomMenuAction owner;
	CopyTask(BottomMenuAction owner, Handler host, ArrayList files, int resultWhat) {
		super(host, files, resultWhat);
		this.owner = owner;
	}

	@Override
	public DavAction createRequest(FileInfo file, String destPathPrefix, int reqcode) {
		TaskKey aKey = new TaskKey("CopyReq", owner.tag, reqcode);
		CopyAction action = new CopyAction(WebDavManager.getInstance().getSardine(), aKey);
		String srcPath = file.getHref().getPath();
		// The name is the text after the last slash, so source /dav/a/b.txt with prefix /dav/c/
		// gives /dav/c/b.txt; the prefix must supply its own trailing slash.
		String fileName = srcPath.substring(srcPath.lastIndexOf("/") + 1);
		action.setSource(file.getHref().getPath());
		action.setDestination(destPathPrefix + fileName);
		return action;
	}

	@Override
	public void onResult(String fromPath, String toPath) {
		WebDavManager.getInstance().requestFiles(toPath);
	}
}
