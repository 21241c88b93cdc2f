package com.talletia.ispace.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens the file chooser for the upload, passing the target "dir" on.
 */
class UploadFileClickListener implements View.OnClickListener {
	final UploadPopWindowActivity activity;

	UploadFileClickListener(UploadPopWindowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, FileHomePageActivity.class);
		intent.putExtra("dir", activity.dir);
		activity.startActivityForResult(intent, RequestCodes.REQUEST_UPLOAD);
	}
}
