/*
 * Builds the cs_startDesktop.action address that asks for one assigned desktop to be started, with
 * replies going to a StreamResponseHandler. It sends the access token, the assignment's user,
 * group and pool ids and uuid, the device's IP and device id, and the language. It also sends a
 * client description assembled from AppInfo.
 */
package com.talletia.mspice.net.request;

import com.drasano.bVNC.ConnectionBean;
import com.talletia.mspice.async.TaskHost;
import com.talletia.mspice.bean.DesktopItem;
import com.talletia.mspice.net.HttpActionTask;
import com.talletia.mspice.net.StreamResponseHandler;
import com.talletia.mspice.util.AppInfo;
import com.talletia.mspice.util.DeviceUtils;
import com.talletia.mspice.util.NetworkInfoHelper;

public class StartDesktopRequest extends HttpActionTask {

	public static final String TAG = StartDesktopRequest.class.getSimpleName();

	private ConnectionBean settings;
	private DesktopItem assignment;
	private NetworkInfoHelper localInfo;

	public StartDesktopRequest(ConnectionBean settings,
							   DesktopItem assignment, TaskHost taskHost) {
		super(taskHost);
		this.settings = settings;
		this.assignment = assignment;
		this.localInfo = new NetworkInfoHelper();
		this.request = new StreamResponseHandler();
	}

	@Override
	public String getName() {
		return "cs_startDesktop.action";
	}

	@Override
	public String getDescription() {
		String language;
		if(DeviceUtils.getLanguage().equals("zh")){
			language = "zh";
		}else{
			language = "en";
		}
		// The version parameter here is not a fixed 1.0. It is four AppInfo values joined by
		// hyphens: device model, OS version, app name and app version name, in that order, each
		// concatenated exactly as returned.
		return "http://" + settings.getIraiAddress() + ":" + settings.getPort()
				+ "/cs/" + getName()
				+ "?accessToken=" + settings.accessToken
				+ "&type=1&assignRelationtoString=" + assignment.getUserId() + ","
				+ assignment.getGroupId()
				+ "," + assignment.getPoolId()
				+ "&localipandmac=" + localInfo.getIpAddress() + ","
				+ localInfo.getDeviceId() + "&language="
				+ language + "&uuid=" + assignment.getUuid() + "&version="
				+ AppInfo.getDeviceModel() + "-" + AppInfo.getOsVersion() + "-"
				+ AppInfo.getAppName() + "-" + AppInfo.getAppVersionName() + "&requestFrom=3";
	}

}
