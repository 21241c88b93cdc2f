/*
 * Runs a DownloadAction with itself as listener and turns the outcome into one Message for
 * handler. Progress reports are ignored. run needs the constructor that takes a DownloadAction,
 * since the FileInfo constructor leaves task null.
 */
package com.talletia.ispace.dav;

import android.os.Handler;
import android.os.Message;

import com.talletia.ispace.dav.action.DownloadAction;
import com.talletia.ispace.model.FileInfo;
import com.talletia.ispace.model.TransferOptions;

/**
 * 执行下载动作，并把结果发送给Handler
 *
 *
 */
public class TransferTask implements TransferListener, Runnable {

	private static String TAG = TransferTask.class.getSimpleName();
	protected TransferOptions options;
	protected Handler handler;
	protected FileInfo fileInfo;
	/**
	 * The what of the result message, which stays 0 until setMessageWhat is called.
	 */
	private int messageWhat;

	public TransferTask(FileInfo fileInfo, TransferOptions options,
			Handler handler) {
		this.fileInfo = fileInfo;
		this.options = options;
		this.handler = handler;
	}

	private DownloadAction task;

	public TransferTask(DownloadAction task, TransferOptions options,
			Handler handler) {
		this.fileInfo = task.getResource();
		this.options = options;
		this.handler = handler;
		this.task = task;
	}

	public void setMessageWhat(int what) {
		this.messageWhat = what;
	}

	@Override
	public void onProgress(long percent) {
	}

	@Override
	public void onFinish(boolean success, String message) {
		// Receivers tell the outcomes apart by arg1: 1 carries the FileInfo in obj, and 2 carries
		// the message text.
		Message msg = Message.obtain(handler);
		msg.what = messageWhat;

		if (success) {// 下载上传成功
			msg.arg1 = 1;
			msg.obj = this.fileInfo;
		} else {// 下载上传失败
			msg.arg1 = 2;
			msg.obj = message;
		}
		msg.sendToTarget();
	}

	@Override
	public void run() {
		task.setListener(this);
		task.createInfo();
	}

}
