/*
 * Sits between the file-list screen and the WebDAV manager: callers post integer codes to this
 * handler, and handleMessage turns each code into a FileViewCallback call (onProgress, setItems,
 * onStart, setMessage or onFinish) on the looper the handler was created on. State is split in two
 * places. The handler keeps the current listing in items, the requested path and a loading flag,
 * while the shared Clipboard singleton keeps the selected files, the pending operation type and
 * its target path. A session starts in onTaskResult or connectDefaultServer, which initialise the
 * manager. navigateTo then requests a listing, and its ListResult is handled under code 1, copied
 * into items and passed to SortDispatcher together with this handler.
 */
package com.talletia.ispace.ui.filelist;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talletia.ispace.Clipboard;
import com.talletia.ispace.DownloadHelper;
import com.talletia.ispace.FileIcons;
import com.talletia.ispace.FileViewCallback;
import com.talletia.ispace.OperationType;
import com.talletia.ispace.WebDavManager;
import com.talletia.ispace.dav.WebDavConfig;
import com.talletia.ispace.dav.result.ListResult;
import com.talletia.ispace.model.FileInfo;
import com.talletia.ispace.sort.SortDispatcher;
import com.talletia.mspice.AppSettings;
import com.talletia.mspice.bean.VmConnectInfo;
import com.talletia.mspice.ui.callback.TaskListener;
import com.talletia.mspice.util.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件列表事件处理 Handler，并当做上下文传给 WebDavManager，用于消息回调
 */
public class FileListHandler extends Handler implements TaskListener {

    /**
     * These are the what values this handler posts to itself and switches on. Each one must differ
     * from every other code and from the sortX and retryConnect fields below, because all of them
     * share one switch.
     */
    public static final int MSG_UPLOAD_START = 68;
    public static final int MSG_UPLOAD_DONE = 681;
    public static final int MSG_UPLOAD_FAILED = 69;

    public static final int MSG_SEARCH = 7;
    public static final int MSG_LOADING_SHOW = 71;
    public static final int MSG_LOADING_HIDE = 72;
    public static final int MSG_REFRESH = 73;
    public static final int MSG_OPTION_A = 74;
    public static final int MSG_OPTION_B = 75;
    public static final int MSG_DELETE_DONE = 76;
    public static final int MSG_RENAME_DONE = 77;

    public static final int MSG_NOTIFY = 8;
    public static final int MSG_SYNC = 9;
    public static final int MSG_LIST_READY = 10; // 排序完成
    public static final int MSG_ORDER_CHANGED = 101;
    public static final int MSG_CLEAR_LIST = 11;    // 当排序开始时清空当前文件列表
    public static final int MSG_END = 12; // 结束

    public static final int MSG_CONNECTED = 3; // 连接成功

    public static final int MSG_ERROR_LOGIN = 41; // 获取列表失败
    public static final int MSG_ERROR_NETWORK = 42; // 网络异常
    public static final int MSG_PATH_CHANGED = 5; // 路径改动
    public static final int MSG_ERROR_PATH = 51;
    public static final int MSG_CHECK = 6;

    public static final int MSG_ERROR_OTHER = 61;
    public static final int MSG_DIR_OPENED = 62;
    public static final int MSG_DIR_OPENED_ALT = 621;
    public static final int MSG_FILE_OPENED = 63;
    public static final int MSG_STATE_SAVED = 64;
    public static final int MSG_SELECT = 65;
    public static final int MSG_SELECT_ALT = 651;
    public static final int MSG_PREVIEW = 66; // 预览
    public static final int MSG_DOWNLOAD = 67; // 下载

    private String tag = FileListHandler.class.getSimpleName();

    /**
     * 数据项
     */
    private ArrayList<FileInfo> items;
    /**
     * 当前文件路径
     */
    private String currentPath;

    /**
     * 是否正在处理
     */
    private boolean loading = false;

    /*
-------------------------------------------------
                   外部接口
-------------------------------------------------
 */

    /**
     * 界面回调
     */
    private FileViewCallback listener;

    /**
     * WebDav 业务管理器
     */
    private WebDavManager settings;

    /**
     * 文件管理器，也作为剪贴板
     */
    private Clipboard fileManager;
    private DownloadHelper transferManager;

    /**
     * 当前显示模式
     */
    public boolean selectMode;

    /*
    -------------------------------------------------
                    文件排序方式
    -------------------------------------------------
     */
    public final int sortNameAsc = 1;
    /**
     * The sort codes are final fields with constant initialisers, so they are compile-time
     * constants and can be used as case labels in handleMessage. The loaders below also pass them
     * to the file-list manager, for example loadByName passes sortTimeAsc.
     */
    public final int sortNameDesc = 2;
    public final int sortTimeAsc = 21;
    public final int sortTimeDesc = 22;
    public final int sortSizeAsc = 23;
    public final int sortSizeDesc = 24;
    public final int sortTypeAsc = 25;
    public final int sortOwnerAsc = 26;

