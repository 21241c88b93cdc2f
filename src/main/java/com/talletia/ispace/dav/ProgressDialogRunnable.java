/*
 * Shows the task's indeterminate progress dialog on the UI thread and stores it in progressDialog.
 * The back key cancels it through ProgressCancelListener, while touches outside it do not.
 */
package com.talletia.ispace.dav;

import android.app.ProgressDialog;
import android.content.Context;

class ProgressDialogRunnable implements Runnable {
	final DownloadTask task;
	final Context context;

	ProgressDialogRunnable(DownloadTask task, Context context) {
		this.task = task;
		this.context = context;
	}

	@Override
	public void run() {
		this.task.progressDialog = ProgressDialog.show(this.context, null,
				"正在下载,请稍等片刻", true, true, new ProgressCancelListener(this));
		this.task.progressDialog.setCanceledOnTouchOutside(false);
	}

}
