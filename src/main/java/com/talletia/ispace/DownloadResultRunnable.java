/*
 * Shows a toast on the UI thread after a download ends without success; DownloadHelper.onFinish
 * posts it.
 */
package com.talletia.ispace;

import android.widget.Toast;

import com.zhejiang.mobile.R;

class DownloadResultRunnable implements Runnable {
	final DownloadHelper owner;
	final String message;

	DownloadResultRunnable(DownloadHelper owner, String message) {
		super();
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void run() {
		 // A message equal to this literal gives download_fail and any other message gives
		 // download_stop; a null message throws here.
		 if(message.equals("下载失败")){
			 Toast.makeText(owner.context, owner.context.getResources().getString(R.string.download_fail), Toast.LENGTH_SHORT).show();
		 }else{
			 Toast.makeText(owner.context, owner.context.getResources().getString(R.string.download_stop), Toast.LENGTH_SHORT).show();
		 }
		
	}
}
