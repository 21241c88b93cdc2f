/*
 * Background thread that sends a user suggestion by HTTP PUT, first to the external address and
 * then, if no status came back, to the internal one. The body is the content and extra joined by
 * "__", and the URL ends with the base name plus a timestamp. Unless silent, a progress dialog is
 * shown before and cancelled after the attempts; the outcome is then reported with a thanks toast
 * or an error dialog. Those runnables run on the UI thread and read this sender's activity and
 * progressDialog fields.
 */
package com.talletia.mspice.net;

import android.app.Activity;
import android.app.ProgressDialog;

import com.zhejiang.mobile.R;
import com.talletia.mspice.ui.SuggestActivity;
import com.talletia.mspice.util.ResourceUtil;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SuggestionSender extends Thread {

	public static final String PUT_URL_INTERNAL = ResourceUtil.getString(R.string.config_suggest_internal_addr);
	public static final String PUT_URL_EXTERNAL = ResourceUtil.getString(R.string.config_suggest_external_addr);
	private String baseName;
	private String content;
	private String extra;
	Activity activity;
	ProgressDialog progressDialog;
	private boolean silent;

	public SuggestionSender(String baseName, String content, String extra, Activity causePnA, boolean slt) {
		this.baseName = baseName;
		this.content = content;
		this.extra = extra;
		activity = causePnA;
		silent = slt;
	}

	private void showErrorDialog(String errorMsg) {
		activity.runOnUiThread(new ErrorDialogRunnable(this, errorMsg));
	}

	@Override
	public void run() {
		if (!silent) {
			activity.runOnUiThread(new ShowProgressRunnable(this));
		}
		super.run();
		int rc = -1;
		// fileName is baseName, an underscore and the send time as yyyyMMddHHmmss, so sends made
		// at least one second apart get distinct names.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		Date d = new Date();
		String dateStr = sdf.format(d);
		String fileName = baseName + "_" + dateStr;
		// This local shadows the field; for example content "slow" and extra "v2" give the body
		// "slow__v2".
		String content = this.content + "__" + extra;
		// getBytes with no argument encodes with the platform default charset.
		byte[] buf = content.getBytes();

		try {
			URL suggestUrl = new URL(PUT_URL_EXTERNAL + fileName);
			HttpURLConnection conn = (HttpURLConnection) suggestUrl
					.openConnection();
			try {
				conn.setConnectTimeout(1000);
				conn.setReadTimeout(1000);
				conn.setRequestMethod("PUT");
				conn.setDoOutput(true);
				DataOutputStream output = new DataOutputStream(
						conn.getOutputStream());
				try {
					output.write(buf);
					output.flush();
				} finally {
					output.close();
				}
				// rc changes only when a status line is read; any exception before this leaves it
				// at -1.
				rc = conn.getResponseCode();
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The internal server is tried only if the external attempt produced no response code. It
		// gets 2 s connect and read timeouts instead of 1 s.
		if (rc == -1) {
			try {
				URL suggestUrl = new URL(PUT_URL_INTERNAL + fileName);
				HttpURLConnection conn = (HttpURLConnection) suggestUrl
						.openConnection();
				try {
					conn.setConnectTimeout(2000);
					conn.setReadTimeout(2000);
					conn.setRequestMethod("PUT");
					conn.setDoOutput(true);
					DataOutputStream output = new DataOutputStream(
							conn.getOutputStream());
					try {
						output.write(buf);
						output.flush();
					} finally {
						output.close();
					}
					rc = conn.getResponseCode();
				} finally {
					conn.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (!silent) {
			// Posted after the progress dialog was shown, and both go through runOnUiThread, so
			// the cancel finds the dialog already created.
			activity.runOnUiThread(new CancelProgressRunnable(this));
		}
		// Only a 2xx status counts as delivered; an error status, or no answer (-1), shows the error.
		if (rc >= 200 && rc < 300) {
			activity.runOnUiThread(new ThanksToastRunnable(this));
			// A non-silent sender must hold a SuggestActivity, because of this cast; onFinish is
			// called here on the worker thread, not through runOnUiThread.
			if (!silent) {
				((SuggestActivity) activity).onFinish();
			}
		} else {
			// The error dialog is posted whether or not silent is set.
			showErrorDialog(activity.getResources().getString(R.string.vm_netspeed_no));
		}
	}

}
