/*
 * Carries the reply to a client-version query: the inherited result code and message, plus the
 * version string. It keeps the base isSuccess, which always returns false, so the outcome is read
 * by comparing getResult with SUCCESS_CODE.
 */
package com.talletia.mspice.bean;

import com.talletia.mspice.data.BaseResponse;

public class ClientVersionResponse extends BaseResponse{

    public static final String KEY_RESULT = "result";
    public static final String KEY_MESG   = "mesg";
    public static final String KEY_CLIENT_VERSION = "clientVersion";
    
    public static final String TAG6 = ClientVersionResponse.class.getSimpleName();
    public static final int SUCCESS_CODE = 0;
    
    private String clientVersion;
    
    public ClientVersionResponse() {
        setType(TAG6);
    }
    
    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }
    
    public String getClientVersion() {
        return clientVersion;
    }

    @Override
    public String toString() {
        return "clientVersion:" + clientVersion +
                ",mesg:" + getMessage() +
                ",result :" + getResult();
    }
}
