/*
 * Runs a request on a new background thread. sendRequest hands the request text and listener to a
 * RequestThread, which calls the subclass's fetchResponse and passes the result to the listener.
 * Only the most recent thread is kept in worker, so cancel reaches just that one.
 */
package com.talletia.mspice.request;

import com.talletia.mspice.async.TaskResultListener;
import com.talletia.mspice.util.Logger2;

/**
 * 异步请求处理，请求在单独的线程中执行
 * 
 * 
 */
public abstract class AsyncRequester {
    private static final String TAG = AsyncRequester.class.getSimpleName();

    private Thread worker;

    /**
     * 发起请求
     * 
     * @param request
     *            请求参数，日志信息
     * @param responseHandler
     *            响应信息
     */
    public void sendRequest(String request, TaskResultListener responseHandler) {
        // 检查参数：处理器是否为null
        Logger2.debug(TAG, "request = " + request);
        // Without a handler nothing could receive the result, so no thread is started.
        if (responseHandler == null) {
            Logger2.debug(TAG, "sendRequest : responseHandler null...");
            return;
        }

        worker = new RequestThread(this, request, responseHandler);
        worker.start();
    }

    /**
     * 获取请求的响应
     * 
     * @param request
     *            请求内容
     * @return 响应
     */
    protected abstract Object fetchResponse(String request);

    /**
     * 取消，中断线程
     */
    public void cancel() {
        // RequestThread checks the interrupt flag only before calling fetchResponse. A subclass
        // that blocks inside fetchResponse has to stop that work itself, as RuntimeRequester does
        // by destroying its process.
        if (worker != null) {
            // 中断线程
            worker.interrupt();
        }
        worker = null;
    }
}
