/*
 * Static startup helpers. init stores the application context, and getPackageName reads it, so
 * init must run before getBaseDir and the directory methods built on it. ensureFileExists creates
 * those directories. initImageLoader configures the shared image loader. setLogEnabled switches
 * logcat and file logging together.
 */
package com.talletia.mspice;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.talletia.mspice.file.DirManager;
import com.talletia.mspice.file.FileDirManager;
import com.talletia.mspice.util.AppContext;
import com.talletia.mspice.util.Logger2;

import java.io.File;

/**
 * 应用程序的简单启动类
 *
 */
public class AppBootstrap {

	private static final String TAG = AppBootstrap.class.getSimpleName();
	/**
	 * Set by init and never cleared; read only through isInitialized.
	 */
	private static boolean initialized = false;
	/**
	 * Shared helper behind getCacheDir and the external storage root used by getBaseDir.
	 */
	private static DirManager fileHelper = new DirManager();

	/**
	 * 应用程序初始化
	 * @param context
	 */
	public static void init(Context context) {
		initialized = true;
		// The first context stored wins; later calls leave AppContext unchanged but still set the
		// flag.
		if (AppContext.getContext() == null) {
			AppContext.setContext(context);
		}
	}

	/**
	 * 建立文件或文件夹
	 */
	public static void ensureFileExists(String fileUrl) {
		try {
			FileDirManager fdManager = new FileDirManager();
			// Creates the directory only when the path is not already one; any failure is printed
			// and swallowed, so callers get no signal.
			if (!fdManager.isDir(fileUrl)) {
				File baseDir = new File(fileUrl);
				fdManager.createDir(baseDir);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Enable/Disable logging on logcat
	 * @param enabled 
	 */
	public static void setLogEnabled(boolean enabled) {
		// Logcat output and default file logging follow the same flag.
		Logger2.setEnabled(enabled);
		Logger2.setDefaultFileLogging(enabled);
		Logger2.debug(TAG, "to start logcat");
	}

	public static boolean isInitialized() {
		return initialized;
	}

	public static File getCacheDir() {
		return fileHelper.getFilesDir();
	}
	
	/**
	 * Three loader threads run at one below normal priority and take tasks first in, first out.
	 * The memory cache is 2 MB (2*1024*1024 = 2097152 bytes), and the disc cache is 50 MB with at
	 * most 100 files.
	 */
	public static void initImageLoader(Context context) {
        // This configuration tuning is custom. You can tune every option, you may tune some of them,
        // or you can create default configuration by
        //  ImageLoaderConfiguration.createDefault(this);
        // method.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .memoryCacheSize(2 * 1024 * 1024)
                .discCacheSize(50 * 1024 * 1024)
                .discCacheFileCount(100)
                .writeDebugLogs()
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

	/**
	 * 获取应用的根目录
	 * @return
	 */
	public static String getBaseDir() {
		// Example: with external storage at <ext> and package p, this yields "<ext>/p/", and the
		// data, file and skin directories sit under it; it throws if no context was stored,
		// because getPackageName dereferences it.
		return fileHelper.getExternalStorageDir() +
				File.separator + AppBootstrap.getPackageName() + File.separator;
	}
	
	/**
	 * 获取应用的数据目录
	 * 
	 * @return String
	 */
	public static String getDataDir(){
		return getBaseDir()+"data"+File.separator;
	}
	/**
	 * 获取应用的文件目录
	 * 
	 * @return String
	 */
	public static String getFileDir(){
		return getBaseDir()+"file"+File.separator;
	}
	
	/**
	 * 获取皮肤包的目录
	 * @return
	 */
	public static String getSkinDir(){
		// Two nested segments under the base directory, ending with a separator like its siblings.
		return getBaseDir()+"zteMoblie"+File.separator+"skin"+File.separator;
	}
	/**
	 * 获取包名
	 * @return
	 */
	public static String getPackageName(){
		return  AppContext.getContext().getPackageName();
	}
}
