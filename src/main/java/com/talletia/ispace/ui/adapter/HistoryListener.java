/*
 * Callbacks for a history row: onRemove for the delete icon and onOpen for the text.
 */
package com.talletia.ispace.ui.adapter;

public interface HistoryListener {


	public void onRemove(String item);

	public void onOpen(String item);
	
}
