/*
 * Searches the WebDAV tree breadth-first from ROOT_PATH for names containing the keyword. run
 * prepares a Looper and lists the queue head. Each listing goes through RequestRunnable to
 * DirectoryListHandler, which posts matches to handler under listWhat, queues subdirectories, and
 * lists the next head until the queue is empty or the task is cancelled.
 */
package com.talletia.ispace.dav;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talletia.ispace.core.TaskKey;
import com.talletia.ispace.dav.action.ListAction;

import com.github.sardine.Sardine;

import java.util.ArrayList;
import java.util.List;

public class SearchTask implements Runnable {

	private String tag = SearchTask.class.getSimpleName();
	private final int listStep = 1;
	private final int nextStep = 2;
	private Sardine sardine;
	List<String> pendingDirs;
	int listWhat;
	Handler handler;
	Handler internalHandler;
	private Thread worker;
	int errorWhat = -1;
	boolean cancelled = false;
	boolean finished = false;
	volatile Looper runLooper;
	String nameFilter = "";
	
	public SearchTask(Sardine sardine, String keyword, Handler handler) {
		super();
		this.sardine = sardine;
		this.pendingDirs = new ArrayList<String>();
		pendingDirs.add(WebDavConfig.ROOT_PATH);
		this.nameFilter = keyword;
		this.handler = handler;
		// Bound to the Looper of the thread that constructs the task, where listing replies are
		// handled.
		internalHandler = new DirectoryListHandler(this);
	}
	
	void addPendingDir(String dir) {
		pendingDirs.add(dir);
	}
	
	public void setResultWhat(int type) {
		this.listWhat = type;
	}

	public void listDirectory(String path) {
		TaskKey taskKey = new TaskKey("GetListReq", this.tag, listStep);
		ListAction request = new ListAction(sardine, taskKey); 
		request.setPath(path);
		RequestRunnable listRun = new RequestRunnable(request, internalHandler);
		new Thread(listRun).start();
	}

	public boolean isFinished() {
		return finished;
	}

	public void setDoneWhat(int errorWhat) {
		this.errorWhat = errorWhat;
	}

	public boolean cancel(int errorWhat) {
		this.errorWhat = errorWhat;
		// The flag is read at the handler's next message; a task that has already finished posts
		// errorWhat here instead, if it is above 0.
		if (!finished) {
			cancelled = true;
		} else if (this.errorWhat > 0 && handler != null) {
			Message.obtain(handler, errorWhat).sendToTarget();
		}
		return finished;
	}

	/**
	 * Same as cancel: the search screen stops with -1 (no message) or with its done code.
	 */
	public boolean stop(int errorWhat) {
		return cancel(errorWhat);
	}
	
	@Override
	public void run() {
		finished = false;
		String path = pendingDirs.get(0);
		Looper.prepare();
		runLooper = Looper.myLooper();
		// The loop keeps this thread alive until the handler quits runLooper.
		listDirectory(path);
		Looper.loop();
	}

}
