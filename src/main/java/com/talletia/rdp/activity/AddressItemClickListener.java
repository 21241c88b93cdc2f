package com.talletia.rdp.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Tap on an address cell: it becomes the selected address.
 */
class AddressItemClickListener implements AdapterView.OnItemClickListener {

	final RemoteDeskActivity activity;

	AddressItemClickListener(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedAddress = (String) parent.getItemAtPosition(position);
	}
}
