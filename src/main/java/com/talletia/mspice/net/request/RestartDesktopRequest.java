/*
 * Builds the cs_restartDesktop.action address for one desktop assignment and sends the reply to a
 * StreamResponseHandler. The address combines the access token, the assignment's user, group and
 * pool ids, and this device's IP address and device id. Those device values come from a
 * NetworkInfoHelper created per request.
 */
package com.talletia.mspice.net.request;

import com.drasano.bVNC.ConnectionBean;
import com.talletia.mspice.async.TaskHost;
import com.talletia.mspice.bean.DesktopItem;
import com.talletia.mspice.net.HttpActionTask;
import com.talletia.mspice.net.StreamResponseHandler;
import com.talletia.mspice.util.NetworkInfoHelper;

public class RestartDesktopRequest extends HttpActionTask {

	public static final String TAG = RestartDesktopRequest.class.getSimpleName();

	private ConnectionBean settings;
	private DesktopItem assignment;
	private NetworkInfoHelper localInfo;

	public RestartDesktopRequest(ConnectionBean settings,
								 DesktopItem assignment, TaskHost taskHost) {
		super(taskHost);
		this.settings = settings;
		this.assignment = assignment;
		this.localInfo = new NetworkInfoHelper();
		this.request = new StreamResponseHandler();
	}

	@Override
	public String getName() {
		return "cs_restartDesktop.action";
	}

	@Override
	public String getDescription() {
		// Both assignRelationtoString and localipandmac are comma-joined lists; for example, user
		// 7, group 3 and pool 12 give 7,3,12. The values type=1 and version=1.0 are fixed.
		return "http://" + settings.getIraiAddress() + ":" + settings.getPort()
				+ "/cs/" + getName() + "?accessToken=" + settings.accessToken
				+ "&assignRelationtoString=" + assignment.getUserId() + ","
				+ assignment.getGroupId() + "," + assignment.getPoolId() + "&localipandmac=" + localInfo.getIpAddress() + ","
				+ localInfo.getDeviceId() + "&type=1&version=1.0";
	}

}
