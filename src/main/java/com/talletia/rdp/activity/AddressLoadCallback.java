package com.talletia.rdp.activity;

import android.view.View;
import android.widget.ProgressBar;

import com.talletia.mspice.helper.AddressCallback;

import java.util.List;

/**
 * Shipped addresses loaded: they fill the address grid and the progress bar goes.
 */
class AddressLoadCallback implements AddressCallback {

	final RemoteDeskActivity activity;
	final ProgressBar progressBar;

	AddressLoadCallback(RemoteDeskActivity activity, ProgressBar progressBar) {
		this.activity = activity;
		this.progressBar = progressBar;
	}

	@Override
	public void onAddressesLoaded(List<String> addresses) {
		progressBar.setVisibility(View.GONE);
		activity.addressAdapter.setAddresses(addresses);
	}
}
