/*
 * Upload button handler: an empty selection gets a prompt naming pictures or files. Otherwise each
 * selected path is wrapped in a FileInfo and an UploadTask runs on a new thread with handler6 and
 * 2, while the wait dialog shows.
 */
package com.talletia.ispace.ui;

import android.view.View;
import android.widget.Toast;

import com.zhejiang.mobile.R;
import com.talletia.ispace.model.FileInfo;

import java.util.ArrayList;
import java.util.List;

class UploadClickListener implements View.OnClickListener {
	final UploadActivity activity;

	UploadClickListener(UploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selected == null || activity.selected.size() == 0) {
			String upload_file_name = activity.isPicMode ? activity
					.getResources().getString(R.string.upload_pic) : activity
					.getResources().getString(R.string.upload_file);
			Toast.makeText(
					activity.getApplicationContext(),
					activity.getResources().getString(R.string.select)
							+ upload_file_name, Toast.LENGTH_SHORT).show();
			return;
		}

		List<FileInfo> dd = new ArrayList<FileInfo>();
		for (String d : activity.selected) {
			// Only the path is set, and UploadTask derives the remote file name from it.
			FileInfo file = new FileInfo();
			file.setFilePath(d);
			dd.add(file);
		}
		Runnable upload = new UploadTask(this, activity.handler6,
				(ArrayList<FileInfo>) dd, 2);
		new Thread(upload).start();
		activity.progressDialog.show();
	}
}
