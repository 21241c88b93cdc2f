/*
 * Measures how quickly a speed probe answers and turns that into a rating. execute creates a
 * RawStringParser carrying the Message and a HostSpeedRequest for the given or default host, then
 * onMessage records the start time and starts the request. run compares the current time with that
 * start and checks whether the parser holds any reply.
 */
package com.talletia.mspice.net.task;

import android.os.Message;

import com.zhejiang.mobile.R;
import com.talletia.mspice.async.AbstractTask;
import com.talletia.mspice.async.TaskHost;
import com.talletia.mspice.bean.IraiSpeedInfo;
import com.talletia.mspice.net.request.HostSpeedRequest;
import com.talletia.mspice.parser.response.RawStringParser;
import com.talletia.mspice.ui.callback.SignalQuality;
import com.talletia.mspice.util.Logger2;
import com.talletia.mspice.util.ResourceUtil;
import com.talletia.mspice.util.StringUtils;

import java.util.Calendar;

public class NetworkSpeedTask extends AbstractTask {

	public static final String TAG = NetworkSpeedTask.class.getSimpleName();

	private TaskHost taskHost;
	
	/**
	 * Start time in milliseconds, set in onMessage; run subtracts it, so run depends on execute
	 * having been called first.
	 */
	private Long startTime;

	@Override
	public void onMessage(Message message) {
		startTime = Calendar.getInstance().getTime().getTime();
		action.start();
	}

	public void execute(String host, Message message) {
		taskHost = new RawStringParser();
		((RawStringParser) taskHost).setMessage(message);
		
		if(StringUtils.isNotEmpty(host)){
			action = new HostSpeedRequest(host, taskHost);
		}else{
			action = new HostSpeedRequest(taskHost);
		}
		setAction(action);
		onMessage(message);
	}

	@Override
	public Object run() {
		IraiSpeedInfo speedInfo = new IraiSpeedInfo();
		speedInfo.setResult(0);
		Long endTime = Calendar.getInstance().getTime().getTime();

		long diffTime = endTime - startTime;
		Logger2.debug(TAG, "getResult = " + (String)taskHost.getData() + ", diffTime = "+diffTime);
		// An empty or null reply gives BAD regardless of timing. Otherwise 0 to 2999 ms gives
		// GOOD, and anything else, for example 3000 ms or a negative difference, gives MEDIUM.
		if (!StringUtils.isNotEmpty((String)taskHost.getData())) {
			// 服务端无响应
			speedInfo.setIraiSpeed(SignalQuality.BAD);
			speedInfo.setMessage(ResourceUtil.getString(R.string.net_speed_level1));
		} else if (diffTime >= 0 && diffTime < 3000) {
			speedInfo.setIraiSpeed(SignalQuality.GOOD);
			speedInfo.setMessage(ResourceUtil.getString(R.string.net_speed_level2));
		} else {
			speedInfo.setIraiSpeed(SignalQuality.MEDIUM);
			speedInfo.setMessage(ResourceUtil.getString(R.string.net_speed_level3));
		}
		return speedInfo;
	}
}
