/*
 * Picks the address of a speed probe and hands replies to a ContentLengthHandler. With a host
 * given, it appends the address suffix from AppConfig to that host; otherwise it uses the default
 * probe address from AppConfig as is.
 */
package com.talletia.mspice.net.request;

import com.talletia.mspice.AppConfig;
import com.talletia.mspice.async.TaskHost;
import com.talletia.mspice.net.ContentLengthHandler;
import com.talletia.mspice.net.HttpActionTask;
import com.talletia.mspice.util.StringUtils;

public class HostSpeedRequest extends HttpActionTask {

	public static final String TAG = HostSpeedRequest.class
			.getSimpleName();
	
	private AppConfig appInfo = new AppConfig();
	private String host2 ;
	
	public HostSpeedRequest(TaskHost taskHost) {
		super(taskHost);
		this.request = new ContentLengthHandler();
	}
	
	public HostSpeedRequest(String host, TaskHost taskHost) {
		this(taskHost);
		this.host2 = host;
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public String getDescription() {
		// StringUtils.isNotEmpty lets a null or empty host2, which is the case after the
		// one-argument constructor, fall through to the default address.
		if(StringUtils.isNotEmpty(host2)){
			return "http://"+ host2 + appInfo.getIraiNetspeedAddress();
		}
		return appInfo.getVpnNetspeedAddress();
	}
}
