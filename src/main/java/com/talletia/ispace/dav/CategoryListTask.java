/*
 * Walks the WebDAV tree breadth-first, using pendingDirs as a queue whose head is the directory
 * being listed. run prepares a Looper and lists the head on a ListRequestThread.
 * CategoryListHandler then queues subdirectories, files each file into one of six static lists
 * through categorize, and lists the next head until the queue is empty. The get methods hand out
 * snapshot copies and register the handler for each further listing, updateItem patches the lists
 * after a rename, add or removal, and cancel takes effect at the handler's next message.
 */
package com.talletia.ispace.dav;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.talletia.ispace.FileIcons;
import com.talletia.ispace.core.TaskKey;
import com.talletia.ispace.dav.action.ListAction;
import com.talletia.ispace.model.FileInfo;
import com.talletia.mspice.util.DateUtils;

import com.github.sardine.Sardine;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * Walks the tree from ROOT_PATH like SearchTask, sorting every file into one of six
 * category lists.
 */
public class CategoryListTask implements Runnable {

	private String tag = CategoryListTask.class.getSimpleName();
	private final int listStep = 1;
	private final int nextStep = 2;
	private Sardine sardine;
	List<String> pendingDirs;
	/**
	 * These lists are static, so every instance shares them; each constructor replaces all six and
	 * discards results gathered by any earlier task.
	 */
	private static ArrayList<FileInfo> videoItems;
	private static ArrayList<FileInfo> photoItems;
	private static ArrayList<FileInfo> textItems;
	private static ArrayList<FileInfo> musicItems;
	private static ArrayList<FileInfo> appItems;
	private static ArrayList<FileInfo> otherItems;
	Handler handler;
	Handler internalHandler;
	int resultWhat;
	private Thread worker;
	int errorWhat = -1;
	boolean cancelled = false;
	boolean finished = false;
	/**
	 * Written by run on the worker thread and read by the handler to quit that thread's loop.
	 */
	volatile Looper runLooper;
	
	public CategoryListTask(Sardine sardine) {
		super();
		this.sardine = sardine;
		videoItems = new ArrayList<FileInfo>();
		photoItems = new ArrayList<FileInfo>();
		textItems = new ArrayList<FileInfo>();
		musicItems = new ArrayList<FileInfo>();
		appItems = new ArrayList<FileInfo>();
		otherItems = new ArrayList<FileInfo>();
		this.pendingDirs = new ArrayList<String>();
		pendingDirs.add(WebDavConfig.ROOT_PATH);
		// A Handler built without a Looper argument binds to the constructing thread's Looper, so
		// listing replies are handled there, not on the run thread.
		internalHandler = new CategoryListHandler(this);
	}

	void addPendingDir(String dir) {
		pendingDirs.add(dir);
	}

	void categorize(FileInfo item) {
		String category = FileIcons.getCategory(item.getFileName());
		if (category == null) {
			otherItems.add(item);
		} else if (category.equals("video")) {
			videoItems.add(item);
		} else if (category.equals("music")) {
			musicItems.add(item);
		} else if (category.equals("photo")) {
			photoItems.add(item);
		} else if (category.equals("txt")) {
			textItems.add(item);
		} else if (category.equals("app")) {
			appItems.add(item);
		} else if (category.equals("other")) {
			otherItems.add(item);
		}
	}

	/**
	 * Uses the same mapping as categorize, but any unmatched category falls back to otherItems, so
	 * a list is always returned.
	 */
	private List<FileInfo> listForPath(String path) {
		List<FileInfo> result = null;
		String category = FileIcons.getCategory(path);
		if (category == null) {
			result = otherItems;
		} else if (category.equals("video")) {
			result = videoItems;
		} else if (category.equals("music")) {
			result = musicItems;
		} else if (category.equals("photo")) {
			result = photoItems;
		} else if (category.equals("txt")) {
			result = textItems;
		} else if (category.equals("app")) {
			result = appItems;
		} else if (category.equals("other")) {
			result = otherItems;
		} else {
			result = otherItems;
		}
		return result;
	}

	public void setResultWhat(int type) {
		this.resultWhat = type;
	}

	public void listDirectory(String path) {
		TaskKey taskKey = new TaskKey("GetListReq", this.tag, listStep);
		ListAction request = new ListAction(sardine, taskKey);
		request.setPath(path);
		
		// The thread posts its result to internalHandler with what taken from the key type,
		// listStep 1, which the handler reads as a finished listing.
		ListRequestThread thread = new ListRequestThread(this, request);
		thread.start();
	}

