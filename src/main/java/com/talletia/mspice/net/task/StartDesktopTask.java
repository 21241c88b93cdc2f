/*
 * Starts one assigned desktop. execute builds a StartDesktopRequest from the connection settings
 * and desktop assignment, gives the Message to a ConnectParser and starts the request, and run
 * returns the parser's data.
 */
package com.talletia.mspice.net.task;

import android.os.Message;

import com.drasano.bVNC.ConnectionBean;
import com.talletia.mspice.async.AbstractTask;
import com.talletia.mspice.async.TaskHost;
import com.talletia.mspice.bean.DesktopItem;
import com.talletia.mspice.net.request.StartDesktopRequest;
import com.talletia.mspice.parser.response.ConnectParser;

public class StartDesktopTask extends AbstractTask {

	public static final String TAG = StartDesktopTask.class.getSimpleName();

	private ConnectionBean settings;

	private TaskHost taskHost = new ConnectParser();

	/**
	 * set request
	 * 
	 * @param settings
	 */
	private void createAction(ConnectionBean settings,
			DesktopItem assignment) {
		// set HttpActionTask
		action = new StartDesktopRequest(settings, assignment, taskHost);
		setAction(action);
	}

	@Override
	public void onMessage(Message message) {
		((ConnectParser) taskHost).setMessage(message);
		action.start();
	}

	public void execute(ConnectionBean settings, DesktopItem assignment,
			Message message) {
		// A new request is created on every execute call, so each call uses the settings and
		// assignment passed in that call while the same ConnectParser is reused.
		createAction(settings, assignment);
		onMessage(message);
	}

	@Override
	public Object run() {
		return taskHost.getData();
	}
}
