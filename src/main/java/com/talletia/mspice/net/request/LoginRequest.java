/*
 * Builds the cs_login.action address carrying the user name and password from the connection
 * settings, each URL-encoded through CryptoUtils, and reads the reply with a
 * StreamResponseHandler.
 */
package com.talletia.mspice.net.request;

import com.drasano.bVNC.ConnectionBean;
import com.talletia.mspice.async.TaskHost;
import com.talletia.mspice.net.HttpActionTask;
import com.talletia.mspice.net.StreamResponseHandler;
import com.talletia.mspice.util.CryptoUtils;

public class LoginRequest extends HttpActionTask {

	public static final String TAG = LoginRequest.class.getSimpleName();

	private ConnectionBean settings;

	public LoginRequest(ConnectionBean settings, TaskHost taskHost) {
		super(taskHost);
		this.settings = settings;
		this.request = new StreamResponseHandler();
	}

	@Override
	public String getName() {
		return "cs_login.action";
	}

	@Override
	public String getDescription() {
		// Unlike the token and user-info requests, no language parameter is sent here, only the
		// two credentials and version=1.0.
		return "http://" + settings.getIraiAddress() + ":" + settings.getPort()
				+ "/cs/" + getName() + "?username=" + CryptoUtils.urlEncode(settings.getUserName()) +
				"&password=" + CryptoUtils.urlEncode(settings.getPassword()) + "&version=1.0";
	}

}
