/*
 * Fetches the application-update address, read from AppConfig once at construction, and passes the
 * response to a VersionCrawler. getName is null because the full address comes from AppConfig.
 */
package com.talletia.mspice.net.request;

import com.talletia.mspice.AppConfig;
import com.talletia.mspice.async.TaskHost;
import com.talletia.mspice.net.HttpActionTask;
import com.talletia.mspice.net.VersionCrawler;

public class LocalUrlRequest extends HttpActionTask {

	public static final String TAG = LocalUrlRequest.class.getSimpleName();

	private String url;
	
	public LocalUrlRequest(TaskHost taskHost) {
		super(taskHost);
		this.request = new VersionCrawler();
		AppConfig appConfig= new AppConfig();
		this.url = appConfig.getAppUpdateAddressInfo();
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public String getDescription() {
		return url;
	}
}
