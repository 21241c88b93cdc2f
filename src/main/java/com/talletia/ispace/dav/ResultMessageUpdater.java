/*
 * Writes the final state of the current file into the progress dialog on the UI thread. Success
 * shows the one-based position with "100%", and failure shows the failed suffix.
 */
package com.talletia.ispace.dav;

import com.zhejiang.mobile.R;
import com.talletia.mspice.util.AppContext;

class ResultMessageUpdater implements Runnable {
	final DownloadTask task;
	final boolean success;
	final String message;

	ResultMessageUpdater(DownloadTask downloadTask, boolean succ,
			String message) {
		task = downloadTask;
		this.success = succ;
		this.message = message;
	}

	@Override
	public void run() {
		int position = task.currentIndex + 1;
		if (success) {
			task.progressDialog.setMessage(AppContext.getContext().getResources().getString(R.string.operate_downloading_prompt_preffix)
					+ position + AppContext.getContext().getResources().getString(R.string.operate_downloading_prompt_middle)
					+ AppContext.getContext().getResources().getString(R.string.operate_downloading_prompt_subffix) + "100%");
		} else {
			// message must be non-null on failure; when it equals the fixed stop text, the dialog
			// text is left as it was.
			if (!message.equals("已经停止")) {
				task.progressDialog.setMessage(AppContext.getContext().getResources().getString(R.string.operate_downloading_prompt_preffix)
						+ position
						+ AppContext.getContext().getResources().getString(R.string.operate_downloading_prompt_middle)
						+ AppContext.getContext().getResources().getString(R.string.operate_downloading_prompt_subffix_failed));
			}
		}
	}
}
