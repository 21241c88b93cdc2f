/*
 * Carries the reply to a restart-desktop request: the base result code and message, plus a uuid.
 * messageForCode turns a result code into a localized string from the app resources through
 * ResourceUtil, and isSuccess is true only when the result is 0.
 */
package com.talletia.mspice.bean;

import com.zhejiang.mobile.R;
import com.talletia.mspice.data.BaseResponse;
import com.talletia.mspice.util.ResourceUtil;

public class RestartDesktopResponse extends BaseResponse {

    public static final String KEY_RESULT = "result";
    public static final String KEY_MESG   = "mesg";
    public static final String KEY_UUID   = "uuid";
    public static final int SUCCESS_CODE  = 0;
    
    /**
     * Codes 1000 to 1003 and the IMEI/MAC code are the only values messageForCode maps to error
     * text.
     */
    public static final int ERROR_CHECK_NETWORK = 1000;
    public static final int ERROR_CURL_OPERATION = 1001;
    public static final int ERROR_TYPE = 1002;
    public static final int ERROR_ABNORMAL = 1003;
    /**
     * IMEI 与MAC 地址与服务器匹配错误码
     */
    public static final int ERROR_IMEI_MAC_INVALID = 30011001;

    public static final String TAG9 = RestartDesktopResponse.class.getSimpleName();
    
    private String uuid;
    
    public RestartDesktopResponse() {
        setType(TAG9);
    }

    public String messageForCode(int code) {
        // Starts with the success text, so 0 and any unlisted code both give the success message.
        // Example: code 1002 gives the type-error text, while code 42 gives the success text.
        String message = ResourceUtil.getString(R.string.restart_desktop_success);
        switch(code) {
        case ERROR_CHECK_NETWORK :
            message = ResourceUtil.getString(R.string.restart_desktop_check_network_error);
            break;
        case ERROR_CURL_OPERATION :
            message = ResourceUtil.getString(R.string.restart_desktop_curloper_error);
            break;
        case ERROR_TYPE :
            message = ResourceUtil.getString(R.string.restart_desktop_type_error);
            break;
        case ERROR_ABNORMAL :
            message = ResourceUtil.getString(R.string.restart_desktop_abnormal_error);
            break;
        case ERROR_IMEI_MAC_INVALID:
            message = ResourceUtil.getString(R.string.imei_mac_invail);
            break;
        default :
            break;
        }
        return message;
    }
    
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
    
    @Override
    public boolean isSuccess() {
        return result == SUCCESS_CODE;
    }
    
    public String getUuid() {
        return uuid;
    }
    
    @Override
    public String toString() {
        // Appends the uuid after the base type, result, message and success flag.
        return "{" + super.toString() + ", uuid = " + uuid;
    }
}
