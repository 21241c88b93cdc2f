/*
 * Performs the NamedMenuAction captured at bind time. Because it holds the action itself rather
 * than a position, later changes to the menu list do not alter which action runs.
 */
package com.talletia.ispace.ui.adapter;

import android.view.View;

import com.talletia.ispace.ui.action.NamedMenuAction;

class TopMenuItemClickListener implements View.OnClickListener {
	final TopMenuAdapter adapter;
	final NamedMenuAction action;

	TopMenuItemClickListener(TopMenuAdapter adapter, NamedMenuAction action) {
		this.adapter = adapter;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		action.perform();
	}
}
