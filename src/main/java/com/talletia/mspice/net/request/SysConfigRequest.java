/*
 * Builds the cs_sysConfig.action address from only the host and port in the connection settings,
 * with no query parameters, and reads the reply with a StreamResponseHandler.
 */
package com.talletia.mspice.net.request;

import com.drasano.bVNC.ConnectionBean;
import com.talletia.mspice.async.TaskHost;
import com.talletia.mspice.net.HttpActionTask;
import com.talletia.mspice.net.StreamResponseHandler;

public class SysConfigRequest extends HttpActionTask {

	public static final String TAG = SysConfigRequest.class.getSimpleName();

	private ConnectionBean settings;

	public SysConfigRequest(ConnectionBean settings, TaskHost taskHost) {
		super(taskHost);
		this.settings = settings;
		request = new StreamResponseHandler();
	}

	@Override
	public String getName() {
		return "cs_sysConfig.action";
	}

	@Override
	public String getDescription() {
		// No token or credentials are added, so this address can be built before any login has
		// happened.
		return "http://" + settings.getIraiAddress() + ":" + settings.getPort()
				+ "/cs/" + getName();
	}

}
