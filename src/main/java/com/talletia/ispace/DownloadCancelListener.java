/*
 * Cancels a running download when its progress dialog is cancelled, by setting the cancelled flag
 * on the DownloadAction it was given.
 */
package com.talletia.ispace;

import android.content.DialogInterface;

import com.talletia.ispace.dav.action.DownloadAction;

class DownloadCancelListener implements DialogInterface.OnCancelListener {
	final DownloadHelper owner;
	final DownloadAction task;

	DownloadCancelListener(DownloadHelper owner, DownloadAction task) {
		super();
		this.owner = owner;
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.setCancelled(true);
	}
}
