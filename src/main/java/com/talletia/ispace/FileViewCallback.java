/*
 * Receives a transfer's start, progress, messages, finish and items, and supplies the Handler that
 * DownloadManager passes to its tasks.
 */
package com.talletia.ispace;

import android.os.Handler;

import com.talletia.ispace.model.FileInfo;

import java.util.ArrayList;

public interface FileViewCallback 
{
	void onStart(int max);
	void onProgress(int value);
	void setMessage(String msg);
	void onFinish();
	void setItems(ArrayList<FileInfo> items);
	Handler getHandler();
}
