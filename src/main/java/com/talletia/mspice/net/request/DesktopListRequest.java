/*
 * Builds the cs_getDesktopList.action address and authenticates with the access token kept in the
 * connection settings rather than with credentials. The reply is read through a
 * StreamResponseHandler.
 */
package com.talletia.mspice.net.request;

import com.drasano.bVNC.ConnectionBean;
import com.talletia.mspice.async.TaskHost;
import com.talletia.mspice.net.HttpActionTask;
import com.talletia.mspice.net.StreamResponseHandler;
import com.talletia.mspice.util.DeviceUtils;

public class DesktopListRequest extends HttpActionTask {

	public static final String TAG = DesktopListRequest.class.getSimpleName();

	private ConnectionBean settings;

	public DesktopListRequest(ConnectionBean settings, TaskHost taskHost) {
		super(taskHost);
		this.settings = settings;
		this.request = new StreamResponseHandler();
	}

	@Override
	public String getName() {
		return "cs_getDesktopList.action";
	}

	@Override
	public String getDescription() {
		String language;
		if(DeviceUtils.getLanguage().equals("zh")){
			language = "zh";
		}else {
			language = "en";
		}
		// The token is read at the moment the address is built, so it must be set on the settings
		// before this method runs; requestFrom and version are fixed values and only the language
		// varies.
		return "http://" + settings.getIraiAddress() + ":" + settings.getPort()
				+ "/cs/" + getName() + "?accessToken=" + settings.accessToken
				+ "&language=" + language + "&requestFrom=3&version=1.0";
	}

}
