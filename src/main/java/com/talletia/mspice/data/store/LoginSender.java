/*
 * Posts a login request to the server at ipPrefix and passes the parsed reply back through an
 * Android Message. The reply reaches the handler that owns msg.
 */
package com.talletia.mspice.data.store;

import android.os.Message;

import com.talletia.mspice.bean.LoginResponse;
import com.talletia.mspice.model.bean.LoginResult;
import com.talletia.mspice.net.PostRequestHandler;
import com.talletia.mspice.async.TaskResultListener;

/** Sends the login request to the server at ipPrefix and delivers a LoginResult as msg.obj. */
public class LoginSender {

    public void send(String ipPrefix, final Message msg) {
        PostRequestHandler request = new PostRequestHandler();
        request.sendRequest("http://" + ipPrefix + "/" + LoginResponse.REQUEST_NAME, new TaskResultListener() {
            @Override
            public void onResult(Object result) {
                msg.obj = LoginResult.parse((String) result);
                // msg needs a target handler, such as one from Handler.obtainMessage, or
                // sendToTarget fails. It is sent once per reply.
                msg.sendToTarget();
            }
        });
    }
}
