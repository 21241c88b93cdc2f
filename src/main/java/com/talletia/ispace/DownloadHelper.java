/*
 * Downloads one WebDAV file into the app's file directory behind a cancellable progress dialog.
 * download checks the remote path, maps it to a local path, and runs a DownloadAction on a new
 * thread with this object as its TransferListener. Progress and failures are posted to the UI
 * thread as runnables, and success opens the file. download must run before any callback, since it
 * sets the context, localPath and progressDialog that the callbacks use.
 */
package com.talletia.ispace;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.zhejiang.mobile.R;
import com.talletia.ispace.core.TaskKey;
import com.talletia.ispace.dav.RequestRunnable;
import com.talletia.ispace.dav.TransferListener;
import com.talletia.ispace.dav.action.DownloadAction;
import com.talletia.ispace.model.FileInfo;
import com.talletia.mspice.AppBootstrap;

public class DownloadHelper implements TransferListener {

	private String TAG = DownloadHelper.class.getSimpleName();

	Context context;

	ProgressDialog progressDialog;

	private String localPath;

	private Handler handler;

	public DownloadHelper(Context context, Handler handler) {
		this.handler = handler;
	}

	/**
	 * Example: '/webdav/a/b.txt' becomes file dir + home_page_index + '/a/', which is passed to
	 * ensureFileExists, and then 'b.txt' is appended; the first eight characters are dropped
	 * whatever they hold.
	 */
	private String toLocalPath(String hPath) {
		String rPath = context.getResources().getString(
				R.string.home_page_index)
				+ "/" + hPath.substring("/webdav/".length());
		String lPath = AppBootstrap.getFileDir()
				+ rPath.substring(0, rPath.lastIndexOf("/")) + "/";
		AppBootstrap.ensureFileExists(lPath);
		lPath += hPath.substring(hPath.lastIndexOf("/") + 1);

		return lPath;
	}

	/**
	 * '/a/../b' splits into '', 'a', '..', 'b' and returns true; 'a..b' is not a whole segment, so
	 * it passes.
	 */
	private static boolean hasParentSegment(String path) {
		for (String segment : path.split("/")) {
			if ("..".equals(segment)) {
				return true;
			}
		}
		return false;
	}

	public void openDownloadedFile() {
		FileIcons.open(localPath, context);
	}

	@Override
	public void onProgress(long cur) {
		// Progress is shown only when the context is an Activity, and cur is displayed as a
		// percentage.
		if (context instanceof Activity) {
			((Activity) context).runOnUiThread(new DownloadProgressRunnable(
					this, cur));
		}
	}

	public void download(Context context, FileInfo rInfo, int taskType) {
		this.context = context;

		String hPath = rInfo.getHref().getPath();
		if (hPath == null || hasParentSegment(hPath)) {
			Toast.makeText(context, context.getResources().getString(R.string.download_fail), Toast.LENGTH_SHORT).show();
			return;
		}

		TaskKey taskKey = new TaskKey("DownloadReq", TAG, -1);
		DownloadAction task = new DownloadAction(
				WebDavManager.getInstance().getSardine(), taskKey);
		localPath = toLocalPath(hPath);
		task.setLocalPath(localPath);
		task.setResource(rInfo);
		task.setListener(this);

		RequestRunnable request = new RequestRunnable(task, null);

		progressDialog = ProgressDialog.show(
				context,
				null,
				context.getResources().getString(R.string.download_preload),
				true, true, new DownloadCancelListener(this, task));
		progressDialog.setCanceledOnTouchOutside(false);

		// Started once the dialog is there, since onFinish dismisses it.
		new Thread(request).start();
	}

	@Override
	public void onFinish(boolean isSuccess, String fileName) {
		if (isSuccess) {
			openDownloadedFile();
		} else {
			if (context instanceof Activity) {
				((Activity) context)
						.runOnUiThread(new DownloadResultRunnable(this,
								fileName));
			}
		}
		progressDialog.dismiss();
	}
}
