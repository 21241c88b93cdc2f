/*
 * Rewrites the progress dialog text on the UI thread when a new file starts, showing the one-based
 * position currentIndex + 1 between the prefix and middle strings, then the zero-progress suffix.
 */
package com.talletia.ispace.dav;

import com.zhejiang.mobile.R;
import com.talletia.mspice.util.AppContext;

class DownloadCountUpdater implements Runnable {
	final DownloadTask task;

	DownloadCountUpdater(DownloadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		int position = task.currentIndex + 1;
		task.progressDialog
				.setMessage(AppContext.getContext().getResources().getString(R.string.operate_downloading_prompt_preffix)
						+ position
						+ AppContext.getContext().getResources().getString(R.string.operate_downloading_prompt_middle)
						+ AppContext.getContext().getResources().getString(R.string.operate_downloading_prompt_subffix_zero));
	}
}
