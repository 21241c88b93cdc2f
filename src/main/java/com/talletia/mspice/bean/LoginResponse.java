/*
 * Carries the reply to the login request: result code and message, the username, the client
 * version, 0/1 flags for auto update, strong password and password change, and password day
 * counts. Its type is set to the "CsLogin" request name, matching LoginDetailResponse, which has
 * the same fields plus alias, telephone and email. isSuccess is true only for result code 0.
 */
package com.talletia.mspice.bean;

import com.talletia.mspice.data.BaseResponse;

public class LoginResponse extends BaseResponse {

    public static final String REQUEST_NAME = "CsLogin";
    
    public static final String KEY_RESULT = "result";
    public static final String KEY_MESG   = "mesg";
    public static final String KEY_USERNAME = "username";
    public static final String KEY_AUTO_UPDATE = "autoUpdate";
    public static final String KEY_CLIENT_VERSION = "clientVersion";
    public static final String KEY_STRONG_PASSWORD = "strongPassword";
    public static final String KEY_MODIFY_PASSWORD = "modifyPassword";
    public static final String KEY_PASSWORD_LEFT_VALID_DAYS = "passwordLeftValidDays";
    public static final String KEY_PASSWORD_NOTIFY_DAYS = "passwordNotifyDays";
    public static final String KEY_PASSWORD_VALID_DAYS   = "passwordValidDays";

    /**
     * Each flag pair maps 0 to disabled and 1 to enabled; the setters store any int as given.
     */
    public static final int AUTO_UPDATE_DISABLED  = 0;
    public static final int AUTO_UPDATE_ENABLED   = 1;
    public static final int STRONG_PASSWORD_DISABLED  = 0;
    public static final int STRONG_PASSWORD_ENABLED   = 1;
    public static final int MODIFY_PASSWORD_DISABLED  = 0;
    public static final int MODIFY_PASSWORD_ENABLED   = 1;
    public static final int SUCCESS_CODE                  = 0;
    
    private String username;
    /**
     * The flag fields are ints holding those 0/1 codes.
     */
    private int autoUpdate;
    private String clientVersion;
    private int strongPassword;
    private int modifyPassword;
    /**
     * passwordLeftValidDays, passwordNotifyDays and passwordValidDays are independent counts;
     * nothing here checks one against another.
     */
    private int passwordLeftValidDays;
    private int passwordNotifyDays;
    private int passwordValidDays;
    
    public LoginResponse() {
        setType(REQUEST_NAME);
    }

    public void setAutoUpdate(int autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    public void setStrongPassword(int strongPassword) {
        this.strongPassword = strongPassword;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setModifyPassword(int modifyPassword) {
        this.modifyPassword = modifyPassword;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }
    
    @Override
    public boolean isSuccess() {
        // Any non-zero result, including the base FAILURE value of -1, makes this false.
        return result == SUCCESS_CODE;
    }

    public String getUsername() {
        return username;
    }

    public void setPasswordLeftValidDays(int passwordLeftValidDays) {
        this.passwordLeftValidDays = passwordLeftValidDays;
    }

    public int getAutoUpdate() {
        return autoUpdate;
    }

    public void setPasswordNotifyDays(int passwordNotifyDays) {
        this.passwordNotifyDays = passwordNotifyDays;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setPasswordValidDays(int passwordValidDays) {
        this.passwordValidDays = passwordValidDays;
    }

    public int getStrongPassword() {
        return strongPassword;
    }

    public int getModifyPassword() {
        return modifyPassword;
    }

    public int getPasswordLeftValidDays() {
        return passwordLeftValidDays;
    }

    public int getPasswordNotifyDays() {
        return passwordNotifyDays;
    }

    public int getPasswordValidDays() {
        return passwordValidDays;
    }

    @Override
    public String toString() {
        // Output starts with "CsLogin{", then the base type, result, message and success flag,
        // then each login field, and ends with "}".
        return REQUEST_NAME + "{" + super.toString() +
                ",username:" + username +
                ",autoUpdate:" + autoUpdate +
                ",clientVersion:" + clientVersion +
                ",strongPassword :" + strongPassword +
                ",modifyPassword:" + modifyPassword +
                ",passwordLeftValidDays:" + passwordLeftValidDays +
                ",passwordNotifyDays:" + passwordNotifyDays +
                ",passwordValidDays:" + passwordValidDays + "}";
    }
}
