/*
 * Carries the detailed reply to the login request: result code and message, the user's alias,
 * telephone, email and username, the client version, and integer flags and day counts for auto
 * update and the password policy. The constructor sets the type to REQUEST_NAME, the same
 * "CsLogin" tag that LoginResponse uses, so the type alone does not tell the two classes apart.
 * isSuccess is true only when the result code is 0.
 */
package com.talletia.mspice.bean;

import com.talletia.mspice.data.BaseResponse;

public class LoginDetailResponse extends BaseResponse {

    public static final String REQUEST_NAME = "CsLogin";
    
    public static final String KEY_RESULT = "result";
    public static final String KEY_MESG   = "mesg";
    public static final String KEY_ALIAS = "alias";
    public static final String KEY_TELEPHONE = "telephone";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_USERNAME = "username";
    public static final String KEY_AUTO_UPDATE = "autoUpdate";
    public static final String KEY_CLIENT_VERSION = "clientVersion";
    public static final String KEY_STRONG_PASSWORD = "strongPassword";
    public static final String KEY_MODIFY_PASSWORD = "modifyPassword";
    public static final String KEY_PASSWORD_LEFT_VALID_DAYS = "passwordLeftValidDays";
    public static final String KEY_PASSWORD_NOTIFY_DAYS = "passwordNotifyDays";
    public static final String KEY_PASSWORD_VALID_DAYS   = "passwordValidDays";

    /**
     * Each flag pair maps 0 to disabled and 1 to enabled; the setters accept any int, so other
     * values are stored unchanged.
     */
    public static final int AUTO_UPDATE_DISABLED  = 0;
    public static final int AUTO_UPDATE_ENABLED   = 1;
    public static final int STRONG_PASSWORD_DISABLED  = 0;
    public static final int STRONG_PASSWORD_ENABLED   = 1;
    public static final int MODIFY_PASSWORD_DISABLED  = 0;
    public static final int MODIFY_PASSWORD_ENABLED   = 1;
    public static final int SUCCESS_CODE                  = 0;
    
    /**
     * The contact fields alias, telephone and email exist only here, not in LoginResponse.
     */
    private String alias;
    private String telephone;
    private String email;
    private String username;
    /**
     * autoUpdate, strongPassword and modifyPassword hold the 0/1 flag codes above rather than
     * booleans.
     */
    private int autoUpdate;
    private String clientVersion;
    private int strongPassword;
    private int modifyPassword;
    /**
     * The three day counts are stored as given; nothing here checks one against another.
     */
    private int passwordLeftValidDays;
    private int passwordNotifyDays;
    private int passwordValidDays;
    
    public LoginDetailResponse() {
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
        // Compares with SUCCESS_CODE rather than the base FAILURE value, so any non-zero code, not
        // only -1, counts as failure.
        return result == SUCCESS_CODE;
    }

    public String getUsername() {
        return username;
    }

    public void setPasswordLeftValidDays(int passwordLeftValidDays) {
        this.passwordLeftValidDays = passwordLeftValidDays;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getAutoUpdate() {
        return autoUpdate;
    }

    public void setPasswordNotifyDays(int passwordNotifyDays) {
        this.passwordNotifyDays = passwordNotifyDays;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setPasswordValidDays(int passwordValidDays) {
        this.passwordValidDays = passwordValidDays;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getAlias() {
        return alias;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public String toString() {
        // Puts the request name and the base fields first; alias, telephone and email are not
        // included.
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