    /**
     * This is a message code as well: handleMessage answers it with listener.onFinish, and it is
     * posted one second after every server init.
     */
    public final int retryConnect = 4;
    /**
     * Set to true when MSG_CONNECTED is handled; nothing in this class sets it back to false.
     */
    private boolean connected = false;
    private boolean busy = false;

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so this must be
     * built on a thread that has one, normally the main thread. All messages below are then
     * handled there.
     */
    public FileListHandler(FileViewCallback listener) {
        this.listener = listener;
        this.settings = WebDavManager.getInstance();
        fileManager = Clipboard.getInstance();
        // The download helper receives this handler, and openItem uses it for non-directory
        // entries.
        transferManager = new DownloadHelper(AppContext.getContext(), this);
    }

    /**
     * Treats null and "" alike, so onTaskResult takes its error branch for both.
     */
    private boolean isNotEmpty(String text) {
        return text != null && !"".equals(text);
    }

    /**
     * Only empties the clipboard's selection; items, currentPath and the operation settings stay
     * as they are.
     */
    public void reload() {
        fileManager.clear();
    }

    /**
     * The loading flag changes only here and in showLoading/hideLoading. handleMessage never
     * touches it, so sendCommand(MSG_LOADING_SHOW) still leaves isLoading false.
     */
    public void sendCommand(int command) {
        loading = false;
        sendEmptyMessage(command);
    }

    /**
     * A directory does not navigate here: it only posts its href path under MSG_PATH_CHANGED,
     * which handleMessage hands to listener.setMessage. A file is downloaded under the code
     * MSG_DOWNLOAD, whose case calls openDownloadedFile.
     */
    public void openItem(Context context, FileInfo file) {
        if (file.isDirectory()) {
            Message msm = Message.obtain(this, MSG_PATH_CHANGED);
            msm.obj = file.getHref().getPath();
            this.sendMessage(msm);
        } else {
            transferManager.download(context, file, MSG_DOWNLOAD);
        }
    }

    /**
     * Records only the operation type and target path on the shared clipboard; the files
     * themselves are added through toggleItem.
     */
    public void setSelection(OperationType type, String root) {
        fileManager.setOperation(type);
        fileManager.setTargetPath(root);
    }

    /**
     * Adds the file if the clipboard lacks it and removes it otherwise. Both branches post
     * MSG_REFRESH, so the list redraws its selection marks either way.
     */
    public void toggleItem(FileInfo file) {
        if (!(fileManager.contains(file))) {
            fileManager.add(file);
            sendEmptyMessage(MSG_REFRESH);
        } else {
            fileManager.remove(file);
            sendEmptyMessage(MSG_REFRESH);
        }
    }

    @Override
    public void onTaskResult(VmConnectInfo data) {
        WebDavConfig.serverUrl = data.getVmIp();
        Log.e(tag, "httpUr=" + WebDavConfig.serverUrl);

        if (isNotEmpty(WebDavConfig.serverUrl)) {
            sendEmptyMessageDelayed(retryConnect, 1000);
            this.settings.init("http://" + WebDavConfig.serverUrl + ":8080");
            navigateTo("/webdav/");
        } else {
            sendEmptyMessageDelayed(MSG_ERROR_NETWORK, 1000);
        }
    }

    @Override
    public void onTaskTimeout() {

    }

    /**
     * currentPath is set before the request is made, so getCurrentPath returns the requested path
     * even if the listing fails. The last argument, 1, is the sortNameAsc value, whose case in
     * handleMessage reads a ListResult.
     */
    public void navigateTo(String path) {
        this.currentPath = path;
        settings.getFileListManager().requestList(this, path, this.getClass().getSimpleName(), 1);
    }

    public Clipboard getFileManager() {
        return this.fileManager;
    }

/*
-------------------------------------------------
                 排序策略及控制
-------------------------------------------------

*/

    public List<FileInfo> getListForCategory(String name) {
        // Picks a loader by exact category name. Any name that matches none of the five falls back
        // to loadByDate, and a null name throws at the first equals call.
        List<FileInfo> listFile;
        if (name.equals(FileIcons.CATEGORY_NAME)) {
            listFile = loadByName();
        } else if (name.equals(FileIcons.CATEGORY_SIZE)) {
            listFile = loadBySize();
        } else if (name.equals(FileIcons.CATEGORY_TIME)) {
            listFile = loadByTime();
        } else if (name.equals(FileIcons.CATEGORY_TYPE)) {
            listFile = loadByType();
        } else if (name.equals(FileIcons.CATEGORY_OWNER)) {
            listFile = loadByOwner();
        } else {
            listFile = loadByDate();
        }
        return listFile;

    }

