/*
 * Downloads a set of WebDAV items, descending into folders, as a chain of messages through
 * DownloadHandler. Items are taken from the head of files: a folder is moved to directories, and a
 * file gets a DownloadAction run on its own thread. Once files is empty, the next folder is listed
 * and its items refill files. Progress and result callbacks post UI runnables to the Activity
 * given by setContext, which also opens the dialog. When both queues are empty, finish sends
 * resultWhat to resultHandler and quits the looper that run started.
 */
package com.talletia.ispace.dav;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.zhejiang.mobile.R;
import com.talletia.ispace.WebDavManager;
import com.talletia.ispace.core.TaskKey;
import com.talletia.ispace.dav.action.DownloadAction;
import com.talletia.ispace.model.FileInfo;
import com.talletia.ispace.model.TransferOptions;
import com.talletia.mspice.AppBootstrap;
import com.talletia.mspice.util.AppContext;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 支持目录下载的下载任务
 * 
 * 
 */
public class DownloadTask implements TransferListener, Runnable {

    /**
     * These match the literal what codes used with DownloadHandler: 1 listing loaded, 2 file done,
     * 3 next item.
     */
    private static final int MSG_LIST_LOADED = 1;
    private static final int MSG_FILE_DONE = 2;
    private static final int MSG_NEXT_ITEM = 3;

    ProgressDialog progressDialog;

    private String tag = DownloadTask.class.getSimpleName();
    /**
     * finish reports to resultHandler only after setResultWhat gives a value above zero.
     */
    private int resultWhat = -1;
    boolean cancelled = false;
    boolean finished = false;

    private DownloadAction currentTask;
    List<FileInfo> files;
    List<FileInfo> directories;
    private Context context;
    /**
     * Built in both constructors; a Handler built with no arguments binds to the looper of the
     * thread that constructs this task.
     */
    Handler handler;

    private Handler resultHandler;

    /**
     * volatile so that finish sees the looper set in run even when it is called from another
     * thread.
     */
    private volatile Looper workerLooper;

    public DownloadTask(FileInfo resource, TransferOptions options, Handler handler) {
        files = new ArrayList<FileInfo>();
        files.add(resource);
        resultHandler = handler;
        createHandler();
        directories = new ArrayList<FileInfo>();
    }

    public DownloadTask(ArrayList<FileInfo> fileList, TransferOptions options, Handler handler) {

        directories = new ArrayList<FileInfo>();
        // A shallow copy, so removing handled items leaves the caller's list unchanged.
        files = (List<FileInfo>) fileList.clone();
        resultHandler = handler;
        createHandler();

    }

    private void downloadFile(FileInfo fileInfo) {
        TaskKey taskKey = new TaskKey("DownloadReq", tag, 2);
        currentTask = new DownloadAction(WebDavManager.getInstance().getSardine(), taskKey);
        String parentPath = buildLocalPath(fileInfo.getHref().getPath());
        // The target falls outside the file dir, so what 3 drops this file and the queue moves on.
        if (parentPath == null) {
            handler.sendEmptyMessage(3);
            return;
        }
        currentTask.setLocalPath(parentPath);
        currentTask.setResource(fileInfo);
        currentTask.setListener(this);

        RequestRunnable request = new RequestRunnable(currentTask, handler);
        new Thread(request).start();
    }

    /**
     * href must start with "/webdav/"; for "/webdav/docs/a" the local folder is the file dir, then
     * the home_page_index string, then "/docs/a".
     */
    private void downloadFolder(String href) {
        String parentPath = AppContext.getContext().getResources()
                .getString(R.string.home_page_index) + "/"
                + href.substring("/webdav/".length());
        String localPath = AppBootstrap.getFileDir() + parentPath;
        // A rejected folder is dropped from directories and the next item is handled.
        if (!isInsideFileDir(localPath)) {
            directories.remove(0);
            processNext();
            return;
        }
        AppBootstrap.ensureFileExists(localPath);
        // The listing is requested with handler and what 1, the code DownloadHandler treats as a
        // loaded listing.
        WebDavManager.getInstance().getFileListManager().requestList(handler, href, tag, 1);

    }

