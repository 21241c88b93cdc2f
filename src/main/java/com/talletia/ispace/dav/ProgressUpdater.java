/*
 * Sets the dialog text to the one-based file position and the reported percent. For example,
 * percent 40 on the third file (currentIndex 2) shows position 3 followed by the suffix and "40%".
 */
package com.talletia.ispace.dav;

import com.zhejiang.mobile.R;
import com.talletia.mspice.util.AppContext;

class ProgressUpdater implements Runnable {
	final DownloadTask task;
	final long percent;

	ProgressUpdater(DownloadTask task, long precent) {
		this.task = task;
		this.percent = precent;
	}

	@Override
	public void run() {
		int position = task.currentIndex + 1;
		task.progressDialog
				.setMessage(AppContext.getContext().getResources().getString(R.string.operate_downloading_prompt_preffix)
						+ position
						+ AppContext.getContext().getResources().getString(R.string.operate_downloading_prompt_middle)
						+ AppContext.getContext().getResources().getString(R.string.operate_downloading_prompt_subffix) + percent + "%");
	}
}
