/*
 * On message 36, stores the scanner's image map and folder names in the activity, shows the names
 * in the grid and hides the progress layout. dirMap is set first so that binding finds each
 * folder's thumbnail.
 */
package com.talletia.ispace.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

class PicHomeHandler extends Handler {
	final PicHomePageActivity activity;

	PicHomeHandler(PicHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 36:
			activity.dirMap = activity.picScanner.getImagesByFolder();
			activity.pics = (ArrayList<String>) activity.picScanner
					.getFolderNames();
			activity.adapter.setData(activity.pics);
			activity.progressLayout.setVisibility(View.GONE);
			break;
		}
	}
}
