/*
 * Builds the cs_getUserInfo.action address from the access token held in the connection settings,
 * plus the device language, requestFrom and version. The reply is read with a
 * StreamResponseHandler, and the chosen language is also written to the debug log.
 */
package com.talletia.mspice.net.request;

import com.drasano.bVNC.ConnectionBean;
import com.talletia.mspice.async.TaskHost;
import com.talletia.mspice.net.HttpActionTask;
import com.talletia.mspice.net.StreamResponseHandler;
import com.talletia.mspice.util.DeviceUtils;
import com.talletia.mspice.util.Logger2;

/**
 * 通过http访问桌面云目前所开放服务端接口，通过访问cs_getUserInfo.action获取桌面云用户信息
 */
public class UserInfoRequest extends HttpActionTask {

	public static final String TAG = UserInfoRequest.class.getSimpleName();

	private ConnectionBean settings;

	public UserInfoRequest(ConnectionBean settings, TaskHost taskHost) {
		super(taskHost);
		this.settings = settings;
		this.request = new StreamResponseHandler();
	}

	@Override
	public String getName() {
		return "cs_getUserInfo.action";
	}

	@Override
	public String getDescription() {
		String language;
		if(DeviceUtils.getLanguage().equals("zh")){
			language = "zh";
		}else{
			language = "en";
		}
		Logger2.debug(TAG, "language=" + language);
		// The access token is read here, not in the constructor, so it must be present in the
		// settings by the time the address is built.
		return "http://" + settings.getIraiAddress() + ":" + settings.getPort()
				+ "/cs/" + getName() + "?accessToken=" + settings.accessToken
				+ "&language=" + language + "&requestFrom=3&version=1.0";
	}
}
