/*
 * Requests whatever URL string was stored through setData and decodes the reply with a
 * StringDecoder.
 */
package com.talletia.mspice.net.request;

import com.talletia.mspice.async.TaskHost;
import com.talletia.mspice.net.HttpActionTask;
import com.talletia.mspice.net.StringDecoder;

public class RawUrlRequest extends HttpActionTask {

	public static final String TAG = RawUrlRequest.class
			.getSimpleName();
	
	public RawUrlRequest(TaskHost taskHost) {
		super(taskHost);
		this.request = new StringDecoder();
	}

	@Override
	public String getName() {
		return null;
	}
	
	@Override
	public void setData(Object data) {
		super.setData(data);
	}

	@Override
	public String getDescription() {
		// The data must be a String set before this runs; any other type makes the cast throw
		// ClassCastException.
		return (String) data;
	}
}
