/*
 * Keeps one task object per desktop uuid and uses it to send a cs_restartDesktop request built
 * from the settings and assignment, with the reply routed to a UuidParser. A restarting flag on
 * each instance lets callers mark and query that desktop's restart state.
 */
package com.talletia.mspice.net.task;

import android.os.Message;

import com.drasano.bVNC.ConnectionBean;
import com.talletia.mspice.async.AbstractTask;
import com.talletia.mspice.async.TaskHost;
import com.talletia.mspice.bean.DesktopItem;
import com.talletia.mspice.net.request.RestartDesktopRequest;
import com.talletia.mspice.parser.response.UuidParser;

import java.util.HashMap;
import java.util.Map;

public class DesktopSessionTask extends AbstractTask {

	public static final String TAG = DesktopSessionTask.class.getSimpleName();

	/**
	 * Registry shared by the whole class and keyed by uuid, so the same uuid always returns the
	 * same instance, along with its restarting flag and parser; no code in this class removes
	 * entries.
	 */
	private static Map<String, DesktopSessionTask> instances = new HashMap<String, DesktopSessionTask>();
	private boolean restarting = false;

	private TaskHost taskHost = new UuidParser();

	public static DesktopSessionTask getInstance(String uuid) {
		if (!instances.containsKey(uuid)) {
			instances.put(uuid, new DesktopSessionTask());
		}
		return instances.get(uuid);
	}

	/**
	 * Private, so instances come only from getInstance.
	 */
	private DesktopSessionTask() {

	}

	/**
	 * set request
	 * 
	 * @param settings
	 */
	private void createAction(ConnectionBean settings,
			DesktopItem assignment) {
		// set HttpActionTask
		action = new RestartDesktopRequest(settings, assignment, taskHost);
		setAction(action);
	}

	@Override
	public void onMessage(Message message) {
		((UuidParser) taskHost).setMessage(message);
		action.start();
	}

	/**
	 * Each call builds a fresh RestartDesktopRequest for the given assignment while keeping this
	 * uuid's parser and flag.
	 */
	public void execute(ConnectionBean settings, DesktopItem assignment,
			Message message) {
		createAction(settings, assignment);
		onMessage(message);
	}

	public void setRestarting(boolean restarting) {
		this.restarting = restarting;
	}

	@Override
	public Object run() {
		return taskHost.getData();
	}

	public boolean isRestarting() {
		return restarting;
	}
}