    /**
     * sendToTarget only queues MSG_CLEAR_LIST, so resetState runs first. The clipboard is
     * therefore already cleared, and the manager task cancelled, before listener.onStart receives
     * the type in arg1.
     */
    public void applySortOrder(int type) {
        Message message = Message.obtain(this, MSG_CLEAR_LIST); // 清空文件列表
        message.arg1 = type;
        message.sendToTarget();
        resetState();
    }

    public boolean isItemSelected(FileInfo file) {
        return fileManager.contains(file);
    }

    public String getRootPath() {
        return fileManager.getTargetPath();
    }

    public OperationType getSelectedFilter() {
        return fileManager.getOperation();
    }

    /**
     * Returns the clipboard's selected files, not the listing held in items; use getItems for
     * that.
     */
    public ArrayList<FileInfo> getFileItems() {
        return fileManager.getItems();
    }

    public void showLoading() {
        loading = true;
        sendEmptyMessage(MSG_LOADING_SHOW);
    }

    public void hideLoading() {
        loading = false;
        sendEmptyMessage(MSG_LOADING_HIDE);
    }

    public boolean isLoading() {
        return loading;
    }


    /**
     * Codes without a case are dropped silently. Each listener call is guarded by a null check, so
     * work that is not UI still runs with no listener set: saving the list mode, opening a
     * download, resetting items on MSG_CLEAR_LIST and setting connected.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_REFRESH:
                if (listener != null) {
                    listener.onProgress(MSG_REFRESH);
                }
                break;
            // Code 1 carries the ListResult of a listing request. If listener is null the result
            // is dropped without being stored.
            case sortNameAsc:
                if (msg.obj != null && msg.obj instanceof ListResult) {
                    ListResult result = (ListResult) msg.obj;
                    if (listener != null) {
                        // On success a shallow copy of the result's items becomes items and is
                        // passed with this handler to dispatchSort. On failure the listener gets
                        // MSG_ERROR_LOGIN.
                        if (result.getSuccess()) {
                            //保存结果
                            items = (ArrayList<FileInfo>) result.getItems().clone();
                            SortDispatcher.dispatchSort(items, this);
                        } else {
                            listener.onProgress(MSG_ERROR_LOGIN);
                        }
                    }
                }
                break;
            case MSG_LIST_READY:
                if (listener != null && msg.obj != null) {
                    // items keeps a shallow copy, while the listener receives the posted list
                    // object itself. Adding to or reordering one list therefore leaves the other
                    // unchanged.
                    items = (ArrayList<FileInfo>) ((ArrayList<FileInfo>) msg.obj).clone();
                    listener.setItems((ArrayList<FileInfo>) msg.obj);
                }
                break;
            case MSG_CLEAR_LIST:
                if (listener != null) {
                    listener.onStart(msg.arg1);
                }
                // Replaced with an empty list even when no listener is set, so getItems returns an
                // empty list, not null, after a sort starts.
                items = new ArrayList<>();
                break;
            // The grid or list mode is saved to AppSettings before the listener is told, so a
            // listener that reads the setting sees the new value.
            case MSG_OPTION_B:
                AppSettings.saveFileListMode(AppSettings.MODE_GRID);
                if (listener != null) {
                    listener.onProgress(MSG_OPTION_B);
                }
                break;
            case MSG_OPTION_A:
                AppSettings.saveFileListMode(AppSettings.MODE_LIST);
                if (listener != null) {
                    listener.onProgress(MSG_OPTION_A);
                }
                break;
            case MSG_SYNC:
                if (listener != null) {
                    listener.onProgress(MSG_SYNC);
                }
                break;
            case MSG_DELETE_DONE:
                if (listener != null) {
                    listener.onProgress(MSG_DELETE_DONE);
                }
                break;
            case MSG_ORDER_CHANGED:
                if (listener != null) {
                    listener.onProgress(MSG_ORDER_CHANGED);
                }
                break;
            case MSG_RENAME_DONE:
                if (listener != null) {
                    listener.onProgress(MSG_RENAME_DONE);
                }
                break;
            case sortNameDesc:
                if (listener != null) {
                    listener.onProgress(sortNameDesc);
                }
                break;
            // Each of these six cases calls the loader that passes this same code to the file-list
            // manager, for example sortSizeAsc calls loadByTime, which passes sortSizeAsc. The
            // loader replaces items, and that list goes to setItems.
            case sortTimeAsc:
                if (listener != null) {
                    listener.setItems((ArrayList<FileInfo>) loadByName());
                }
                break;
            case sortTimeDesc:
                if (listener != null) {
                    listener.setItems((ArrayList<FileInfo>) loadBySize());
                }
                break;
            case sortSizeAsc:
                if (listener != null) {
                    listener.setItems((ArrayList<FileInfo>) loadByTime());
                }
                break;
            case sortSizeDesc:
                if (listener != null) {
                    listener.setItems((ArrayList<FileInfo>) loadByType());
                }
                break;
            case sortTypeAsc:
                if (listener != null) {
                    listener.setItems((ArrayList<FileInfo>) loadByDate());
                }
                break;
            case sortOwnerAsc:
                if (listener != null) {
                    listener.setItems((ArrayList<FileInfo>) loadByOwner());
                }
                break;
            case MSG_PREVIEW:
                if (listener != null) {
                    listener.onProgress(msg.what);
                }
                break;
            // obj must be a String or null, which openItem ensures by posting the directory's href
            // path.
            case MSG_PATH_CHANGED:
                if (listener != null) {
                    listener.setMessage((String) msg.obj);
                }
                break;
            // After opening the downloaded file this case has no break. It runs on into the shared
            // block below, so the listener also receives onProgress(MSG_DOWNLOAD).
            case MSG_DOWNLOAD:
                transferManager.openDownloadedFile();
            case MSG_SELECT_ALT:
            case MSG_SELECT:
            case MSG_DIR_OPENED_ALT:
            case MSG_DIR_OPENED:
            case MSG_UPLOAD_FAILED:
            case MSG_UPLOAD_DONE:
            case MSG_UPLOAD_START:
            case MSG_ERROR_OTHER: // 其他错误

            case MSG_FILE_OPENED: // 文件 url获取成功
            case MSG_ERROR_PATH: // 路径不正确
            case MSG_ERROR_NETWORK: // 网络异常
            case MSG_LOADING_HIDE:
            case MSG_LOADING_SHOW:
            case MSG_ERROR_LOGIN:
                if (listener != null) {
                    listener.onProgress(msg.what);
                }
                break;
            // Posted one second after onTaskResult or connectDefaultServer initialises the
            // manager.
            case retryConnect:
                if (listener != null) {
                    listener.onFinish();
                }
                break;
            case MSG_CONNECTED:
                connected = true;
                if (listener != null) {
                    listener.onProgress(MSG_CONNECTED);
                }
                break;
            case MSG_END:
                Log.d(tag, "end");
                break;
        }


    }

    /**
     * Null until the first listing, loader call or MSG_CLEAR_LIST. OrderPopup sorts whatever this
     * returns.
     */
    public ArrayList<FileInfo> getItems() {
        return items;
    }

