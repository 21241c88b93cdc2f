/*
 * Background thread that uploads each regular file directly inside /sdcard/bVNCLog/ to a log
 * address chosen at construction, with the file name appended, and moves each file reported as
 * uploaded into the bak subfolder.
 */
package com.talletia.mspice.net;

import com.zhejiang.mobile.R;
import com.talletia.mspice.util.FileUtil;
import com.talletia.mspice.util.ResourceUtil;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class LogUploader extends Thread {
	public static final String LOG_URL_INTERNAL = ResourceUtil.getString(R.string.config_log_internal_addr);
	public static final String LOG_URL_EXTERNAL = ResourceUtil.getString(R.string.config_log_external_addr);
	private boolean useExternal;

	public LogUploader(boolean external) {
		useExternal = external;
	}

	@Override
	public void run() {
		super.run();

		File f = new File("/sdcard/bVNCLog/");
		if (f.exists() && f.isDirectory()) {
			for (File ff : f.listFiles()) {
				// The bak subfolder is a directory, so this check keeps already moved logs out of
				// the loop.
				if (ff.isFile()) {
					URL logUrl = null;
					try {
						// The file name is appended as is; for example, a base address ending in
						// "/" and the file app.log give base plus "app.log".
						logUrl = useExternal ? new URL(LOG_URL_EXTERNAL
								+ ff.getName()) : 
									new URL(LOG_URL_INTERNAL + ff.getName());
					} catch (MalformedURLException e) {
						e.printStackTrace();
					}
					// Any result other than -1 counts as delivered; files that fail stay in place
					// and are tried again on the next run.
					if (FileUtil.uploadFile(logUrl, ff) != -1) {
						FileUtil.moveFile(ff.getAbsolutePath(),
								"/sdcard/bVNCLog/bak/");
					}
				}
			}
		}
	}
}
