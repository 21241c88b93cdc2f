/*
 * Runs the action at the position captured at getView time when its bar cell is clicked.
 */
package com.talletia.ispace.ui.adapter;

import android.view.View;

class BottomBarClickListener implements View.OnClickListener {
	final BottomBarAdapter adapter;
	final int position;

	BottomBarClickListener(BottomBarAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.getItem(position).perform();
	}
}
