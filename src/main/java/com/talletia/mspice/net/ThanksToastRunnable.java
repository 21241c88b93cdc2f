/*
 * Shows a short toast on the SuggestionSender's activity thanking the user for the suggestion.
 */
package com.talletia.mspice.net;

import android.widget.Toast;

import com.zhejiang.mobile.R;

class ThanksToastRunnable implements Runnable {
	final SuggestionSender owner;

	ThanksToastRunnable(SuggestionSender sendSgst) {
		owner = sendSgst;
	}

	@Override
	public void run() {
		Toast.makeText(owner.activity, owner.activity.getResources().getString(R.string.thanks_suggest),
				Toast.LENGTH_SHORT).show();
	}
}
