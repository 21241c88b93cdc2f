package com.talletia.mspice.model.bean;

import org.json.JSONObject;

import com.talletia.mspice.bean.LoginResponse;

/** Login reply as the rdp login screen reads it: status 1 on success, the type and the days the password has left. */
public class LoginResult {

    private int loginStatus;
    private int loginType;
    private int passwordDaysLeft;

    /** Reads the CsLogin reply; a missing or unreadable reply gives status 0. */
    public static LoginResult parse(String reply) {
        LoginResult r = new LoginResult();
        try {
            JSONObject json = new JSONObject(reply);
            r.loginStatus = json.optInt(LoginResponse.KEY_RESULT, -1) == LoginResponse.SUCCESS_CODE ? 1 : 0;
            r.loginType = json.optInt(LoginResponse.KEY_MODIFY_PASSWORD, 0);
            r.passwordDaysLeft = json.optInt(LoginResponse.KEY_PASSWORD_LEFT_VALID_DAYS, 0);
        } catch (Exception e) {
            r.loginStatus = 0;
        }
        return r;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public int getLoginType() {
        return loginType;
    }

    public int getPasswordDaysLeft() {
        return passwordDaysLeft;
    }
}
