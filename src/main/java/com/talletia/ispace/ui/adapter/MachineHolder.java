/*
 * Holds the label view of a MachineListAdapter row, plus a link to that adapter.
 */
package com.talletia.ispace.ui.adapter;

import android.widget.TextView;

import com.talletia.mspice.adapter.EmptyMarker;

public class MachineHolder extends EmptyMarker {

	TextView label;
	final MachineListAdapter owner;
	public MachineHolder(MachineListAdapter owner) {
		super();
		this.owner = owner;
	}

}
