/*
 * Fronts a CategoryListTask that runs on its own minimum-priority thread, started in the
 * constructor with the given error message code. The category getters pass a Handler and a message
 * code to the worker and return what it gives back. requestList instead starts a separate
 * ListAction on a fresh thread for one path and reports to the handler. WebDavManager holds the
 * instance and reaches the worker through getWorker.
 */
package com.talletia.ispace;

import android.os.Handler;

import com.talletia.ispace.core.TaskKey;
import com.talletia.ispace.dav.CategoryListTask;
import com.talletia.ispace.dav.RequestRunnable;
import com.talletia.ispace.dav.action.ListAction;
import com.talletia.ispace.model.FileInfo;

import com.github.sardine.Sardine;

import java.util.List;

public class FileListManager {
    private static FileListManager instance;

    private CategoryListTask worker;

    private Sardine sardine;

    public FileListManager(Sardine sardine, int errorWhat) {
        this.sardine = sardine;
        worker = new CategoryListTask(sardine);
        worker.setErrorWhat(errorWhat);
        Thread workerThread = new Thread(worker);
        workerThread.setPriority(Thread.MIN_PRIORITY);
        workerThread.start();
    }

    /**
     * Each getter maps to one worker method under a different name, for example getFiles to
     * getVideos and getTrash to getApps.
     */
    public List<FileInfo> getFiles(Handler hanlder, int what) {
        return worker.getVideos(hanlder, what);

    }

    public void requestList(Handler handler, String url, String tag, int type) {
        TaskKey taskKey = new TaskKey("GetListReq", tag, type);
        ListAction task = new ListAction(sardine, taskKey);
        task.setPath(url);
        RequestRunnable request = new RequestRunnable(task, handler);
        new Thread(request).start();
    }

    /**
     * Returns the worker's isFinished result unchanged.
     */
    public boolean isBusy() {
        return worker.isFinished();
    }

    /**
     * Returns the worker's cancel(value) result.
     */
    public boolean hasTask(int value) {
        return worker.cancel(value);
    }

    public CategoryListTask getWorker() {
        return worker;
    }

    public List<FileInfo> getFavorites(Handler hanlder, int what) {
        return worker.getPhotos(hanlder, what);
    }

    public List<FileInfo> getRecent(Handler hanlder, int what) {
        return worker.getTexts(hanlder, what);
    }

    public List<FileInfo> getShared(Handler hanlder, int what) {
        return worker.getMusic(hanlder, what);
    }

    public List<FileInfo> getTrash(Handler hanlder, int what) {
        return worker.getApps(hanlder, what);
    }

    public List<FileInfo> getStarred(Handler hanlder, int what) {
        return worker.getOthers(hanlder, what);
    }

}
