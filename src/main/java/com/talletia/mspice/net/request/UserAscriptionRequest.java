/*
 * Builds the cs_userAscription.action address for the user name in the connection settings,
 * alongside language, requestFrom and version. The user name is encrypted to Base64 and then
 * URL-encoded before it is placed in the query.
 */
package com.talletia.mspice.net.request;

import com.drasano.bVNC.ConnectionBean;
import com.talletia.mspice.async.TaskHost;
import com.talletia.mspice.net.HttpActionTask;
import com.talletia.mspice.net.StreamResponseHandler;
import com.talletia.mspice.util.CryptoUtils;
import com.talletia.mspice.util.DeviceUtils;

public class UserAscriptionRequest extends HttpActionTask {

	public static final String TAG = UserAscriptionRequest.class
			.getSimpleName();

	private ConnectionBean settings;

	public UserAscriptionRequest(ConnectionBean settings, TaskHost taskHost) {
		super(taskHost);
		this.settings = settings;
		request = new StreamResponseHandler();
	}

	@Override
	public String getName() {
		return "cs_userAscription.action";
	}

	@Override
	public String getDescription() {

		String username = CryptoUtils.encryptToBase64(settings.getUserName());
		// The Base64 text is URL-encoded twice: a '+' becomes %2B after the first pass and %252B
		// after the second, because the second pass encodes the % produced by the first.
		username = CryptoUtils.urlEncode(username);
		username = CryptoUtils.urlEncode(username);
		String language;
		if(DeviceUtils.getLanguage().equals("zh")){
			language = "zh";
		}else{
			language = "en";
		}
		return "http://" + settings.getIraiAddress() + ":" + settings.getPort()
				+ "/cs/" + getName() + "?username=" + username +
				"&language=" + language + "&requestFrom=3&version=1.0";
	}

}
