/*
 * Holds the reply to an access-token request: the inherited result code and message, plus the
 * token and its validity time, both kept as strings exactly as set. The constructor tags the
 * instance with its class simple name as its type.
 */
package com.talletia.mspice.bean;

import com.talletia.mspice.data.BaseResponse;

public class AccessTokenResponse extends BaseResponse {

    public static final String KEY_RESULT = "result";
    public static final String KEY_MESG   = "mesg";
    public static final String KEY_ACCESS_TOKEN = "accessToken";
    public static final String KEY_VALID_TIME = "validTime";

    public static final String TAG8 = AccessTokenResponse.class.getSimpleName();
    public static final int SUCCESS_CODE = 0;
    
    private String accessToken;
    private String validTime;

    public AccessTokenResponse() {
        setType(TAG8);
    }
    
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
    
    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }
    
    @Override
    public boolean isSuccess() {
        // Success means a result code of 0, so any other code, including the base FAILURE value of
        // -1, makes this false.
        return result == SUCCESS_CODE;
    }
    
    public String getAccessToken() {
        return accessToken;
    }
    
    public String getValidTime() {
        return validTime;
    }

}
