/*
 * Parses a client version reply into a ClientVersionResponse. setData clears data, creates a fresh
 * object through createData, and copies result, mesg and clientVersion. getData and getParsedData
 * return that field, which is null before any setData, on empty input, and after any parse
 * failure.
 */
package com.talletia.mspice.parser.response;

import com.talletia.mspice.bean.ClientVersionResponse;
import com.talletia.mspice.net.MessageResponseHandler;
import com.talletia.mspice.util.StringUtils;

import org.json.JSONObject;

/**
 * 客户端版本时的返回报文解释类<br> version返回报文的格式如下：<br><br> <p>{<br> &nbsp;&nbsp;&nbsp;&nbsp;"result":xx,
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;"mesg":"xxxxxx",
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;"clientVersion":xxxxx
 * <br>}</p>
 */
public class VersionParser extends MessageResponseHandler {
    public static final String CLASS_NAME = VersionParser.class.getSimpleName();

    protected ClientVersionResponse data;

    /**
     * Returns null for an empty string; setData screens empty input first, so only direct callers
     * reach this branch.
     */
    public ClientVersionResponse createData(String resultString) {
        if (resultString.isEmpty()) {
            return null;
        }
        return new ClientVersionResponse();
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

                    // Unlike the login parsers, clientVersion is read with optString, so a reply
                    // without it still parses and gives "" instead of throwing.
                    data.setClientVersion(json.optString("clientVersion"));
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

    public ClientVersionResponse getParsedData() {
        return data;
    }


}
