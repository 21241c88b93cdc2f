/*
 * Fetches an arbitrary URL. execute stores the URL as the data of a new RawUrlRequest, gives the
 * Message to a StringParser and starts the request, and run returns the parser's data.
 */
package com.talletia.mspice.net.task;

import android.os.Message;

import com.talletia.mspice.async.AbstractTask;
import com.talletia.mspice.async.TaskHost;
import com.talletia.mspice.net.request.RawUrlRequest;
import com.talletia.mspice.parser.response.StringParser;

public class RawUrlTask extends AbstractTask {

	public static final String TAG = RawUrlTask.class.getSimpleName();

	private TaskHost taskHost = new StringParser();

	/**
	 * set request
	 * 
	 * @param url
	 */
	private void createAction(String url) {
		// set HttpActionTask
		action = new RawUrlRequest(taskHost);
		// RawUrlRequest reads this data back as its address, so it must be set before start runs.
		action.setData(url);
		setAction(action);
	}

	@Override
	public void onMessage(Message message) {
		((StringParser) taskHost).setMessage(message);
		action.start();
	}

	public void execute(String url, Message message) {
		createAction(url);
		onMessage(message);
	}

	@Override
	public Object run() {
		return taskHost.getData();
	}
}
