/*
 * Runs downloads on a fixed thread pool sized by MAX_THREADS (4), using its own Sardine client
 * built from the given credentials. startDownload rejects paths with a '..' segment and skips a
 * path already in runningTasks with a toast. Otherwise it wraps a DownloadAction in a TransferTask
 * that reports through the callback's Handler. runningTasks is keyed by remote path, and the
 * concurrent map lets pool threads remove entries while callers check and add them. openFile runs
 * a DownloadTask through the same pool after the same in-progress check.
 */
package com.talletia.ispace;

import android.widget.Toast;

import com.zhejiang.mobile.R;
import com.talletia.ispace.core.TaskKey;
import com.talletia.ispace.dav.DownloadTask;
import com.talletia.ispace.dav.TransferTask;
import com.talletia.ispace.dav.action.DownloadAction;
import com.talletia.ispace.model.FileInfo;
import com.talletia.ispace.model.TransferOptions;
import com.talletia.mspice.util.AppContext;

import com.github.sardine.Sardine;
import com.github.sardine.SardineFactory;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager
{
    private static final String TAG = DownloadManager.class.getSimpleName();
    
    /** 最大工作线程 */
    private static int MAX_THREADS = 4;
    
    /** 线程优先级 */
    private static int THREAD_PRIORITY = Thread.MIN_PRIORITY;
    
    /** 执行器 */
    private ExecutorService executor;
    
    /** 回调 */
    private FileViewCallback callback;
    
    /** 正在运行的下载任务 */
    private ConcurrentHashMap<String, TransferTask> runningTasks;
    
    private Sardine sardine;
    
    private String DEFAULT_PATH = "sdcard/Zte/mobile/file";
    
    
    /**
     * DownloadManager.java
     * 
     * @param username 用户名
     * @param pass 密码
     */
    public DownloadManager(String username, String pass)
    {
        this.sardine = SardineFactory.begin(username, pass);
        this.executor = Executors.newFixedThreadPool(MAX_THREADS);
        this.runningTasks = new ConcurrentHashMap<String, TransferTask>();
    }
    
    /**
     * 开始下载
     *  
     * @param fileInfo 文件信息
     * @param options 选项
     * @param callback 回调
     */
    public void startDownload(FileInfo fileInfo, TransferOptions options, FileViewCallback callback)
    {
        String hPath = fileInfo.getHref().getPath();
        if (hPath == null || hasParentSegment(hPath))
        {
            Toast.makeText(AppContext.getContext(), AppContext.getContext().getResources().getString(R.string.download_fail), Toast.LENGTH_SHORT).show();
            return;
        }
        // The key is the remote path, so a second request for the same file while the first is
        // queued or running only shows the download_loading toast.
        if (!runningTasks.containsKey(fileInfo.getHref().getPath()))
        {
            TaskKey taskKey = new TaskKey(fileInfo.getHref().getPath(), TAG, 0);
            DownloadAction action = new DownloadAction(sardine,taskKey);
            action.setResource(fileInfo);
            // Example: remote path '/docs/a.txt' is written to
            // 'sdcard/Zte/mobile/file/docs/a.txt'.
            action.setLocalPath(DEFAULT_PATH + fileInfo.getHref().getPath());
            // callback must not be null, since its Handler is read here.
            final TransferTask task = new TransferTask(action, options, callback.getHandler());
            final String path = fileInfo.getHref().getPath();
            // The path is registered before the job is queued, so a repeat call that arrives
            // before a pool thread picks the job up is already rejected.
            runningTasks.put(path, task);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    task.run();
                    // Once done, the path can be downloaded again.
                    runningTasks.remove(path);
                }
            });
        }
        else
        {
    		Toast.makeText(AppContext.getContext(), AppContext.getContext().getResources().getString(R.string.download_loading), Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * Same check as in DownloadHelper: it returns true only when some '/'-separated segment is
     * exactly '..'.
     */
    private static boolean hasParentSegment(String path)
    {
        for (String segment : path.split("/"))
        {
            if ("..".equals(segment))
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 添加回调
     *  
     * @param callback
     */
    public void setCallback(FileViewCallback callback)
    {
        this.callback = callback;
    }
    /**
     * 直接打开文件
     */
    public void openFile(FileInfo fileInfo, TransferOptions options, FileViewCallback callback){
    	// Only checks runningTasks; the DownloadTask started here is not added to it.
    	if (!runningTasks.containsKey(fileInfo.getHref().getPath()))
        {
            DownloadTask task = new DownloadTask(fileInfo, options, callback.getHandler());
            executor.execute(task);
        }
        else
        {
        	Toast.makeText(AppContext.getContext(), AppContext.getContext().getResources().getString(R.string.download_loading), Toast.LENGTH_SHORT).show();
        }
    }
}
