package com.talletia.rdp.view;

/**
 * Told by the edit boxes when the soft keyboard is closed with Back.
 */
public interface ImeListener {
	void onImeBack();
}
