/*
 * Shows an alert with the given message on the SuggestionSender's activity, with one button that
 * closes it.
 */
package com.talletia.mspice.net;

import android.app.AlertDialog;

import com.zhejiang.mobile.R;

class ErrorDialogRunnable implements Runnable {
	final SuggestionSender owner;
	final String message;

	ErrorDialogRunnable(SuggestionSender sender, String errorMsg) {
	    owner = sender; message = errorMsg;
	}

	@Override
	public void run() {
		// Building and showing the dialog needs the UI thread, which is why SuggestionSender posts
		// this through runOnUiThread.
		new AlertDialog.Builder(owner.activity)
		    .setMessage(message)
                    .setNegativeButton(owner.activity.getResources().getString(R.string.quit_dialog_Pbutton), new DismissClickListener(this)).create().show();
    }
}