    public String getCurrentPath() {
        return currentPath;
    }

    /**
     * Each loader replaces items with the list returned by one file-list manager query and returns
     * that same object. The cast needs the manager to return an ArrayList; any other List type
     * throws ClassCastException.
     */
    public List<FileInfo> loadByName() {
        items = (ArrayList<FileInfo>) settings.getFileListManager().getFiles(this, sortTimeAsc);
        return items;
    }

    public List<FileInfo> loadBySize() {
        items = (ArrayList<FileInfo>) settings.getFileListManager().getShared(this, sortTimeDesc);
        return items;
    }

    public List<FileInfo> loadByTime() {
        items = (ArrayList<FileInfo>) settings.getFileListManager().getFavorites(this, sortSizeAsc);
        return items;
    }


    public List<FileInfo> loadByType() {
        items = (ArrayList<FileInfo>) settings.getFileListManager().getRecent(this, sortSizeDesc);
        return items;
    }


    public List<FileInfo> loadByOwner() {
        items = (ArrayList<FileInfo>) settings.getFileListManager().getTrash(this, sortOwnerAsc);
        return items;
    }


    /**
     * Also the fallback that getListForCategory uses for unmatched names.
     */
    public List<FileInfo> loadByDate() {
        items = (ArrayList<FileInfo>) settings.getFileListManager().getStarred(this, sortTypeAsc);
        return items;
    }

    /**
     * Initialises the manager with a fixed base URL and schedules retryConnect one second later,
     * as onTaskResult does, but does not request any path.
     */
    public void connectDefaultServer() {
        this.settings.init("http://203.0.113.32:8080");
        sendEmptyMessageDelayed(retryConnect, 1000);
    }

    /**
     * Clears the clipboard's operation, target path and selection, then cancels the manager's task
     * 12. Both objects are set in the constructor, so the null checks only matter if those fields
     * are changed later.
     */
    public void resetState() {
        if (fileManager != null) {
            fileManager.setOperation(null);
            fileManager.setTargetPath(null);
            fileManager.clear();
        }
        if (settings != null) {
            settings.cancelTask(12);
        }
    }

    /**
     * Returns the file-list manager's isBusy result as it is.
     */
    public boolean isServerReady() {
        return settings.getFileListManager().isBusy();
    }
}
