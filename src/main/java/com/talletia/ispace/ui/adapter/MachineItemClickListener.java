/*
 * Forwards the row position captured at bind time to the adapter's FileListHandler through
 * applySortOrder.
 */
package com.talletia.ispace.ui.adapter;

import android.view.View;

class MachineItemClickListener implements View.OnClickListener {
	final MachineListAdapter owner;
	final int position;
	MachineItemClickListener(MachineListAdapter owner, int position) {
		super();
		this.owner = owner;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		owner.listener.applySortOrder(position);
	}

}
