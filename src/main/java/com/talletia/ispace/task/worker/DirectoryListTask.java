/*
 * Lists one local directory on a worker thread and posts the entries to handler. Names starting
 * with a dot are skipped, and each other entry becomes a FileInfo with name, folder flag, size,
 * modify time and path, but no href or pinyin. The result, possibly empty, goes out as obj of a
 * message with the caller's what code.
 */
package com.talletia.ispace.task.worker;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.talletia.ispace.model.FileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取文件列表
 * 
 * 
 */
public class DirectoryListTask extends BaseTask {

	private String directory;
	private int messageWhat;

	private DirectoryListTask(Context context, Handler handler) {
		super(context, handler);
	}

	public DirectoryListTask(Context context, Handler handler, String dir, int msgId) {
		super(context, handler);
		this.directory = dir;
		this.messageWhat = msgId;

	}

	private List<FileInfo> listFiles() {
		List<FileInfo> list = new ArrayList<FileInfo>();
		File[] files = new File(this.directory).listFiles();
		// listFiles gives null when the path is not a directory or cannot be read, which leaves
		// the list empty.
		if (files != null) {
			int length = files.length;
			for (int i = 0; i < length; i++) {
				if (!files[i].getName().startsWith(".")) {
					FileInfo fileInfo = new FileInfo();
					fileInfo.setFileName(files[i].getName());
					fileInfo.setDirectory(files[i].isDirectory());
					fileInfo.setContentLength(files[i].length());
					fileInfo.setModifyTime(files[i].lastModified());
					fileInfo.setFilePath(files[i].getPath());
					list.add(fileInfo);
				}
			}
		}
		return list;
	}

	@Override
	public void run() {
		ArrayList<FileInfo> list = (ArrayList<FileInfo>) listFiles();
		Message succeedMsg = Message.obtain(handler, messageWhat);
		succeedMsg.obj = list;
		succeedMsg.sendToTarget();
	}
}
