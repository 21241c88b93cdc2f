/*
 * Runs a batch operation over sourceItems as a message-driven state machine: each WebDAV request
 * runs on its own thread through RequestRunnable and replies to OperationHandler with one of the
 * MSG_ codes. processNext sends the head of sourceItems to the subclass's createRequest with
 * currentDir, except that once a target base is set, directories are deferred to deleteItems. Each
 * deferred directory is then recreated under the target and listed, and its children become the
 * next sourceItems. For MOVE, processMoves finally deletes the source directories, and
 * notifyFinished reports resultWhat and quits the Looper.
 */
package com.talletia.ispace.dav;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.talletia.ispace.OperationType;
import com.talletia.ispace.WebDavManager;
import com.talletia.ispace.core.TaskKey;
import com.talletia.ispace.dav.action.CreateDirAction;
import com.talletia.ispace.dav.action.DavAction;
import com.talletia.ispace.dav.action.DeleteAction;
import com.talletia.ispace.dav.action.ExistsAction;
import com.talletia.ispace.model.FileInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class FileOperationTask implements Runnable {

	private String tag = FileOperationTask.class.getSimpleName();
	private int resultWhat = -1;
	boolean cancelled = false;
	
	Handler handler;
	Handler resultHandler;
	List<FileInfo> sourceItems;
	List<FileInfo> moveItems;
	List<FileInfo> deleteItems;
	boolean finished = false;
	private Object lock = new Object();
	int nextWhat = -1;
	private OperationType operation;
	
	/**
	 * Each request's TaskKey type becomes the what of its reply, and OperationHandler switches on
	 * these values as literals, so the two must stay equal.
	 */
	private final static int MSG_LIST = 1;
	private final static int MSG_RESULT = 2;
	private final static int MSG_CONTINUE = 3;
	private final static int MSG_MOVE = 4;
	private final static int MSG_EXISTS = 5;
	private final static int MSG_EXISTS_RESULT = 6;
	private final static int MSG_CREATE = 7;
	private final static int MSG_DELETE = 8;
	private String rootPath = "";
	private String baseDir = "";
	private String currentDir = "";
	private boolean pendingDelete = false;
	private volatile Looper runLooper;
	
	public FileOperationTask(Handler resultHandler) {
		this.resultHandler = resultHandler;
		initHandler();
	}
	
	public FileOperationTask(Handler resultHandler, ArrayList<FileInfo> sources, int resultType) {
		this.resultHandler = resultHandler;
		// Two separate copies: sourceItems is consumed as items are processed, while moveItems
		// keeps every source for the MOVE cleanup pass.
		this.sourceItems = (List<FileInfo>) sources.clone(); 
		moveItems = (List<FileInfo>) sources.clone();
		this.resultWhat = resultType;
		deleteItems = new ArrayList<FileInfo>();
		initHandler();
	}
	
	public void setResultWhat(int resultType) {
		this.resultWhat = resultType;
	}
	
	public void setNextWhat(int resultType) {
		this.nextWhat = resultType;
	}
	
	public void setOperation(OperationType operation) {
		this.operation = operation;
	}
	
	public void cancel() {
		cancelled = true;
	}
	
	public void setPaths(String root, String newParent) {
		baseDir = newParent;
		rootPath = root;
		currentDir = baseDir;
	}
	
	private void enterDirectory(String href) {
		// Maps a source path under rootPath to the same place under baseDir: root /webdav/, base
		// /webdav/dst/ and href /webdav/src/sub/ give sub src/sub and desDir /webdav/dst/src/sub/.
		// The href must start with rootPath.
		String sub = href.substring(rootPath.length(), href.lastIndexOf("/"));
		String desDir = baseDir + (sub) + "/";
		Log.e(tag, "desDir =" + desDir);
		checkExists(desDir);
		// Set before the existence check replies, so requests made after the listing already use
		// the new directory.
		currentDir = desDir;
	}

	/**
	 * what selects the reply code: 6 clears an existing target before it is recreated, and
	 * MSG_DELETE advances the move cleanup.
	 */
	void deleteFile(String path, int what) {
		TaskKey taskKey = new TaskKey("DeleteReq", this.tag, what);
		DeleteAction request = new DeleteAction(WebDavManager.getInstance().getSardine(), taskKey); 
		request.setPath(path);
		RequestRunnable deleteRun = new RequestRunnable(request, handler);
		new Thread(deleteRun).start();
	}

	void createDirectory(String path) {
		TaskKey taskKey = new TaskKey("CreatDirReq", this.tag, MSG_CREATE);
		CreateDirAction request = new CreateDirAction(WebDavManager.getInstance().getSardine(), taskKey); 
		request.setPath(path);
		RequestRunnable createRun = new RequestRunnable(request, handler);
		new Thread(createRun).start();
	}
	
	private void initHandler() {
		// Built on the constructing thread, so every step is handled on that thread's Looper.
		handler = new OperationHandler(this);
	}

	private void checkExists(String path) {
		TaskKey taskKey = new TaskKey("IsExistsReq", this.tag, MSG_EXISTS);
		ExistsAction request = new ExistsAction(WebDavManager.getInstance().getSardine(), taskKey); 
		request.setPath(path);
		RequestRunnable existRun = new RequestRunnable(request, handler);
		new Thread(existRun).start();
	}
	
	final void processNext() {
		if (sourceItems != null && sourceItems.size() > 0) {
			FileInfo nextInfo = sourceItems.get(0);
			// With no target base set, every item, directories included, goes straight to
			// createRequest.
			if ("".equals(baseDir)) {
				DavAction request = createRequest(sourceItems.get(0), currentDir, MSG_RESULT);
				RequestRunnable retryRun = new RequestRunnable(request, handler);
				new Thread(retryRun).start();
			} else if (nextInfo.isDirectory()) {
				// Deferred directory: MSG_CONTINUE drops it from sourceItems without making a
				// request.
				deleteItems.add(nextInfo);
				handler.sendEmptyMessage(MSG_CONTINUE);
			} else {
				DavAction request = createRequest(sourceItems.get(0), currentDir, MSG_RESULT);
				RequestRunnable retryRun = new RequestRunnable(request, handler);
				new Thread(retryRun).start();
			}
		} else if(deleteItems != null && deleteItems.size() > 0) {
			if (pendingDelete) {
				deleteFile(deleteItems.get(0).getHref().getPath(), MSG_DELETE);
				deleteItems.remove(0);
				pendingDelete = false;
			} else if ("".equals(baseDir)) {
				downloadFile(deleteItems.get(0).getHref().getPath());
			} else {
				enterDirectory(deleteItems.get(0).getHref().getPath());
			}
		} else if (operation != null && operation.equals(OperationType.MOVE)) {
			processMoves();
		} else {
			finished = true;
			notifyFinished();
		}
	}

	final void downloadFile(String path) {
		// Lists the directory through the file list manager with reply code MSG_LIST; the listed
		// children replace sourceItems.
		WebDavManager.getInstance().getFileListManager().requestList(handler, path, tag, MSG_LIST);
	}

    final void processMoves() {
		if (moveItems != null && moveItems.size() > 0) {
			if (moveItems.get(0).isDirectory()) {
				deleteFile(moveItems.get(0).getHref().getPath(), MSG_DELETE);
			} else {
				// A file posts MSG_DELETE locally without a request, so case 8 advances both kinds
				// of item the same way.
				Message.obtain(handler, MSG_DELETE).sendToTarget();
			}
		} else {
			finished = true;
			notifyFinished();
		}
	}

	final void notifyFinished() {
		// Nothing is posted when resultWhat is 0 or less or no result handler was given.
		if (resultWhat > 0 && resultHandler != null) {
			Message msg2 = Message.obtain(resultHandler, resultWhat);
			msg2.sendToTarget();
		}
		// runLooper is null if run was never called.
		if (runLooper != null) {
			runLooper.quit();
		}
	}
	
	public abstract void onResult(String actionName, String errorInfo);
	
	public abstract DavAction createRequest(FileInfo info, String destDir, int resultType);

	public boolean isFinished() {
		return finished;
	}

	@Override
	public void run() {
		Looper.prepare();
		runLooper = Looper.myLooper();
		processNext();
		Looper.loop();
	}

}
