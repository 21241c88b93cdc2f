/*
 * Click handler that forwards every click to the upload pop-up activity's launchCamera, starting a
 * camera capture.
 */
package com.talletia.ispace.ui;

import android.view.View;

class CameraClickListener implements View.OnClickListener {
	final UploadPopWindowActivity activity;

	CameraClickListener(UploadPopWindowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.launchCamera();
	}
}
