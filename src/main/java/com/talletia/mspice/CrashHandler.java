/*
 * Installs itself as the default handler for uncaught exceptions. When one arrives, it shows a
 * toast on a helper thread and gathers the app version and the Build fields. It writes these with
 * the stack traces to a log file under LOG_PATH, then waits three seconds and kills the process.
 * init must run first, because its stored context is used both for the package lookup and by
 * CrashToastThread.
 */
package com.talletia.mspice;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,并记录错误报告.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	public static final String TAG = "CrashHandler";

	/**
	 * Resolved once when the class loads; crash logs go directly into this directory, which is
	 * created on demand.
	 */
	public static final String LOG_PATH = Environment.getExternalStorageDirectory() + "/bVNCLog/";

	public static final String LOG_BAK_PATH = LOG_PATH + "bak/";

	private static CrashHandler instance = new CrashHandler();
	Context context;

	private Thread.UncaughtExceptionHandler defaultHandler;

	private Map<String, String> deviceInfo = new HashMap<String, String>();

	private DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	/**
	 * 注册为默认的UncaughtException异常处理器
	 */
	public void init(Context ctx) {
		this.context = ctx;
		// Kept so that uncaughtException can pass a null throwable on to the handler that was
		// installed before this one.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}

		CrashToastThread mToastThread = new CrashToastThread(this);
		mToastThread.start();

		// 设备信息
		collectDeviceInfo(context);

		saveCrashLog(ex);

		return true;
	}

	public void collectDeviceInfo(Context ctx) {
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = pi.versionName == null ? "null"
						: pi.versionName;
				String versionCode = pi.versionCode + "";
				deviceInfo.put("versionName", versionName);
				deviceInfo.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "an error occured when collect package info", e);
		}

		// Every declared field of Build is read statically. A field whose read or toString throws
		// is logged and skipped, and the remaining fields are still collected.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				deviceInfo.put(field.getName(), field.get(null).toString());
				Log.d(TAG, field.getName() + " : " + field.get(null));
			} catch (Exception e) {
				Log.e(TAG, "an error occured when collect crash info", e);
			}
		}
	}

	/**
	 * Writes key=value lines in HashMap iteration order, then the trace of ex and of each cause
	 * down the chain. The file name is set before the storage check, so it is returned even when
	 * storage is not mounted and nothing was written. An exception during naming or writing
	 * returns null instead.
	 */
	private String saveCrashLog(Throwable ex) {
		String fileName = null;
		StringBuffer sb = new StringBuffer();
		for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "\n");
		}

		Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String result = writer.toString();
		sb.append(result);
		try {
			long timestamp = System.currentTimeMillis();
			String time = dateFormat.format(new Date());
			// Joins the irai name, the local time to the second and the millisecond clock, so two
			// crashes within one second still get distinct names.
			fileName = "crash_" + getIraiName() + "_" + time + "_" + timestamp
					+ ".log";
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File dir = new File(LOG_PATH);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				FileOutputStream fos = new FileOutputStream(LOG_PATH + fileName);
				try {
					fos.write(sb.toString().getBytes());
				} finally {
					fos.close();
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "an error occured while writing file...", e);
			fileName = null;
		}
		return fileName;
	}

	private String getIraiName() {
		AppConfig mAppConfig = new AppConfig();
		// Configured the same way as NetworkChecker.initVpnHelper before reading "irai_name",
		// which defaults to empty.
		mAppConfig.setBaseUrl(mAppConfig.getAppSimpleName());
		return mAppConfig.getConfigStore().getString("irai_name", "");
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// handleException returns false only for a null throwable, and only then does the saved
		// handler, if present, take over. Every other case sleeps three seconds so the toast has
		// time to show, then ends the process.
		if (!handleException(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			// Sleep一会后结束程序
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				Log.e(TAG, "error : ", e);
			}

			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
	}
}
