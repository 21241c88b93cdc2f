/*
 * Runs a ping as an AbstractTask. execute creates a fresh PingResponseParser bound to the caller's
 * Message, wraps the config in a PingCommand and starts it at once; run later returns the parsed
 * PingResult from that parser. Each call to execute replaces the previous parser and action.
 */
package com.talletia.mspice.request.ping;

import android.os.Message;

import com.talletia.mspice.async.AbstractTask;
import com.talletia.mspice.async.TaskHost;

/**
 * ping 任务实现
 * 
 * 
 */
public class PingTask extends AbstractTask {

    public static final String TAG = PingTask.class.getSimpleName();
    // 监听者（请求结果通知到请求控制）
    private TaskHost callback;

    private void startPing(PingConfig config) {
        // 构造ping请求
        action = new PingCommand(config, callback);
        // 设置行为
        setAction(action);
    }

    @Override
    public void onMessage(Message msg) {
        // Ignores msg and starts the current action, so execute has to have set action first.
        action.start();
    }

    // ping 请求启动
    public void execute(PingConfig config, Message message) {
        // 设置监听
        callback = new PingResponseParser();
        ((PingResponseParser) callback).setMessage(message);
        // 启动异步请求：构造请求，监听
        startPing(config);

        // 开始请求
        this.onMessage(message);
    }

    // ping 任务获取返回结果
    @Override
    public Object run() {
        // Returns null until the worker thread has delivered and parsed the output.
        return callback.getData();
    }
}
