/*
 * Generic reply that carries only a result code and a message, tagged with its class simple name;
 * isSuccess is true exactly when the code is 0.
 */
package com.talletia.mspice.bean;

import com.talletia.mspice.data.BaseResponse;

public class CommonResponse extends BaseResponse {

    public static final String KEY_RESULT = "result";
    public static final String KEY_MESG   = "mesg";

    public static final String TAG5 = CommonResponse.class.getSimpleName();
    public static final int SUCCESS_CODE = 0;
    
    public CommonResponse() {
        setType(TAG5);
    }
    
    @Override
    public boolean isSuccess() {
        return result == SUCCESS_CODE;
    }
    

}
