/*
 * Drives a token request. execute builds a TokenRequest from the connection settings with a
 * TokenParser as its host, stores the caller's Message on the parser and starts the request. run
 * hands back the parser's data.
 */
package com.talletia.mspice.net.task;

import android.os.Message;

import com.drasano.bVNC.ConnectionBean;
import com.talletia.mspice.async.AbstractTask;
import com.talletia.mspice.async.TaskHost;
import com.talletia.mspice.net.request.TokenRequest;
import com.talletia.mspice.parser.response.TokenParser;

/**
 * 访问cs_getToken.action获取登录token
 */
public class TokenTask extends AbstractTask {

	public static final String TAG = TokenTask.class.getSimpleName();

	private TaskHost taskHost = new TokenParser();

	/**
	 * set request
	 * 
	 * @param settings
	 */
	private void createAction(ConnectionBean settings) {
		// set HttpActionTask
		action = new TokenRequest(settings, taskHost);
		setAction(action);
	}

	@Override
	public void onMessage(Message message) {
		((TokenParser) taskHost).setMessage(message);
		action.start();
	}

	/**
	 * The order matters: createAction sets the action that onMessage then starts, and the parser
	 * gets the Message before that start.
	 */
	public void execute(ConnectionBean settings, Message message) {
		createAction(settings);
		onMessage(message);
	}

	@Override
	public Object run() {
		return taskHost.getData();
	}
}
