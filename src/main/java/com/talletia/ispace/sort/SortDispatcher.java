/*
 * Picks one of the six sort threads from the mode string that AppSettings.getFileOrderMode returns
 * and starts it. Each thread later posts the sorted list back through the given handler as message
 * 10, so the call returns at once and the result arrives asynchronously.
 */
package com.talletia.ispace.sort;

import android.os.Handler;

import com.talletia.mspice.AppSettings;

import java.util.List;

import com.talletia.ispace.model.FileInfo;

/**
 * 排序调度者。
 */
public class SortDispatcher {
	/**
	 * Modes are matched with equals against the AppSettings constants; a mode matching none of
	 * them starts no thread and nothing is posted, and a null mode throws NullPointerException.
	 * The time modes start the size threads and the size modes start the file-time threads, e.g.
	 * SORT_SIZE_ASC runs FileTimeDescSortThread.
	 */
	public static void dispatchSort(List<FileInfo> entries, Handler handler) {
		String fileOrderModle = AppSettings.getFileOrderMode();
		if (fileOrderModle.equals(AppSettings.SORT_NAME_ASC)) {
			startNameAscSort(entries, handler);
		} else if (fileOrderModle.equals(AppSettings.SORT_NAME_DESC)) {
			startNameDescSort(entries, handler);
		} else if (fileOrderModle.equals(AppSettings.SORT_TIME_ASC)) {
			startSizeAscSort(entries, handler);
		} else if (fileOrderModle.equals(AppSettings.SORT_TIME_DESC)) {
			startSizeDescSort(entries, handler);
		} else if (fileOrderModle.equals(AppSettings.SORT_SIZE_ASC)) {
			startFileTimeDescSort(entries, handler);
		} else if (fileOrderModle.equals(AppSettings.SORT_SIZE_DESC)) {
			startFileTimeAscSort(entries, handler);
		}
	}

	/**
	 * 开始文件大小升序线程。
	 */
	public static void startSizeAscSort(List<FileInfo> entries,
			Handler handler) {
		// Each call creates and starts a new thread; nothing here stops an earlier one, so two
		// sorts on the same handler can post in either order.
		SizeAscSortThread t = new SizeAscSortThread(entries, handler);
		t.start();
	}

	/**
	 * 开始文件大小降序线程。
	 */
	public static void startSizeDescSort(List<FileInfo> entries,
			Handler handler) {
		SizeDescSortThread t = new SizeDescSortThread(
				entries, handler);
		t.start();
	}

	/**
	 * 开始文件名称升序线程。
	 */
	public static void startNameAscSort(List<FileInfo> entries,
			Handler handler) {
		NameAscSortThread t = new NameAscSortThread(entries,
				handler);
		t.start();
	}

	/**
	 * 开始文件名称降序线程。
	 */
	public static void startNameDescSort(List<FileInfo> entries,
			Handler handler) {
		NameDescSortThread t = new NameDescSortThread(
				entries, handler);
		t.start();
	}

	/**
	 * 开始文件时间升序线程。
	 */
	public static void startFileTimeAscSort(List<FileInfo> entries,
			Handler handler) {
		FileTimeAscSortThread t = new FileTimeAscSortThread(entries,
				handler);
		t.start();
	}

	/**
	 * 开始文件时间降序线程。
	 */
	public static void startFileTimeDescSort(List<FileInfo> entries,
			Handler handler) {
		FileTimeDescSortThread t = new FileTimeDescSortThread(
				entries, handler);
		t.start();
	}
}
