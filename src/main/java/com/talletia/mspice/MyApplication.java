/*
 * Application entry point. onCreate stores the context, creates the app directories, sets up image
 * loading and reads the debug flag from the shared preference store to switch logging. It then
 * starts crash handling and loads the skin. It also keeps a static list of activities used as a
 * stack, whose last element is the top; each screen must call addActivity and removeActivity for
 * getTopActivity and finishAllActivities to see it.
 */
package com.talletia.mspice;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cn.feng.skin.manager.loader.SkinManager;

import com.talletia.mspice.service.VersionUpdataService;
import com.talletia.mspice.util.Logger2;
import com.talletia.mspice.util.NetworkHelper;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

	/**
	 * Copied from the store at startup; stopDebugLog acts only if it was true.
	 */
	private static boolean debugMode;
	private AppConfig appConfig;
	public static final String TAG = MyApplication.class.getSimpleName();
	private static List<Activity> activities = new ArrayList<Activity>();

	public static void stopDebugLog() {
		if (debugMode) {
			AppBootstrap.setLogEnabled(false);
		}
	}

	public static void addActivity(Activity activity) {
		if(activities == null){
			activities = new ArrayList<Activity>();
		}
		activities.add(activity);
	}

	/**
	 * 关闭升级Service
	 */
	public static void stopUpdateService(Context context) {
		Intent it = new Intent();
		it.setClass(context, VersionUpdataService.class);
		context.stopService(it);
	}

	public static Activity getTopActivity() {
		if(activities != null && activities.size() > 0){
			// The most recently added activity; null when none are registered.
			return activities.get(activities.size() - 1);
		}
		return null;
	}

	public static void removeActivity(Activity activity) {
		if (activities != null) {
			if (activities.contains(activity)) {
				activities.remove(activity);
			}
		}
	}

	public static void finishAllActivities() {
		// Finishes in insertion order, then empties the list.
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Must come first: getBaseDir and the other path methods read the package name from the
		// context stored here.
		AppBootstrap.init(getApplicationContext());
		// The base directory is created before the directories nested in it.
		AppBootstrap.ensureFileExists(AppBootstrap.getBaseDir());
		AppBootstrap.ensureFileExists(AppBootstrap.getDataDir());
		AppBootstrap.ensureFileExists(AppBootstrap.getFileDir());
		AppBootstrap.ensureFileExists(AppBootstrap.getSkinDir());
		AppBootstrap.initImageLoader(getApplicationContext());
		appConfig = new AppConfig();
		appConfig.setBaseUrl(appConfig.getAppSimpleName());
		// Debug logging stays off unless the stored flag is true.
		debugMode = appConfig.getConfigStore().getBoolean(AppConfig.DEBUG_MODE_KEY,false);
		if (debugMode) {
			AppBootstrap.setLogEnabled(true);
		}else{
			AppBootstrap.setLogEnabled(false);
		}
		
		NetworkHelper sqlDb = new NetworkHelper();
		// The database version is only logged.
		int version = sqlDb.getDbVersion();
		Logger2.info(TAG, "Db Version is " + version);
		CrashHandler.getInstance().init(getApplicationContext());
		SkinManager.getInstance().init(this);
		SkinManager.getInstance().load();
	}
}
