package com.talletia.rdp.activity;

import android.os.Handler;

import com.talletia.mspice.async.TaskResultListener;
import com.talletia.mspice.net.PostRequestHandler;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

import java.util.List;

/**
 * Posts the form to url at once, on a worker thread, and sends the reply text (null on failure) to handler as what.
 */
class PostRequestTask implements TaskResultListener {

	private final Handler handler;
	private final int what;

	PostRequestTask(Handler handler, String url, List<BasicNameValuePair> data, int what) {
		this.handler = handler;
		this.what = what;
		PostRequestHandler request = new PostRequestHandler();
		request.setBody(URLEncodedUtils.format(data, "UTF-8"));
		request.sendRequest(url, this);
	}

	PostRequestTask(Handler handler, String url, int what, String body) {
		this.handler = handler;
		this.what = what;
		PostRequestHandler request = new PostRequestHandler();
		request.setBody(body);
		request.sendRequest(url, this);
	}

	@Override
	public void onResult(Object result) {
		handler.obtainMessage(what, result).sendToTarget();
	}
}
