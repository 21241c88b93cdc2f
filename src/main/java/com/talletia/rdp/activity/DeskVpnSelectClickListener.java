/*
 * Opens a list dialog of the activity's stored VPN addresses and copies the tapped one into the
 * VPN address field; a setItems dialog closes itself after a pick.
 */
package com.talletia.rdp.activity;

import android.view.View;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Arrow of the VPN address: picks one of the stored addresses.
 */
class DeskVpnSelectClickListener implements View.OnClickListener {

	final RemoteDeskActivity activity;

	DeskVpnSelectClickListener(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The array is built at click time, so the index the dialog passes as which always matches
		// the strings shown.
		final String[] items = activity.vpnList.toArray(new String[activity.vpnList.size()]);
		new AlertDialog.Builder(activity).setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				activity.vpnIpEdit.setText(items[which]);
			}
		}).show();
	}
}
