/*
 * Fetches the app-update address each time a Message arrives. onMessage builds a fresh
 * LocalUrlRequest, gives the Message to an HtmlDetailParser and starts the request, and run
 * returns the parser's data.
 */
package com.talletia.mspice.net.task;

import android.os.Message;

import com.talletia.mspice.async.AbstractTask;
import com.talletia.mspice.async.TaskHost;
import com.talletia.mspice.net.request.LocalUrlRequest;
import com.talletia.mspice.parser.response.HtmlDetailParser;

public class LocalUrlTask extends AbstractTask {

	public static final String TAG = LocalUrlTask.class.getSimpleName();

	private TaskHost taskHost = new HtmlDetailParser();

	@Override
	public void onMessage(Message message) {
		action = new LocalUrlRequest(taskHost);
		setAction(action);
		((HtmlDetailParser) taskHost).setMessage(message);
		action.start();
	}

	@Override
	public Object run() {
		return taskHost.getData();
	}
}
