/*
 * Scans the MediaStore external image table ordered by modify time and builds three views: all
 * paths newest first, paths grouped by their folder's name, and folder names in first-seen order.
 * Results stay in fields read through the getters, and message 36 tells handler the scan is done.
 * No code here clears the fields, so a second run appends to the first run's results.
 */
package com.talletia.ispace.task.worker;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 图片扫描类
 */
public class ImageScanTask extends BaseTask {

	private HashMap<String, List<String>> mGruopMap = new HashMap<String, List<String>>();
	/**
	 * 所有图片
	 */
	private List<String> mImgs = new ArrayList<String>();
	
	/**
	 * 文件夹集合
	 */
	private List<String> mDirPaths = new ArrayList<String>();


	public ImageScanTask(Context context, Handler handler) {
		super(context, handler);
	}

	public List<String> getImagePaths() {
		return mImgs;
	}

	public HashMap<String, List<String>> getImagesByFolder() {
		return mGruopMap;
	}

	public List<String> getFolderNames() {
		return mDirPaths;
	}

	@Override
	public void run() {
		ArrayList<String> tempList = new ArrayList<String>();
		Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		// 获取contentResolver
		ContentResolver mContentResolver = context.getContentResolver();

		// 获取图片
		Cursor mCursor = mContentResolver.query(mImageUri,
				new String[] { MediaStore.Images.Media._ID,
						MediaStore.Images.Media.DISPLAY_NAME,
						MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_MODIFIED);
		// 查询成功时处理结果
		if (mCursor != null) {
			// When the query returns null, no message is sent to handler.
			while (mCursor.moveToNext()) {
				// 获取图片路径
				String path = mCursor.getString(mCursor
						.getColumnIndex(MediaStore.Images.Media.DATA));

				File parentFile = new File(path).getParentFile();
				// Groups by the last folder name only, so two folders with the same name share one
				// group.
				String dirPath = parentFile.getName();

				if (!mGruopMap.containsKey(dirPath)) {
					List<String> groupImgs = new ArrayList<String>();
					groupImgs.add(path);
					mGruopMap.put(dirPath, groupImgs);
					mDirPaths.add(dirPath);
				} else {
					List<String> lists = mGruopMap.get(dirPath);
					lists.add(path);
				}

				// A linear search keeps each path once in tempList even if the query returns it
				// twice; the group map does not remove duplicates.
				if (!tempList.contains(path)) {
					tempList.add(path);
				}
			}
			// Rows come oldest first, so copying backwards puts the newest image at index 0.
			for (int i = tempList.size() - 1; i >= 0; i--) {
				this.mImgs.add(tempList.get(i));
			}
			mCursor.close();

			// 通知Handler扫描图片完成
			Message.obtain(handler, 36).sendToTarget();
		}
	}
}
