/*
 * Drives a DownloadTask's queue one message at a time: what 1 carries a directory listing, 2 marks
 * a finished file, and 3 drops the head file and moves on. Each case ends in processNext, directly
 * or through a queued 3, so the task advances one step per message on this handler's looper.
 */
package com.talletia.ispace.dav;

import android.os.Handler;
import android.os.Message;

import com.talletia.ispace.dav.result.ListResult;

/**
 * 处理下载过程中的列表结果与文件结果消息
 *
 *
 */
class DownloadHandler extends Handler {
	final DownloadTask task;

	DownloadHandler(DownloadTask downloadTask) {
		task = downloadTask;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		// On cancel, finish is called and the message goes no further, so nothing more starts.
		if(this.task.cancelled){
			this.task.finished = true;
			this.task.finish();
			return;
		}
		
		switch (msg.what) {
		case 1:
			// The listing belongs to the directory at the head of directories, so that entry is
			// dropped and its items become the new file queue.
			this.task.directories.remove(0);
			ListResult lr = (ListResult) msg.obj;
			this.task.files = lr.getItems();
			this.task.processNext();
			break;
		case 2:
			// 文件下载成功
			this.task.currentIndex ++;
			this.task.handler.sendEmptyMessage(3);
			break;
		case 3:
			// 移除当前项，处理下一项
			this.task.files.remove(0);
			this.task.processNext();
			break;
		default:
			break;
		}
	}
}
