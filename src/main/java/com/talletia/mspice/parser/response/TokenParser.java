/*
 * Parses an access token reply into an AccessTokenResponse. setData clears data, creates a fresh
 * object through createData, and copies result, mesg, accessToken and validTime from the JSON.
 * getData and getParsedData return that field, so callers see null before any setData, on empty
 * input, or when the body cannot be parsed.
 */
package com.talletia.mspice.parser.response;

import com.talletia.mspice.bean.AccessTokenResponse;
import com.talletia.mspice.net.MessageResponseHandler;
import com.talletia.mspice.util.StringUtils;

import org.json.JSONObject;

/**
 * 获取accesstoken时的返回报文解释类<br> token返回报文的格式如下：<br><br> <p>{<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;"result":200,
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;"mesg":"success",
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;"validTime":xxxxx,
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;"accessToken":xxxxxxx
 * <br>}</p>
 */
public class TokenParser extends MessageResponseHandler {
    public static final String CLASS_NAME = TokenParser.class.getSimpleName();

    protected AccessTokenResponse data;

    /**
     * Returns null for an empty string; setData already skips empty input, so this branch serves
     * direct callers.
     */
    public AccessTokenResponse createData(String resultString) {
        if (resultString.isEmpty()) {
            return null;
        }
        return new AccessTokenResponse();
    }

    @Override
    public void setData(Object resultObject) {
        try {
            data = null;
            if (StringUtils.isNotEmpty((String) resultObject)) {
                data = createData((String) resultObject);
                if (data != null) {
                    // Invalid JSON throws here after data is assigned; the catch below then
                    // resets data to null.
                    JSONObject json = new JSONObject((String) resultObject);
                    data.setResult(json.optInt("result"));
                    data.setMessage(json.optString("mesg"));
                    data.setAccessToken(json.optString("accessToken"));
                    // validTime is read with optString, so a numeric value arrives as text (for
                    // example 7200 becomes "7200"), and a missing key gives "".
                    data.setValidTime(json.optString("validTime"));
                }
            }

        } catch (Exception e) {
            data = null;
            e.printStackTrace();
        }

    }

    @Override
    public Object getData() {
        return getParsedData();
    }

    public AccessTokenResponse getParsedData() {
        return data;
    }


}
