/*
 * Downloads one app package from an entry's URL into the store directory and reports progress to
 * views from DownloadProgressHelper and to a DownloadHandler by message. download() does the work
 * and returns "0" or "-1". It runs either as the AsyncTask body or on a DownloadThread through
 * start3. In the AsyncTask path, onProgressUpdate and onPostExecute hand off to handleProgress and
 * handleResult. Progress updates touch the views only while the bar's tag equals this entry's
 * package name, and the package leaves AppStoreManager's download map whatever the outcome.
 */
package com.talletia.mspice;

import android.os.AsyncTask;
import android.os.Environment;
import android.os.Message;
import android.view.View;

import com.zhejiang.mobile.R;
import com.talletia.mspice.data.DownloadProgressHelper;
import com.talletia.mspice.bean.ServerBean;
import com.talletia.mspice.ui.callback.DownloadHandler;
import com.talletia.mspice.util.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 异步下载类
 * 
 * @ClassName: DownloadTask
 */
public class DownloadTask extends
		AsyncTask<ServerBean, Integer, String> {

	/**
	 * Swappable through setListener, so a new set of views can take over a running download.
	 */
	private DownloadProgressHelper listener;
	private ServerBean item;
	private DownloadHandler callbackHandler;
	/**
	 * Fixed at construction from the URL's last segment; example: a URL ending in /apps/b.apk
	 * gives STORE_DIR + "b.apk".
	 */
	private String filePath;
	/**
	 * Replaced by the response's Content-Length when that is positive; otherwise this fallback is
	 * the divisor for the percentage.
	 */
	private int expectedSize = 3003;

	public DownloadTask(DownloadHandler handler, ServerBean item, DownloadProgressHelper listener) {
		
		this.item = item;
		this.listener = listener;
		this.callbackHandler = handler;
		String url = item.getMac();
		filePath = AppStoreManager.STORE_DIR
				+ url.substring(url.lastIndexOf("/") + 1);
	}

	private boolean isDownloaded() {
		File file = new File(filePath);
		if (file.exists() &&
				file.length() >= expectedSize * 3 / 4) {
			return true;
		}
		return false;
	}

	final String download() {
		
		String urls = "0";
		int count = 0;
		// This first 0 lets handleProgress switch the row to its downloading look before the
		// connection opens.
		publishProgress(0);
		// The store directory is created, and any earlier file with the same name deleted, only
		// when external storage is mounted.
		if (Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {
			File storeDir = new File(AppStoreManager.STORE_DIR);
			if(storeDir.exists() == false){
				storeDir.mkdirs();
			}
			
			File filehAPP = new File(filePath);
			if (filehAPP.exists() == true) {
				filehAPP.delete();
			}      
                
		}
		if (filePath != null && filePath != "") {
			HttpURLConnection conn = null;
			InputStream inputStream = null;
			OutputStream os = null;
			try {
				URL url = new URL(item.getMac());
				conn = (HttpURLConnection) url
						.openConnection();
				inputStream = conn.getInputStream();
				if (conn.getContentLength() > 0) {
					expectedSize = conn.getContentLength();
				}
				byte[] getData = new byte[1024];
				os = new FileOutputStream(filePath);
				int len = 0;
				publishProgress(0);
				while (null != inputStream) {
					
					len = inputStream.read(getData);
					// read returns -1 at end of stream; 0 is treated as the end too.
					if (len <= 0) {
						break;
					}
					os.write(getData, 0, len);
					count += len;
					// The bar's tag must equal this package name, so a view that now shows another
					// entry is not updated.
					if(listener.getProgressBar() != null && listener.getProgressBar().getTag().equals(item.getHostName())){
						// The 100L keeps count * 100 in long arithmetic: at 30,000,000 bytes the
						// product 3,000,000,000 would overflow an int. Example: 512 of 2048 bytes
						// gives 25.
						publishProgress((int) (count * 100L / expectedSize));
						// Message 5 carries the same percentage to the handler.
						Message msg = Message.obtain(callbackHandler, 5);
						msg.obj = (int) (count * 100L / expectedSize);
						msg.sendToTarget();
					}					
				}
				conn.disconnect();
				os.close();
				inputStream.close();
				// Success code; the catch below turns any failure while connecting, reading or
				// writing into "-1".
				urls = "0";
			} catch (Exception e) {
	             e.printStackTrace();
				urls = "-1";
			} finally {
				// Closes whatever was opened, even on failure; errors while closing are only
				// printed.
				try {
					if (os != null) {
						os.close();
					}
					if (inputStream != null) {
						inputStream.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (conn != null) {
					conn.disconnect();
				}
			}
		} else {
			urls = "-1";
		}
		return urls;
	}

	@Override
	protected String doInBackground(ServerBean... params) {
        // params is not read; the entry comes from the constructor.
        return download();
	}
	
	/**
	 * Alternative to execute(): runs download on a plain thread, and DownloadThread posts
	 * handleResult to the main looper.
	 */
	public void start3() {
		DownloadThread _download = new DownloadThread(this);
		_download.start();
	}

	public void setListener(DownloadProgressHelper listener) {
		this.listener = listener;
	}

	public void setCallbackHandler(DownloadHandler handler) {
		callbackHandler = handler;
	}

	/**
	 * On "0" the bar is set to 100, and message 2 carries the file path. On any other result the
	 * row returns to its download-button look, and message 6 carries the path. Both branches first
	 * remove the package from AppStoreManager's download map.
	 */
	protected void handleResult(String result) {
		super.onPostExecute(result);
		if ("0".equals(result)) {
			if(listener.getProgressBar() != null && listener.getProgressBar().getTag().equals(item.getHostName())){
				listener.getProgressBar().setProgress(100);
				listener.getTextView().setText(AppContext.getContext().getResources().getString(R.string.appliaction_download_complete));
			}
			AppStoreManager.getInstance().cancelDownload(item.getHostName());
			Message msg = Message.obtain(callbackHandler, 2);
			msg.obj = filePath;
			msg.sendToTarget();
		} else {
			AppStoreManager.getInstance().cancelDownload(item.getHostName());
			listener.getProgressBar().setVisibility(View.GONE);
			listener.getTextView().setVisibility(View.VISIBLE);
			listener.getTextView().setText(AppContext.getContext().getResources().getString(R.string.scan_download_button));
			listener.getTextView().setTextColor(AppContext.getContext().getResources().getColor(R.color.appliaction_refush_color));
			listener.getTextView().setBackground(AppContext.getContext().getResources().getDrawable(R.drawable.refush_bg));
			Message msg = Message.obtain(callbackHandler, 6);
			msg.obj = filePath;
			msg.sendToTarget();
		}
	}

	/**
	 * values[0] is the percentage from download(). A value of 0 switches the row to its
	 * downloading look. Values of 100 or more are held at 99, so only handleResult's success
	 * branch shows a full bar; example: a fallback divisor smaller than the body can yield 150,
	 * shown as 99.
	 */
	protected void handleProgress(Integer... values) {
		super.onProgressUpdate(values);
		Integer downloadPercent = values[0];// 当前下载进度的百分比
		if(listener.getProgressBar() != null && listener.getProgressBar().getTag().equals(item.getHostName())){
			int percent_ten = downloadPercent;
			if(percent_ten == 0){
				listener.getProgressBar().setVisibility(View.VISIBLE);
				listener.getTextView().setVisibility(View.VISIBLE);
				listener.getTextView().setText(AppContext.getContext().getResources().getString(R.string.scan_downloading_button));
				listener.getTextView().setTextColor(AppContext.getContext().getResources().getColor(R.drawable.black));
				listener.getTextView().setBackground(AppContext.getContext().getResources().getDrawable(R.color.transparent_new));
			}
			if (percent_ten >= 100) {
				percent_ten = 99;
			} 
			listener.getProgressBar().setProgress(percent_ten);
		}
		
	}

	@Override
	protected void onPostExecute(String result) {
		// Delegates so that DownloadThread can reuse the same handling.
		handleResult(result);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		handleProgress(values);
	}
	
}
