/*
 * Same flow as the ascending variant but with SortUtil.sortByTimeDesc: directories stay in input
 * order ahead of the files, and the list is posted to the handler as message 10.
 */
package com.talletia.ispace.sort;

import android.os.Handler;
import android.os.Message;

import com.talletia.ispace.model.FileInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class FileTimeDescSortThread extends Thread {
	final List files;
	final Handler handler;

	FileTimeDescSortThread(List sFiles, Handler mHandler) {
		files = sFiles;
		handler = mHandler;
	}

	@Override
	public void run() {
		super.run();
		// splitByType returns new ArrayLists, so the cast below holds and the caller's list is
		// left unsorted.
		HashMap<String, List<FileInfo>> map = SortUtil.splitByType(files);
		List<FileInfo> dirs = map.get(SortUtil.TYPE_DIRECTORY);
		// only the files are sorted, directories keep their order
		ArrayList<FileInfo> sortedFiles = SortUtil
				.sortByTimeDesc((ArrayList<FileInfo>) map.get(SortUtil.TYPE_FILE));

		List<FileInfo> sorted = new ArrayList<FileInfo>();
		sorted.addAll(dirs);
		sorted.addAll(sortedFiles);
		Message msg = Message.obtain(handler, 10);
		msg.obj = sorted;
		msg.sendToTarget();
	}
}
