/*
 * Background thread that, unless already interrupted, asks its owning AsyncRequester for the
 * response and delivers it to the callback on this same thread.
 */
package com.talletia.mspice.request;

import com.talletia.mspice.async.TaskResultListener;

// 请求线程
class RequestThread extends Thread {
    final AsyncRequester owner;

    final String request;

    final TaskResultListener callback;

    RequestThread(AsyncRequester owner, String request,
            TaskResultListener callback) {
        this.owner = owner;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The interrupt check covers a cancel that arrives before the thread starts its work.
        try {
            // 判断是否已中断
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            Object response = owner.fetchResponse(request);

            // The callback runs on this worker thread, not on the thread that called sendRequest.
            // ResponseHandler copes with this by posting a Message.
            callback.onResult(response);
        } catch (Exception e) {
            e.printStackTrace();
            // Sets the interrupt flag again after a failure in either the fetch or the callback;
            // the thread then ends.
            Thread.currentThread().interrupt();
            return;
        }
    }
}