    /**
     * Canonical paths resolve ".." before comparing, and appending the separator keeps "/x/files2"
     * from passing for base "/x/files". An IOException rejects the path.
     */
    private static boolean isInsideFileDir(String localPath) {
        try {
            String base = new File(String.valueOf(AppBootstrap.getFileDir())).getCanonicalPath();
            String target = new File(localPath).getCanonicalPath();
            return target.equals(base) || target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * For href "/webdav/docs/b.txt" this returns file dir + home string + "/docs/b.txt" and passes
     * the folder ending in "/docs/" to ensureFileExists. It returns null when the file lies
     * outside the file dir.
     */
    private String buildLocalPath(String href) {
        String parentPath = AppContext.getContext().getResources()
                .getString(R.string.home_page_index) + "/"
                + href.substring("/webdav/".length());
        String localPath = AppBootstrap.getFileDir() + parentPath.substring(0, parentPath.lastIndexOf("/")) + "/";
        String filePath = localPath + href.substring(href.lastIndexOf("/") + 1);
        if (!isInsideFileDir(filePath)) {
            return null;
        }
        AppBootstrap.ensureFileExists(localPath);
        return filePath;
    }

    private void createHandler() {
        /*
         * 该Handler仅用于列表与单个文件下载
         */
        handler = new DownloadHandler(this);
    }

    /**
     * The head of files stays in place until what 3 removes it, so each step acts on index 0.
     */
    final void processNext() {
        if (files == null || files.size() <= 0) {

            // Folders wait until every queued file is handled; each listing then refills files.
            if (directories != null && directories.size() > 0) {
                FileInfo info = directories.get(0);
                downloadFolder(info.getHref().getPath());
                return;
            }

            finished = true;

            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new DismissDialogRunnable(this));
            }

            finish();

        } else {
            FileInfo resource = files.get(0);
            if (resource.isDirectory()) {
                directories.add(resource);
                // 目录先记下，稍后再列出其内容，直接处理下一项
                handler.sendEmptyMessage(3);
            } else {

                downloadFile(resource);
                if (progressDialog != null && context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new DownloadCountUpdater(this));
                }
            }
        }

    }

    /**
     * 下载结束后提示信息
     */
    final void finish() {
        if (resultWhat > 0 && resultHandler != null) {
            // A cancelled run still notifies resultHandler but shows no toast.
            if (!cancelled) {
                Toast.makeText(AppContext.getContext(),
                        AppContext.getContext().getResources().getString(R.string.download_done),
                        Toast.LENGTH_SHORT).show();
            }
            Message.obtain(resultHandler, resultWhat).sendToTarget();
        }
        if (workerLooper != null) {
            workerLooper.quit();
        }

    }

    public void cancel() {
        // The flag stops the chain at the next message DownloadHandler handles, while the running
        // action is told directly.
        cancelled = true;
        if (currentTask != null) {
            currentTask.setCancelled(true);
        }
    }

    public void setResultWhat(int resultWhat) {
        this.resultWhat = resultWhat;
    }

    @Override
    public void onProgress(long percent) {
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new ProgressUpdater(this, percent));
        }
    }

    /**
     * Call before run so the dialog exists when progress arrives; with a context that is not an
     * Activity, no UI is shown.
     */
    public void setContext(Context context) {
        this.context = context;
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new ProgressDialogRunnable(this, context));
        }
    }

    @Override
    public void onFinish(boolean succ, String message) {
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new ResultMessageUpdater(this, succ, message));
        }
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Counts the files reported done through what 2.
     */
    int currentIndex = 0;

    @Override
    public void run() {
        // Makes this a looper thread that stays alive until finish quits it.
        Looper.prepare();
        workerLooper = Looper.myLooper();
        processNext();
        Looper.loop();
    }

}
