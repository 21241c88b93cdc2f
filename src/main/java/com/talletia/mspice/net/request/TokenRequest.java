/*
 * Builds the cs_getToken.action address, which sends the user name and password from the
 * connection settings, each URL-encoded, together with version=1.0 and a zh or en language. The
 * reply is read with a StreamResponseHandler.
 */
package com.talletia.mspice.net.request;

import com.drasano.bVNC.ConnectionBean;
import com.talletia.mspice.async.TaskHost;
import com.talletia.mspice.net.HttpActionTask;
import com.talletia.mspice.net.StreamResponseHandler;
import com.talletia.mspice.util.CryptoUtils;
import com.talletia.mspice.util.DeviceUtils;

/**
 * 通过http访问桌面云目前所开放服务端接口，通过访问cs_getToken.action获取登录token
 */
public class TokenRequest extends HttpActionTask {

	public static final String TAG = TokenRequest.class.getSimpleName();

	private ConnectionBean settings;

	public TokenRequest(ConnectionBean settings, TaskHost taskHost) {
		super(taskHost);
		this.settings = settings;
		this.request = new StreamResponseHandler();
	}

	@Override
	public String getName() {
		return "cs_getToken.action";
	}

	@Override
	public String getDescription() {
		String language;
		if(DeviceUtils.getLanguage().equals("zh")){
			language = "zh";
		}else{
			language = "en";
		}
		// The credentials are read from the settings when the address is built, so changes made
		// after construction are still used; a non-"zh" language such as "de" becomes en.
		return "http://" + settings.getIraiAddress() + ":" + settings.getPort()
				+ "/cs/" + getName() + "?username=" + CryptoUtils.urlEncode(settings.getUserName()) +
				"&password="+ CryptoUtils.urlEncode(settings.getPassword()) + "&version=1.0&language=" + language;
	}
}
