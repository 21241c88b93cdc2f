/*
 * Handles the directory screen's confirm button: a blank name gets a toast, and any other name
 * starts an existence check and shows the progress dialog.
 */
package com.talletia.ispace.ui;

import android.view.View;
import android.widget.Toast;

import com.zhejiang.mobile.R;

class ConfirmCreateListener implements View.OnClickListener {
	final CreatDirectoryActivity activity;

	ConfirmCreateListener(CreatDirectoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String p = activity.nameEdit.getText().toString().trim();
		if (p == null || "".equals(p)) {
			Toast.makeText(
					activity.getApplicationContext(),
					activity.getResources().getString(
							R.string.directory_filename_not_null),
					Toast.LENGTH_SHORT).show();
			return;
		}
		// For dir "/webdav/a/" and name "b" the checked path is "/webdav/a/b/".
		activity.checkExists(activity.dir + p + "/");
		if (activity.progressDialog != null) {
			activity.progressDialog.show();
		}
	}
}
