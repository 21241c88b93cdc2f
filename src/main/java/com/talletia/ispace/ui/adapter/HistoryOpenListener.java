/*
 * Passes the bound string to onOpen when the row's text is tapped, if the adapter has a listener
 * at that moment.
 */
package com.talletia.ispace.ui.adapter;

import android.view.View;

class HistoryOpenListener implements View.OnClickListener{
	final HistoryAdapter owner;
	final String item;
	HistoryOpenListener(HistoryAdapter owner, String item) {
		super();
		this.owner = owner;
		this.item = item;
	}
	@Override
	public void onClick(View v) {
		if(owner.listener!=null){
			owner.listener.onOpen(item);
		}
	}

}
