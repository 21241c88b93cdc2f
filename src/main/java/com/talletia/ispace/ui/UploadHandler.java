/*
 * Applies upload-screen events on the UI thread: what 1 installs a new file list, updates the
 * selected/total counter and rebinds the adapter, and what 2 dismisses the progress and finishes
 * with RESULT_DONE.
 */
package com.talletia.ispace.ui;

import android.os.Handler;
import android.os.Message;

import com.talletia.ispace.model.FileInfo;

import java.util.ArrayList;

class UploadHandler extends Handler {
	final UploadActivity activity;
	
	UploadHandler(UploadActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2:
			activity.dismissProgress();
			activity.setResult(RequestCodes.RESULT_DONE);
			activity.finish();
			break;
		case 1:
			activity.files = (ArrayList<FileInfo>) msg.obj;
			// For example, 2 selected paths out of 10 files shows "2/10".
			activity.selectCountText.setText(activity.selected.size() + "/" + activity.files.size());
			ArrayList<Object> objs = UploadActivity.wrapFilesOf(activity, activity.files);
			activity.fileAdapter.setData(objs);
			break;
		default:
			break;
		}
	}

}
