/*
 * Handler for the password change reply: it parses msg.obj as JSON, then finishes the screen with
 * a success toast when result is 0, and shows a failure toast otherwise.
 */
package com.talletia.rdp.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.zhejiang.mobile.R;

import org.json.JSONObject;

/**
 * Reply of the password change (what 0, obj the reply text or null): result 0 closes the screen.
 */
class PwdChangeHandler extends Handler {

	final ChangePwdActivity activity;

	PwdChangeHandler(ChangePwdActivity activity) {
		// The main looper keeps the toasts and finish on the UI thread, whichever thread builds
		// this handler.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The value stays -1 when obj is null, not JSON or has no result, so each of these counts
		// as failure.
		int result = -1;
		try {
			result = new JSONObject((String) msg.obj).optInt("result", -1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result == 0) {
			Toast.makeText(activity, R.string.change_pwd_success, Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			Toast.makeText(activity, R.string.change_pwd_failed, Toast.LENGTH_SHORT).show();
		}
	}
}
