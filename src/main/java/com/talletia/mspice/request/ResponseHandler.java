/*
 * Task host that is also its own result listener. The worker thread's response is cast to String
 * and passed to setData, then the stored Message, if any, is sent to its target so the owner
 * learns the result is ready. setMessage has to be called before the response arrives for that
 * notification to happen.
 */
package com.talletia.mspice.request;

import android.os.Message;

import com.talletia.mspice.async.TaskHost;
import com.talletia.mspice.async.TaskResultListener;

/**
 * 解析抽象类
 * 
 * 
 */
public abstract class ResponseHandler implements TaskHost,
        TaskResultListener {
    public static final String TAG = ResponseHandler.class.getSimpleName();

    private Message message;

    @Override
    public TaskResultListener getListener() {
        return this;
    }

    // 设置消息
    public void setMessage(Message message) {
        this.message = message;
    }

    // 服务器返回的响应
    @Override
    public void onResult(Object response) {
        try {
            // A non-String response fails the cast. The exception is printed and the message is
            // still sent.
            setData((String) response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 消息发送到响应目标
        if (message != null) {
            // Sent whether or not parsing succeeded, so the receiver must check the data itself.
            message.sendToTarget();
        }
    }
}
