/*
 * Handles the start message that UpdateManager.checkUpdate builds. On message 14 it runs the
 * update request and stores the server's version name and update link in the manager. It then
 * compares that version with the installed one, notifies the service and activity callbacks, and
 * marks the check finished.
 */
package com.talletia.mspice;

import android.os.Handler;
import android.os.Message;

import com.talletia.mspice.bean.VersionUpdateBean;
import com.talletia.mspice.util.AppInfo;
import com.talletia.mspice.util.Logger2;

class UpdateHandler extends Handler {

	public final static int MSG_HTTP_360_UPDATE = 14;
	final UpdateManager updateManager;

	UpdateHandler(UpdateManager manager) {
		this.updateManager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case MSG_HTTP_360_UPDATE: {
				// run() is called directly here, on the thread this handler dispatches on; a null
				// result keeps the previous updateInfo.
				VersionUpdateBean localBean = (VersionUpdateBean) updateManager.updateRequest.run();
				if (localBean != null) {
					Logger2.debug(UpdateManager.TAG, "MSG_HTTP_360_UPDATE : " + localBean.getVersionName());
					updateManager.updateInfo = localBean.getVersionName();
					updateManager.updateUrl = localBean.getUpdateInfo();
				}
	    		//update UI
	    		updateManager.updateAvailable = AppInfo.isNewerVersion(updateManager.updateInfo, AppInfo.getAppVersionName());
	    		
				if (updateManager.serviceCallback != null) {
					updateManager.serviceCallback.onResult(updateManager.updateAvailable);
				}
				if (updateManager.activityCallback != null) {
					updateManager.activityCallback.onResult(updateManager.updateAvailable);
				}
				// After this, checkUpdate answers at once from the stored result instead of
				// starting a new request.
				updateManager.state = UpdateState.isFinish;
			}
				break;

			default:
				break;
		}

	}
}
