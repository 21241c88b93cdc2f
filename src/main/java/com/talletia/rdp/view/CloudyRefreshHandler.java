package com.talletia.rdp.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Redraws the cloud on the main thread for each frame its loop posts.
 */
class CloudyRefreshHandler extends Handler {

	final DynamicWeatherCloudyView view;

	CloudyRefreshHandler(DynamicWeatherCloudyView view) {
		super(Looper.getMainLooper());
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		view.invalidate();
	}
}
