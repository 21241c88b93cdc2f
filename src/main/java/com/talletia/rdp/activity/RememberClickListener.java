/*
 * Flips the remember-password flag, swaps the mark's drawable to match, and writes the flag at
 * once through the activity's shared editor.
 */
package com.talletia.rdp.activity;

import android.view.View;
import com.zhejiang.mobile.R;

/**
 * Remember-password mark: toggles and stores the flag.
 */
class RememberClickListener implements View.OnClickListener {

	final RemoteDeskActivity activity;

	RememberClickListener(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.rememberPasswordFlag = !activity.rememberPasswordFlag;
		activity.rememberImage.setBackgroundResource(activity.rememberPasswordFlag ? R.drawable.login_keyremember : R.drawable.login_keydefault);
		// commit writes synchronously, along with any other changes still pending in prefsEditor.
		activity.prefsEditor.putBoolean("rememberPasswordFlag", activity.rememberPasswordFlag);
		activity.prefsEditor.commit();
	}
}
