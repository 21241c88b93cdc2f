package com.talletia.rdp.view;

/**
 * Told by MyEditText when a touch on it ends.
 */
public interface TouchListener {
	void onTouched();
}
