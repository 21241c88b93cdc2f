/*
 * Drives a user-information request. execute builds a UserInfoRequest from the connection settings
 * with a UserDetailParser as its host, stores the Message on that parser and starts the request.
 * run returns the parser's data.
 */
package com.talletia.mspice.net.task;

import android.os.Message;

import com.drasano.bVNC.ConnectionBean;
import com.talletia.mspice.async.AbstractTask;
import com.talletia.mspice.async.TaskHost;
import com.talletia.mspice.net.request.UserInfoRequest;
import com.talletia.mspice.parser.response.UserDetailParser;

/**
 * 通过http访问桌面云目前所开放服务端接口，通过访问cs_getUserInfo.action获取桌面云用户信息
 */
public class UserInfoTask extends AbstractTask {

	public static final String TAG = UserInfoTask.class.getSimpleName();

	private TaskHost taskHost = new UserDetailParser();

	/**
	 * set request
	 *
	 * @param settings
	 */
	private void createAction(ConnectionBean settings) {
		// set HttpActionTask
		action = new UserInfoRequest(settings, taskHost);
		setAction(action);
	}

	@Override
	public void onMessage(Message message) {
		((UserDetailParser) taskHost).setMessage(message);
		action.start();
	}

	/**
	 * The settings must already carry an access token, since UserInfoRequest reads it when
	 * building its address; createAction must run before onMessage starts the action.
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
