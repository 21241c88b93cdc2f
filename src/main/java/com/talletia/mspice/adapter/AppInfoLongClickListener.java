/*
 * Long-press handler for simple info rows: it logs the press and calls cleanup on its AppItem.
 */
package com.talletia.mspice.adapter;

import android.util.Log;
import android.view.View;

import com.talletia.mspice.adapter.item.AppItem;

class AppInfoLongClickListener implements View.OnLongClickListener {
	final AppInfoAdapter adapter;
	final AppItem item;

	AppInfoLongClickListener(AppInfoAdapter adapter, AppItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public boolean onLongClick(View v) {
		Log.e("adaa", "onlongclick");
		item.cleanup();
		// Returning false reports the long press as not consumed.
		return false;
	}
}
