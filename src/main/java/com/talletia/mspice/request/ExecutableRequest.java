/*
 * Base task action that uses its description as the request string and sends it through an
 * AsyncRequester, with the host's listener receiving the response. Subclasses assign requester
 * before start or stop are called. start sends the request and stop cancels it.
 */
package com.talletia.mspice.request;

import com.talletia.mspice.async.TaskAction;
import com.talletia.mspice.async.TaskHost;
import com.talletia.mspice.util.StringUtils;

public abstract class ExecutableRequest extends TaskAction {
    public static final String TAG = ExecutableRequest.class.getSimpleName();

    // 带有异步请求、异步请求方式的实体类
    protected AsyncRequester requester;

    protected Object result;

    public ExecutableRequest(TaskHost host) {
        super(host);
    }

    // 任务执行：发送请求内容、监听者
    private boolean execute() {
        boolean success = false;
        try {
            String request = getDescription();
            if (StringUtils.isNotEmpty(request)) {
                requester.sendRequest(request, host.getListener());
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return success;
    }

    // 异步请求回调数据
    @Override
    public void setData(Object result) {
        // Stores whatever the caller passes. Nothing in this class reads it back.
        this.result = result;
    }

    // 启动请求
    @Override
    public void start() {
        execute();
    }

    // 取消请求
    @Override
    public void stop() {
        if (requester != null) {
            requester.cancel();
        }
    }
}
