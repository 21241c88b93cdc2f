/*
 * Applies list results on this handler's looper: what 1 replaces activity.items and the adapter's
 * data, and other messages are ignored.
 */
package com.talletia.ispace.ui;

import android.os.Handler;
import android.os.Message;

import com.talletia.ispace.model.FileInfo;

import java.util.ArrayList;

/**
 * Shows the directory listing the list task reports with message 1.
 */
class FileHomeHandler extends Handler {
	final FileHomePageActivity activity;

	FileHomeHandler(FileHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			// msg.obj must be an ArrayList<FileInfo>; another type throws ClassCastException here.
			activity.items = (ArrayList<FileInfo>) msg.obj;
			activity.adapter.setData(activity.items);
		}
	}
}
