/*
 * Runs one bottom-bar command of the file list, chosen by matching the action's label against
 * localized strings. Copy and cut record a selection in the shared FileListHandler, and paste
 * later reads that selection back to start a CopyTask or MoveTask on a new thread. Delete goes
 * through a confirmation dialog whose listeners reach back into this object for its host and tag.
 * Results and state changes reach the list as numeric commands sent to the host handler.
 */
package com.talletia.ispace.ui.action;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.zhejiang.mobile.R;
import com.talletia.ispace.OperationType;
import com.talletia.ispace.dav.DownloadTask;
import com.talletia.ispace.dav.FileOperationTask;
import com.talletia.ispace.ui.CreatDirectoryActivity;
import com.talletia.ispace.ui.filelist.FileListHandler;

public class BottomMenuAction extends NamedMenuAction {

	/**
	 * Shared with DeleteConfirmListener, which reads it for the items to delete and to send its
	 * command.
	 */
	FileListHandler host;

	/**
	 * Stored with the selection when copy or cut runs; paste later chooses between copying and
	 * moving from the host's selected filter.
	 */
	private OperationType clipMode;

	/**
	 * Used as the middle part of every TaskKey built by CopyTask, MoveTask and DeleteTask.
	 */
	String tag = BottomMenuAction.class.getSimpleName();
	private Activity activity;

	public BottomMenuAction(FileListHandler host, Activity activity, String name,
			OperationType clipMode) {
		super(name);
		this.clipMode = clipMode;
		this.host = host;
		this.activity = activity;
	}

	private BottomMenuAction(String name) {
		super(name);
	}

	/**
	 * The positive button starts deletion through DeleteConfirmListener; the negative one only
	 * cancels the dialog, so nothing is sent to the host.
	 */
	private void showDeleteDialog() {
		new AlertDialog.Builder(activity).setTitle(R.string.prompt)
				.setMessage(R.string.prompt_delete)
				.setPositiveButton(R.string.confirm, new DeleteConfirmListener(this))
				.setNegativeButton(R.string.cancel, new DeleteCancelListener(this)).create().show();

	}

	@Override
	public void perform() {

		String title = getName();
		// Each label check is a separate if, so every comparison runs, but only the branch whose
		// string equals the name does any work.
		if (title.equals(activity.getResources().getString(R.string.bottom_copy))) {
			if (host.getFileItems() == null || host.getFileItems().size() == 0) {
				Toast.makeText(activity,
						activity.getResources().getString(R.string.file_select), 0).show();
			} else {
				// The selection records the clip mode together with the directory it was made in.
				host.setSelection(clipMode, host.getCurrentPath());
				host.sendCommand(61);
			}
		}
		if (title.equals(activity.getResources().getString(R.string.bottom_cut))) {
			if (host.getFileItems() == null || host.getFileItems().size() == 0) {
				Toast.makeText(activity,
						activity.getResources().getString(R.string.file_select), 0).show();
			} else {
				host.setSelection(clipMode, host.getCurrentPath());
				host.sendCommand(63);
			}
		}
		if (title.equals(activity.getResources().getString(R.string.bottom_download))) {
			if (host.getFileItems() == null || host.getFileItems().size() == 0) {
				Toast.makeText(activity,
						activity.getResources().getString(R.string.file_select), 0).show();
			} else {
				// The download runs off the main thread with 62 as its result code, while 621 is
				// sent at once, before the download finishes.
				DownloadTask downloadTask = new DownloadTask(host.getFileItems(), null, host);
				downloadTask.setResultWhat(62);
				downloadTask.setContext(activity);
				new Thread(downloadTask).start();
				host.sendCommand(621);
			}
		}
		if (title.equals(activity.getResources().getString(R.string.bottom_delete))) {
			showDeleteDialog();
		}
		if (title.equals(activity.getResources().getString(R.string.bottom_rename))) {
		}
		if (title.equals(activity.getResources().getString(R.string.bottom_past))) {
			if (host.getFileItems() == null || host.getFileItems().size() == 0 ) {
				Toast.makeText(activity,
						activity.getResources().getString(R.string.file_select_prompt), 0).show();
			} else if (host.getCurrentPath() == null){
				Toast.makeText(activity,
						activity.getResources().getString(R.string.file_paste_prompt), 0).show();
			} else if (host.getRootPath() != null && host.getCurrentPath()!=null && host.getRootPath().equals(host.getCurrentPath())){ 
				Toast.makeText(activity,
						activity.getResources().getString(R.string.file_select_other_directory_prompt), 0).show();
			} else {
				FileOperationTask task;
				// Any filter other than COPY, such as the cut mode, produces a MoveTask.
				if (host.getSelectedFilter().equals(OperationType.COPY)) {

					task = new CopyTask(this, host, host.getFileItems(), 68);
				} else {
					task = new MoveTask(this, host, host.getFileItems(), 68);
					// Only the move path sets its operation explicitly; CopyTask keeps the
					// FileOperationTask default.
					task.setOperation(OperationType.MOVE);
				}

				task.setPaths(host.getRootPath(), host.getCurrentPath());

				new Thread(task).start();
				// The selection is cleared only after the task has been given its items and paths
				// and started.
				host.setSelection(null, null);
				host.sendEmptyMessage(681);
			}
		}
		if (title.equals(activity.getResources().getString(R.string.bottom_create))) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("dir", host.getCurrentPath());
			intent.setClass(activity.getApplicationContext(), CreatDirectoryActivity.class);
			intent.putExtras(bundle);
			// Request code 1 is the same one TopMenuAction uses for its new-folder entry, so the
			// activity sees the same code from either menu.
			activity.startActivityForResult(intent, 1);
		}

		if (title.equals(activity.getResources().getString(R.string.bottom_cancle))) {
			// The list reloads before the selection is cleared and command 69 is sent.
			host.reload();
			host.setSelection(null, null);
			host.sendCommand(69);
		}
	}

	@Override
	public void reset() {

	}

}
