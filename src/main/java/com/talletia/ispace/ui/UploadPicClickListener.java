package com.talletia.ispace.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens the pic chooser for the upload, passing the target "dir" on.
 */
class UploadPicClickListener implements View.OnClickListener {
	final UploadPopWindowActivity activity;

	UploadPicClickListener(UploadPopWindowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PicHomePageActivity.class);
		intent.putExtra("dir", activity.dir);
		activity.startActivityForResult(intent, RequestCodes.REQUEST_UPLOAD);
	}
}
