package com.talletia.rdp.activity;

/**
 * Held by the login screen as a field; nothing calls it.
 */
class SpeedCallback {

	final RemoteDeskActivity activity;

	SpeedCallback(RemoteDeskActivity activity) {
		this.activity = activity;
	}
}
