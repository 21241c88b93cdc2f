package com.talletia.mspice.net.request;

import com.drasano.bVNC.q;
import com.talletia.mspice.async.TaskHost;
import com.talletia.mspice.net.HttpActionTask;
import com.talletia.mspice.net.StreamResponseHandler;

public class LoginRequest extends HttpActionTask {

	public static final String TAG = LoginRequest.class.getSimpleName();

	private q settings;

	public LoginRequest(q settings, TaskHost taskHost) {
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
		return "http://" + settings.C() + ":" + settings.D()
				+ "/cs/" + getName() + "?username=" + settings.ai() +
				"&password=" + settings.I() + "&version=1.0";
	}

}
