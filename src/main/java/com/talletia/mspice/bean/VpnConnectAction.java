package com.talletia.mspice.bean;

import com.talletia.mspice.data.BaseResponse;

/**
 * VPN connection state sent to the listener; errorCode is the raw VPN service code.
 */
public class VpnConnectAction extends BaseResponse {

    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
