package com.talletia.rdp.activity;

/**
 * A name picked from the list becomes the stored login name.
 */
class UserSyncThread extends Thread {

	final RemoteDeskActivity activity;

	UserSyncThread(RemoteDeskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.prefs.edit().putString("irai_name", activity.nameEdit.getText().toString()).commit();
	}
}
