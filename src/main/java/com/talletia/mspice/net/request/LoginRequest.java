package com.talletia.mspice.net.request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.drasano.bVNC.ConnectionBean;
import com.talletia.mspice.async.TaskHost;
import com.talletia.mspice.net.HttpActionTask;
import com.talletia.mspice.net.StreamResponseHandler;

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
		return "http://" + settings.getIraiAddress() + ":" + settings.getPort()
				+ "/cs/" + getName() + "?username=" + encode(settings.getUserName()) +
				"&password=" + encode(settings.getPassword()) + "&version=1.0";
	}

	private static String encode(Object value) {
		String text = String.valueOf(value);
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}

}
