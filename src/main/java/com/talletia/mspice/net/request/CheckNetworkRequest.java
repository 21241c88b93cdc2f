/*
 * Builds the address of the server's cs_checkNetwork.action endpoint from the host and port in the
 * connection settings. It pairs that address with a StreamResponseHandler as the inherited request
 * handler, and the task host passed in goes to the superclass.
 */
package com.talletia.mspice.net.request;

import com.drasano.bVNC.ConnectionBean;
import com.talletia.mspice.async.TaskHost;
import com.talletia.mspice.net.HttpActionTask;
import com.talletia.mspice.net.StreamResponseHandler;
import com.talletia.mspice.util.DeviceUtils;
import com.talletia.mspice.util.Logger2;

public class CheckNetworkRequest extends HttpActionTask {

	public static final String TAG = CheckNetworkRequest.class
			.getSimpleName();

	private ConnectionBean settings;

	public CheckNetworkRequest(ConnectionBean settings, TaskHost taskHost) {
		super(taskHost);
		this.settings = settings;
		this.request = new StreamResponseHandler();
	}

	@Override
	public String getName() {
		return "cs_checkNetwork.action";
	}

	@Override
	public String getDescription() {
		String language;
		// Only a device language of exactly "zh" is sent as zh; every other value, for example
		// "fr", falls back to en.
		if(DeviceUtils.getLanguage().equals("zh")){
			language = "zh";
		}else{
			language = "en";
		}
		Logger2.debug(TAG, "language=" + language);
		return "http://" + settings.getIraiAddress() + ":" + settings.getPort()
				+ "/cs/" + getName() + "?version=1.0&language=" + language;
	}

}
