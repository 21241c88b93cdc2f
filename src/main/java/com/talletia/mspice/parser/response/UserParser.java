/*
 * Parses a login reply into a LoginResponse. setData clears data, creates a fresh object through
 * createData, and copies result, mesg, username, autoUpdate, clientVersion and the password
 * counters. getData and getParsedData return that field. The catch prints the stack trace but
 * leaves data as it stood, so invalid JSON leaves a new, empty LoginResponse rather than null,
 * while empty input leaves null.
 */
package com.talletia.mspice.parser.response;

import com.talletia.mspice.bean.LoginResponse;
import com.talletia.mspice.net.MessageResponseHandler;
import com.talletia.mspice.util.StringUtils;

import org.json.JSONObject;

/**
 * 登陆时返回报文的解释类<br> login返回报文的格式如下：<br><br> <p>{<br> &nbsp;&nbsp;&nbsp;&nbsp;"result":xx,
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;"mesg":"xxxxxx",
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;"clientVersion":xxxxx
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;"username":xxxxxxx,
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;"autoUpdate":xxxx,
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;"strongPassword":xxxx,
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;"modifyPassword":xxxx,
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;"passwordLeftValidDays":xxxx,
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;"passwordNotifyDays":xxxx,
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;"passwordValidDays":xxxx
 * <br>}</p>
 */
public class UserParser extends MessageResponseHandler {
    public static final String CLASS_NAME = UserParser.class.getSimpleName();

    protected LoginResponse data;

    /**
     * Returns null for an empty string; setData screens empty input first, so only direct callers
     * reach this branch.
     */
    public LoginResponse createData(String resultString) {
        if (resultString.isEmpty()) {
            return null;
        }
        return new LoginResponse();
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
                    // username and clientVersion use getString, which throws JSONException when
                    // the key is missing, and every field after the throw stays unset; for
                    // example, a reply without username keeps only result and mesg. The integer
                    // fields use optInt, so a missing passwordNotifyDays just reads as 0.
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

    public LoginResponse getParsedData() {
        return data;
    }


}
