/*
 * Shows a dialog holding an entropy view and closes itself when that view reports gathered
 * entropy. Each constructor sets the content and title, then registers the dialog as the view's
 * listener.
 */
package com.drasano.pubkeygenerator;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.zhejiang.mobile.R;

public class EntropyDialog extends Dialog implements OnEntropyGatheredListener {
	public EntropyDialog(Context context) {
		super(context);
		setContentView(R.layout.dia_gatherentropy);
		setTitle(R.string.pubkey_gather_entropy);

		EntropyView entropyView = (EntropyView) findViewById(R.id.entropy);
		entropyView.addOnEntropyGatheredListener(this);
	}

	public EntropyDialog(Context context, View entropyView) {
		super(context);
		setContentView(entropyView);
		setTitle(R.string.pubkey_gather_entropy);

		EntropyView e = (EntropyView) findViewById(R.id.entropy);
		e.addOnEntropyGatheredListener(this);
	}

	@Override
	public void onEntropyGathered(byte[] data) {
		// Only dismisses the dialog; the gathered bytes are not used here.
		dismiss();
	}
};
