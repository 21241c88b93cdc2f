/*
 * Requests the server's system configuration. execute builds a SysConfigRequest whose reply goes
 * to a LicenseParser, gives the parser the caller's Message and starts the request. run returns
 * the parser's current data.
 */
package com.talletia.mspice.net.task;

import android.os.Message;

import com.drasano.bVNC.ConnectionBean;
import com.talletia.mspice.async.AbstractTask;
import com.talletia.mspice.async.TaskHost;
import com.talletia.mspice.net.request.SysConfigRequest;
import com.talletia.mspice.parser.response.LicenseParser;

public class SysConfigTask extends AbstractTask {

	public static final String TAG = SysConfigTask.class.getSimpleName();

	private TaskHost taskHost = new LicenseParser();

	/**
	 * set request
	 * 
	 * @param settings
	 */
	private void createAction(ConnectionBean settings) {
		// set HttpActionTask
		action = new SysConfigRequest(settings, taskHost);
		setAction(action);
	}

	@Override
	public void onMessage(Message message) {
		((LicenseParser) taskHost).setMessage(message);
		action.start();
	}

	public void execute(ConnectionBean settings, Message message) {
		createAction(settings);
		onMessage(message);
	}

	@Override
	public Object run() {
		// Returns the parser's data as is, without starting or waiting on the request.
		return taskHost.getData();
	}
}
