/*
 * Parses a user detail reply into a LoginDetailResponse, copying result, mesg, the contact fields
 * alias, telephone and email, the username and client version, and the password policy counters.
 * setData clears data and creates a fresh object through createData before reading the JSON, and
 * getData and getParsedData return that field. The catch only prints the stack trace without
 * clearing data, so a failure partway leaves an object holding the fields set before it.
 */
package com.talletia.mspice.parser.response;

import com.talletia.mspice.bean.LoginDetailResponse;
import com.talletia.mspice.net.MessageResponseHandler;
import com.talletia.mspice.util.StringUtils;

import org.json.JSONObject;

/**
 * 获取用户详细信息的解释类
 * 用户相关的信息
 */
public class UserDetailParser extends MessageResponseHandler {
    public static final String CLASS_NAME = UserDetailParser.class.getSimpleName();

    /**
     * 返回数据的实例
     */
    protected LoginDetailResponse data;

    public LoginDetailResponse createData(String resultString) {
        if (resultString.isEmpty()) {
            return null;
        }
        return new LoginDetailResponse();
    }

    @Override
    public void setData(Object resultObject) {
        try {
            data = null;
            if (StringUtils.isNotEmpty((String) resultObject)) {
                data = createData((String) resultObject);
                if (data != null) {
                    JSONObject json = new JSONObject((String) resultObject);
                    data.setResult(json.optInt("result"));
                    data.setMessage(json.optString("mesg"));
                    data.setAlias(json.optString("alias"));
                    data.setTelephone(json.optString("telephone"));
                    data.setEmail(json.optString("email"));
                    // Unlike the opt calls, getString throws JSONException when username is
                    // absent. The object then keeps result, mesg, alias, telephone and email but
                    // nothing after this line. A missing clientVersion below likewise stops the
                    // password fields from being set.
                    data.setUsername(json.getString("username"));
                    data.setAutoUpdate(json.optInt("autoUpdate"));
                    data.setClientVersion(json.getString("clientVersion"));
                    data.setStrongPassword(json.optInt("strongPassword"));
                    data.setModifyPassword(json.optInt("modifyPassword"));
                    data.setPasswordLeftValidDays(json.optInt("passwordLeftValidDays"));
                    data.setPasswordNotifyDays(json.optInt("passwordNotifyDays"));
                    data.setPasswordValidDays(json.optInt("passwordValidDays"));
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object getData() {
        return getParsedData();
    }

    public LoginDetailResponse getParsedData() {
        return data;
    }


}
