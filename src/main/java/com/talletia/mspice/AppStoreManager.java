/*
 * Fetches the store's app list once from a configured address, caches the parsed entries in a
 * static list, and splits them by package name into installed and not-installed items. Worker
 * threads build those lists and post them to the DownloadHandler given to setCallback, so
 * setCallback should come before the async loads. Each download runs as a DownloadTask kept in a
 * map keyed by package name until it ends. That map lets a caller reattach progress views to a
 * running download.
 */
package com.talletia.mspice;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.zhejiang.mobile.R;
import com.talletia.mspice.adapter.item.AppItem;
import com.talletia.mspice.adapter.item.AppItemDownloadable;
import com.talletia.mspice.adapter.item.AppItemSimple;
import com.talletia.mspice.data.DownloadProgressHelper;
import com.talletia.mspice.bean.ServerBean;
import com.talletia.mspice.ui.callback.DownloadHandler;
import com.talletia.mspice.util.ApkUtils;
import com.talletia.mspice.util.AppContext;
import com.talletia.mspice.util.DeviceUtils;
import com.talletia.mspice.util.ResourceUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用管理类
 * 
 * @ClassName: AppStoreManager
 */
public class AppStoreManager {
	/**
	 * Private; instances come from getInstance.
	 */
	private AppStoreManager() {

	}
	/**
	 * Downloaded files are written here, named by the last path segment of their URL.
	 */
	public static final String STORE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()+"/ZTE/ZTEStore/";
	private static final String ENDPOINT = ResourceUtil.getString(R.string.config_app_store_addr);
	private static AppStoreManager instance;
	/**
	 * Package-visible because LocalListThread and RemoteListThread post their results to it; null
	 * until setCallback.
	 */
	DownloadHandler callback;
    private Context context;
	private static ArrayList<ServerBean> cachedItems = new ArrayList<ServerBean>();// 缓存所有可以在设备上运行的业务列表
	/**
	 * Running downloads keyed by package name; entries leave through cancelDownload, which
	 * DownloadTask calls when it ends.
	 */
	private static HashMap<String, DownloadTask> downloadTasks = new HashMap<String, DownloadTask>();

