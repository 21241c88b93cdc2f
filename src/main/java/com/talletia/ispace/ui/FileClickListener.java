/*
 * Opens the upload screen in file mode for a tapped entry, passing the home page's destination dir
 * and the entry's path as "file_dir". REQUEST_UPLOAD returns the outcome to the home page.
 */
package com.talletia.ispace.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talletia.ispace.model.FileInfo;

class FileClickListener implements View.OnClickListener {
	final FileHomeAdapter adapter;
	final FileInfo file;

	FileClickListener(FileHomeAdapter adapter, FileInfo file) {
		this.adapter = adapter;
		this.file = file;
	}

	@Override
	public void onClick(View v) {
		Intent stepTwo = new Intent();
		stepTwo.setClass(adapter.activity, UploadActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("ispic", false);
		bundle.putString("dir", adapter.activity.dir);
		bundle.putString("file_dir", file.getFilePath());
		stepTwo.putExtras(bundle);
		adapter.activity.startActivityForResult(stepTwo,
				RequestCodes.REQUEST_UPLOAD);
	}
}
