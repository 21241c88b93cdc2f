/*
 * Runs at most one version check per process. state moves from idle to isStart when checkUpdate
 * sends the request, and to isFinish when UpdateHandler has the answer. From then on, checkUpdate
 * answers at once from updateAvailable. Callbacks are kept per kind, Activity or Service, so one
 * of each can wait on the same check. The class also opens the update screen or the download page.
 */
package com.talletia.mspice;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.talletia.mspice.net.task.LocalUrlTask;
import com.talletia.mspice.ui.VersionUpdataActivity;
import com.talletia.mspice.util.AppInfo;

/**
 * 版本升级更新类
 *
 */
public class UpdateManager {

	private static UpdateManager instance;

	// UI operations callback function 
	UpdateCallback serviceCallback;
	UpdateCallback activityCallback;
	
	/**
	 * Static, unlike updateUrl; holds the server's version name once UpdateHandler has run.
	 */
	static String updateInfo;
	String updateUrl;
	static boolean updateAvailable = false;
	static UpdateState state;
	LocalUrlTask updateRequest;
	/**
	 * Created on the thread that first calls getInstance, so UpdateHandler's work runs on that
	 * thread's looper.
	 */
	private Handler handler = new UpdateHandler(this);
	
	static String TAG = UpdateManager.class.getSimpleName();

	private static boolean updating = false;

	public static UpdateManager getInstance() {
		if (instance == null) {
			instance = new UpdateManager();
			// state is set only here, on first creation, so the first check starts from idle.
			state = UpdateState.idle;
		}
		return instance;
	}
	/**
	 * 打开升级的通知界面
	 *
	 */
	public void openUpdateActivity(Context context) {
		Intent it = new Intent();
		it.setClass(context, VersionUpdataActivity.class);
		// Needed when the context is not an Activity, such as a Service.
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(it);
	}
	/**
	 * 检测apk是否有新版本
	 * @param callback
	 */
	public void checkUpdate(Context context, UpdateCallback callback) {
		
		// A context that is neither an Activity nor a Service is not stored, so it hears back only
		// on the immediate paths below.
		if (context instanceof Activity) {
			activityCallback = callback;
		} else if (context instanceof Service) {
			serviceCallback = callback;
		}
		
		// isStart falls through both checks; the callback stored above is notified later by
		// UpdateHandler.
		if (state == UpdateState.isFinish) {
			callback.onResult(updateAvailable);
			return;
		}

		if (state == UpdateState.idle) {
			AppConfig appConfig = new AppConfig();
			String addr = appConfig.getAppUpdateAddressInfo();
			if(addr.isEmpty()){
				//no information from appConfig
				state = UpdateState.isFinish;
				updateAvailable = false;
				callback.onResult(updateAvailable);
				return;
			}
			
			updating = true;
			
			state = UpdateState.isStart;

			// The message targets this manager's UpdateHandler with what 14.
			Message start = Message.obtain(handler);
			start.what = UpdateHandler.MSG_HTTP_360_UPDATE;
			updateRequest = new LocalUrlTask();
			updateRequest.onMessage(start);
		}
	}

	/**
	 * 前台通过该接口获取升级界面展示的内容
	 *
	 * @return
	 */
	public String getUpdateInfo() {
		return updateInfo;
	}
	/**
	 * 
	 * 打开更新的下载链接，一般后台调用
	 */
	public void openDownloadUrl(Context context) {
		AppConfig appConfig = new AppConfig();
		appConfig.setBaseUrl(appConfig.getAppSimpleName());
		Intent it = new Intent();
		it.setAction(Intent.ACTION_VIEW);
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		it.setData(Uri.parse(appConfig.getAppUpdateAddress()));
		context.startActivity(it);
	}
	/**
	 * 更新的下载链接
	 * 
	 * @return
	 */
	public String getUpdateUrl() {
		return updateUrl;
	}
	/**
	 * 清除服务的更新回调
	 */
	public void clearServiceCallback() {
		serviceCallback = null;
	}
	/**
	 * 是否有新版本
	 * 
	 * @return
	 */
	public boolean isUpdateAvailable() {
		return updateAvailable;
	}
	/**
	 * 获取最新版本
	 *
	 * @return
	 */
	public String getLatestVersion(){
	   	// Returns the installed app's version name, the same value UpdateHandler compares the
	   	// server version against.
	   	return AppInfo.getAppVersionName();
	}

}
