/*
 * Click handler that lists activity.iraiList in an AlertDialog and applies the picked entry to
 * iraiIpView.
 */
package com.talletia.rdp.activity;

import android.view.View;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Arrow of the iRAI address: picks one of the stored addresses.
 */
class DeskIraiSelectClickListener implements View.OnClickListener {

	final RemoteDeskActivity activity;

	DeskIraiSelectClickListener(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Copies the list into an array, so the index the dialog returns maps to the entry that
		// was shown even if iraiList changes afterwards.
		final String[] items = activity.iraiList.toArray(new String[activity.iraiList.size()]);
		new AlertDialog.Builder(activity).setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				activity.iraiIpView.setDefaultIp(items[which]);
				// Runs after setDefaultIp, so initView sees the newly chosen address.
				activity.iraiIpView.initView();
			}
		}).show();
	}
}
