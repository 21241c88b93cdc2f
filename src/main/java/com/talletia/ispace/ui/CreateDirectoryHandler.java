/*
 * Turns the directory screen's background results into UI steps, and each message carries an
 * ActionResult in obj. Code 2 answers the existence check: success means the name is taken, so the
 * dialog closes with a toast, while failure keeps the dialog up and calls createDirectory with the
 * pending name. Code 1 carries a create outcome and always closes the dialog.
 */
package com.talletia.ispace.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zhejiang.mobile.R;
import com.talletia.ispace.dav.result.ActionResult;

class CreateDirectoryHandler extends Handler {
	final CreatDirectoryActivity activity;

	CreateDirectoryHandler(CreatDirectoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			activity.dismissProgress();
			ActionResult r1 = (ActionResult) (msg.obj);
			// On success the pending name goes back under "dir" with result code 1, also becoming
			// the activity's own intent, and the screen closes.
			if (r1.getSuccess()) {
				Toast.makeText(
						activity.getApplicationContext(),
						activity.getResources().getString(
								R.string.directory_create_success),
						Toast.LENGTH_SHORT).show();
				Bundle bundle = new Bundle();
				bundle.putString("dir", activity.pendingName);
				Intent intent = new Intent();
				intent.putExtras(bundle);
				activity.setIntent(intent);
				activity.setResult(1, intent);
				activity.finish();
			} else {
				Toast.makeText(
						activity.getApplicationContext(),
						activity.getResources().getString(
								R.string.directory_create_fail),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case 2:
			ActionResult r2 = (ActionResult) (msg.obj);
			if (r2.getSuccess()) {
				activity.dismissProgress();
				Toast.makeText(
						activity.getApplicationContext(),
						activity.getResources().getString(
								R.string.directory_filename_exist),
						Toast.LENGTH_SHORT).show();
			} else {
				activity.createDirectory(
						activity.pendingName);
			}
			break;
		}
	}
}
