/*
 * Switches the grid into check mode on a long press and rebinds every cell so the checks appear.
 * It returns false, so the press is not reported as consumed.
 */
package com.talletia.ispace.ui.adapter;

import android.view.View;

class GridLongClickListener implements View.OnLongClickListener {
	final FileGridAdapter adapter;

	GridLongClickListener(FileGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onLongClick(View v) {
		if (!adapter.listHandler.isLoading()) {
			adapter.listHandler.showLoading();
			adapter.notifyDataSetChanged();
		}
		return false;
	}
}
