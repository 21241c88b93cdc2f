/*
 * Receives a clicked view and an int, which the shown desk listeners fill with the desk type.
 */
package com.talletia.mspice.view;

import android.view.View;

public interface VirtualDeskListener {
	
	public void onViewClick(View v, int position);
}