	public static synchronized AppStoreManager getInstance() {
		if (instance == null) {
			instance = new AppStoreManager();
		}
		return instance;
	}

	
	/**
	 * Reads the whole stream, then splits the text into single JSON objects. A read failure
	 * returns before the cache is cleared, so earlier entries stay.
	 */
	private void parseResponse(InputStream in) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] b = new byte[1024];
		int len = -1;
		String json="";
		try {
		while((len = in.read(b)) != -1) {
		    bos.write(b, 0, len);
		}
		// Decoded with the platform default charset.
		json= new String(bos.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		
		
		// Example: [{"a":1},{"b":2}] splits into [{"a":1 and {"b":2}]. The first piece loses "["
		// and gains "}", and the last loses "]", giving two parseable objects.
		String[] sources = json.split("\\},");
		// 清除原有业务列表缓存
		cachedItems.clear();
        for(String source :sources){
        	if(source.startsWith("[")){
        		source=source.substring(1);
        	}
        	// every piece but the last lost its "}" to the split
        	if(source.endsWith("]")){
        		source=source.substring(0, source.length()-1);
        	} else {
        		source+="}";
        	}
        	
        	JSONObject result = null;
        	try {
        		result = new JSONObject(source);
			} catch (JSONException e) {
				e.printStackTrace();
			}
        	// Pieces that fail to parse are skipped, and the loop continues with the next one.
        	if (result == null) {
        		continue;
        	}
        	
        	ServerBean item = new ServerBean();
    		//过滤数据
        	if(result.optString("downloadcount").isEmpty() ||
			   result.optString("filename").isEmpty() ||
			   result.optString("logourl").isEmpty() ||
			   result.optString("url").isEmpty() ||
			   result.optString("version").isEmpty() ||
			   result.optString("packagename").isEmpty() ||
			   result.optString("alias").isEmpty() || 
			   ( DeviceUtils.isPad( AppContext.getContext() )  && ( result.optString("displaypad").isEmpty() || result.optString("displaypad").equals("0") )) ){
				// Reached when any required field is empty, or on a pad device when displaypad is
				// missing or "0"; such entries are dropped.
				continue;
			}
    		// Fields map to ServerBean setters as written here: downloadcount to port, filename to
    		// alias, logourl to address, url to mac, version to protocol, packagename to hostName
    		// and alias to token. DownloadTask reads the URL back through getMac and the package
    		// through getHostName.
    		item.setPort(result.optString("downloadcount"));
   		    item.setAlias(result.optString("filename"));
   		    item.setAddress(result.optString("logourl"));
   		    item.setMac(result.optString("url"));
   		    item.setProtocol(result.optString("version"));
   		    item.setHostName(result.optString("packagename"));
   		    item.setToken(result.optString("alias"));
   		    
   		    cachedItems.add(item);
        }
	}

	/**
	 * 获取远程应用清单
	 */
	private List<ServerBean> loadItems() {
		// A non-empty cache is returned without a request; an empty one, including after a failed
		// fetch or one where every entry was filtered out, triggers a new request on the next
		// call.
		if (cachedItems.size() != 0) {
			return cachedItems;
		}

		HttpURLConnection conn = null;
		try {
			URL url = new URL(ENDPOINT);
			conn = (HttpURLConnection) url.openConnection();
			// Connect timeout of 8000 ms.
			conn.setConnectTimeout(8000);
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			int responseCode = conn.getResponseCode();
			// Any other status leaves the cache as it was, and that cache is returned.
			if (responseCode == HttpURLConnection.HTTP_OK) {
				InputStream in = conn.getInputStream();
				try {
					parseResponse(in);
				} finally {
					in.close();
				}
			}
		} catch (Exception e) {
			Log.e("ERROR", e.toString());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		// Returns the shared static list itself, so callers see later clears and refills.
		return cachedItems;
	}

	/**
	 * 获取本地已安装的应用清单
	 */
	final ArrayList<AppItem> getLocalItems() {
		ArrayList<AppItem> list = new ArrayList<AppItem>();
		// loadItems may open a network connection; LocalListThread calls this off the main thread.
		ArrayList<ServerBean> items = (ArrayList<ServerBean>) loadItems();
		for (ServerBean bean : items) {
			boolean exist = ApkUtils.isInstalled(AppContext.getContext(),
					bean.getHostName());
			if (exist) {
				// Installed entries get the UI handler; the downloadable items built in
				// getRemoteItems do not.
				AppItemSimple simple = new AppItemSimple(bean);
				simple.setHandler(callback);
				list.add(simple);
			}
		}
		return list;
	}

	/**
	 * 获取本地未安装的远程应用清单
	 */
	final ArrayList<AppItem> getRemoteItems() {
		ArrayList<AppItem> list = new ArrayList<AppItem>();
		ArrayList<ServerBean> items = (ArrayList<ServerBean>) loadItems();
		for (ServerBean bean : items) {
			boolean exist = ApkUtils.isInstalled(AppContext.getContext(),
					bean.getHostName());
			if (!exist) {
				AppItem item = new AppItemDownloadable(bean);
				list.add(item);
			}
		}
		return list;
	}
	
	/**
	 * Results arrive at callback as message what 1, with the list of not-installed items in obj.
	 */
	public void loadRemoteItemsAsync(int what) {
		RemoteListThread _list = new RemoteListThread(this);
		_list.start();
	}
	
	public void loadItemsWithContext(int what, Context context) {
		
		// Keeps the application context rather than the caller's, so this singleton holds no
		// Activity.
		this.context = context.getApplicationContext();
		
		LocalListThread _list = new LocalListThread(this, what);
		_list.start();
	}

	public void downloadApp(ServerBean bean, DownloadProgressHelper progress) {
		// A package that is already downloading is not restarted; the running task just receives
		// the current handler and progress views.
		if (downloadTasks.containsKey(bean.getHostName())) {
			DownloadTask downloadTask = downloadTasks.get(bean.getHostName());
			downloadTask.setCallbackHandler(callback);
			downloadTask.setListener(progress);
		} else {
			DownloadTask downloadTask = new DownloadTask(callback,
					bean, progress);
			// Started before it is registered; the map entry lets isDownloading and later
			// downloadApp calls find it.
			downloadTask.execute(bean);
			downloadTasks.put(bean.getHostName(), downloadTask);
		}
	}

	/**
	 * 设置UI回调
	 * 
	 * @param callback
	 */
	public void setCallback(DownloadHandler callback) {
		this.callback = callback;
	}

	public boolean isDownloading(String hostName) {
		return downloadTasks.containsKey(hostName);
	}

	/**
	 * Compares against the cache size, that is, all entries that passed the filter.
	 */
	public boolean isListComplete(List<AppItem> items) {
		return items.size() == cachedItems.size();
	}

	public void cancelDownload(String hostName) {
		// Only drops the map entry. DownloadTask.handleResult calls this on success and on
		// failure, so isDownloading turns false and a new downloadApp starts a fresh task.
		if (downloadTasks.containsKey(hostName)) {
			downloadTasks.remove(hostName);
		}
	}
}
