/*
 * Sorts FileInfo entries on a worker thread with SortUtil.sortBySizeAsc, directories and files
 * each on their own, then posts directories-then-files to the handler as message 10.
 */
package com.talletia.ispace.sort;

import android.os.Handler;
import android.os.Message;

import com.talletia.ispace.model.FileInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class SizeAscSortThread extends Thread {
	final List files;
	final Handler handler;

	SizeAscSortThread(List dirs, Handler mHandler) {
		files = dirs;
		handler = mHandler;
	}

	@Override
	public void run() {
		super.run();
		HashMap<String, List<FileInfo>> map = SortUtil.splitByType(files);
		List<FileInfo> dirs = map.get(SortUtil.TYPE_DIRECTORY);
		List<FileInfo> allFile = map.get(SortUtil.TYPE_FILE);
		// SizeComparator orders by getModifyTime, and with "asc" the entry with the later time
		// comes first.
		ArrayList<FileInfo> sortedDirs = SortUtil
				.sortBySizeAsc((ArrayList<FileInfo>) dirs);
		ArrayList<FileInfo> sortedFiles = SortUtil
				.sortBySizeAsc((ArrayList<FileInfo>) allFile);

		List<FileInfo> sorted = new ArrayList<FileInfo>();
		sorted.addAll(sortedDirs);
		sorted.addAll(sortedFiles);
		Message msg = Message.obtain(handler, 10);
		msg.obj = sorted;
		msg.sendToTarget();
	}
}
