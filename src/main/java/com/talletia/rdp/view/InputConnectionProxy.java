package com.talletia.rdp.view;

import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * InputConnection handed to the IME by MyEditText; passes every call to the connection it wraps.
 */
public class InputConnectionProxy extends InputConnectionWrapper {

	final MyEditText editText;

	public InputConnectionProxy(MyEditText editText, InputConnection target, boolean mutable) {
		super(target, mutable);
		this.editText = editText;
	}
}
