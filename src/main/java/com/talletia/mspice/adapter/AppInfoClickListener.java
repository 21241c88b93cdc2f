/*
 * Click handler for an info row's download button: a click runs execute on the AppItem given at
 * construction.
 */
package com.talletia.mspice.adapter;

import android.view.View;

import com.talletia.mspice.adapter.item.AppItem;

class AppInfoClickListener implements View.OnClickListener {
	final AppInfoAdapter adapter;
	final AppItem item;

	AppInfoClickListener(AppInfoAdapter adapter, AppItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		item.execute();
	}

}
