/*
 * Pop-up offering camera, picture and file as upload sources, each an image view with its own
 * click listener, and it carries the destination "dir" from its intent. A camera result of
 * RESULT_OK opens the upload screen for that one photo. An upload screen answering RESULT_DONE
 * closes this pop-up with result 2.
 */
package com.talletia.ispace.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.zhejiang.mobile.R;
import com.talletia.ispace.task.worker.CameraCaptureTask;
import com.talletia.mspice.ui.ABinderActivity;

public class UploadPopWindowActivity extends ABinderActivity {

	private ImageView cameraView, picView, fileView;
	private CameraCaptureTask chooser;
	private Handler handler7;
	String dir;

	private void findViews() {
		cameraView = (ImageView) findViewById(R.id.upload_camera_iv);
		picView = (ImageView) findViewById(R.id.upload_pic_iv);
		fileView = (ImageView) findViewById(R.id.upload_file_iv);
	}

	private void setupListeners() {
		// Without extras dir stays null and is passed on as null.
		if (this.getIntent().getExtras() != null) {
			dir = this.getIntent().getExtras().getString("dir");
		}
		cameraView.setOnClickListener(new CameraClickListener(this));

		picView.setOnClickListener(new UploadPicClickListener(this));
		fileView.setOnClickListener(new UploadFileClickListener(this));
	}

	/**
	 * Runs the capture task on the calling thread and keeps it, since onActivityResult reads its
	 * capture URI.
	 */
	public void launchCamera() {
		chooser = new CameraCaptureTask(this, handler7);
		chooser.run();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case RequestCodes.REQUEST_UPLOAD:
			if (resultCode == RequestCodes.RESULT_DONE) {
				setResult(2);
				finish();
			}
			break;
		case RequestCodes.REQUEST_PICK:
			if (resultCode == Activity.RESULT_OK) {
				// Without a kept task there is no URI, so the camera result is ignored. The URI's
				// path becomes "filepath".
				if (chooser != null) {
					Uri uri = chooser.getCaptureUri();
					Intent stepOne = new Intent();
					Bundle bundle = new Bundle();
					bundle.putBoolean("isOnePic", true);
					bundle.putString("filepath", uri.getPath());
					bundle.putString("dir", dir);
					stepOne.putExtras(bundle);
					stepOne.setClass(UploadPopWindowActivity.this,
							UploadActivity.class);
					startActivityForResult(stepOne, RequestCodes.REQUEST_UPLOAD);
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popwindow_upload);
		findViews();
		setupListeners();
	}
}
