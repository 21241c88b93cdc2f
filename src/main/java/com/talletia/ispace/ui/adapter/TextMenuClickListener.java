/*
 * Looks up the action by position in the adapter's current item list at click time and performs
 * it.
 */
package com.talletia.ispace.ui.adapter;

import android.view.View;

class TextMenuClickListener implements View.OnClickListener {
	final TextMenuAdapter adapter;
	final int position;
	
	TextMenuClickListener(TextMenuAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		adapter.getItems().get(position).perform();
	}
}