	/**
	 * Both paths set means a rename, a null oldPath an add, and a null newPath a removal. The new
	 * entry goes to newPath's category list, and oldPath is searched in its own category list.
	 */
	public void updateItem(String newPath, String oldPath) {
		String path = newPath;
		if (path == null) {
			path = oldPath;
		}
		// Example: renaming /webdav/a.mp3 to /webdav/a.txt searches the music list for the old
		// entry and appends a new entry to the text list.
		List<FileInfo> items = listForPath(path);
		List<FileInfo> oldItems = items;
		FileInfo old = null;
		if (oldPath != null) {
			oldItems = listForPath(oldPath);
			for (FileInfo item : oldItems) {
				// The match is exact on the href path, and only the first hit is removed.
				if (item.getHref().getPath().equals(oldPath)) {
					old = item;
					break;
				}
			}
		}
		if (old != null) {
			oldItems.remove(old);
		}
		if (newPath != null) {
			FileInfo info = new FileInfo();
			// No server listing backs the new entry, so it carries length -1 and the current time.
			info.setContentLength(-1);
			info.setContentLengthStr("");
			info.setCreateTime(DateUtils.currentTimeMillis());
			try {
				// newPath is not encoded: names with spaces or Chinese characters are common
				info.setHref(new URI(null, null, newPath, null));
			} catch (URISyntaxException e) {
				throw new IllegalArgumentException(e);
			}
			// The name is the text after the last slash, e.g. "a.txt" from "/webdav/a.txt".
			info.setFileName(newPath.substring(newPath.lastIndexOf("/") + 1));
			items.add(info);
		}
	}

	public boolean isFinished() {
		return finished;
	}

	public ArrayList<FileInfo> getVideos(Handler resultHandler, int resultWhat) {
		this.handler = resultHandler;
		this.resultWhat = resultWhat;
		// The clone is a shallow copy: later walk results do not change it, but it shares the
		// FileInfo objects. Setting handler and resultWhat redirects each later listing message.
		return (ArrayList<FileInfo>) videoItems.clone();
	}

	public ArrayList<FileInfo> getPhotos(Handler resultHandler, int resultWhat) {
		this.handler = resultHandler;
		this.resultWhat = resultWhat;
		return (ArrayList<FileInfo>) photoItems.clone();
	}

	public ArrayList<FileInfo> getTexts(Handler resultHandler, int resultWhat) {
		this.handler = resultHandler;
		this.resultWhat = resultWhat;
		return (ArrayList<FileInfo>) textItems.clone();
	}

	public ArrayList<FileInfo> getMusic(Handler resultHandler, int resultWhat) {
		this.handler = resultHandler;
		this.resultWhat = resultWhat;
		return (ArrayList<FileInfo>) musicItems.clone();
	}

	public ArrayList<FileInfo> getApps(Handler resultHandler, int resultWhat) {
		this.handler = resultHandler;
		this.resultWhat = resultWhat;
		return (ArrayList<FileInfo>) appItems.clone();
	}

	public ArrayList<FileInfo> getOthers(Handler resultHandler, int resultWhat) {
		this.handler = resultHandler;
		this.resultWhat = resultWhat;
		return (ArrayList<FileInfo>) otherItems.clone();
	}

	public void setErrorWhat(int errorWhat) {
		this.errorWhat = errorWhat;
	}

	public boolean cancel(int errorWhat) {
		this.errorWhat = errorWhat;
		if (!finished) {
			// This only sets a flag: the walk stops at the handler's next message, which then
			// posts errorWhat; if the walk has already finished, errorWhat is posted here at once.
			cancelled = true;
		} else if (this.errorWhat > 0 && handler != null) {
			Message.obtain(handler, errorWhat).sendToTarget();
		}
		return finished;
	}
	
	@Override
	public void run() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

		finished = false;
		// The queue head, ROOT_PATH unless directories were added before run, is listed first; the
		// loop then keeps this thread alive until the handler quits runLooper.
		String nextDir = pendingDirs.get(0);
		Looper.prepare();
		runLooper = Looper.myLooper();
		listDirectory(nextDir);
		Looper.loop();
	}

}
