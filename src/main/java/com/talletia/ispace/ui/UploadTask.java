/*
 * Upload job for the upload button: from a FileInfo it builds an UploadAction whose local path is
 * the file's path and whose destination is destDir plus the name after the last slash, so
 * "/sdcard/a.jpg" into "/webdav/x/" gives "/webdav/x/a.jpg". Each result's op is added to
 * WebDavManager.
 */
package com.talletia.ispace.ui;

import android.os.Handler;

import com.talletia.ispace.WebDavManager;
import com.talletia.ispace.core.TaskKey;
import com.talletia.ispace.dav.FileOperationTask;
import com.talletia.ispace.dav.action.DavAction;
import com.talletia.ispace.dav.action.UploadAction;
import com.talletia.ispace.model.FileInfo;

import java.util.ArrayList;

class UploadTask extends FileOperationTask {
	final UploadClickListener clickListener;

	UploadTask(UploadClickListener clickListener, Handler handler,
			ArrayList<FileInfo> files, int n) {
		super(handler, files, n);
		this.clickListener = clickListener;
	}

	@Override
	public DavAction createRequest(FileInfo file, String op, int requestKey) {
		// Keys combine the activity tag with the per-request key.
		TaskKey key = new TaskKey("UploadRequest",
				clickListener.activity.tag, requestKey);
		UploadAction action = new UploadAction(WebDavManager.getInstance()
				.getSardine(), key);
		action.setLocalPath(file.getFilePath());
		action.setDestination(clickListener.activity.destDir
				+ file.getFilePath().substring(
						file.getFilePath().lastIndexOf("/") + 1));
		return action;
	}

	@Override
	public void onResult(String result, String op) {
		WebDavManager.getInstance().addItem(op);
	}
}
