/*
 * Turns a connect response body into a VmConnectInfo. setData clears the data field, builds a
 * fresh object through createData, and copies result, mesg, connectStr, uuid, startType and
 * authType from the JSON into it. getData and getParsedData return that same field, so they give
 * null until setData has run on a non-empty string, and each setData call replaces the earlier
 * result. A non-String argument fails the cast and ends in the same catch, which leaves data null.
 */
package com.talletia.mspice.parser.response;

import com.talletia.mspice.bean.VmConnectInfo;
import com.talletia.mspice.net.MessageResponseHandler;
import com.talletia.mspice.util.StringUtils;

import org.json.JSONObject;

/**
 * 获取连接信息时的返回报文解释类<br> connect返回报文的格式如下：<br><br> <p>{<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;"result":xx,
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;"mesg":"xxxxxx",
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;"connectStr":xxxxxx,
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;"uuid":xxxx,
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;"startType":xx,
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;"authType" :xx,
 * <br>}</p>
 */
public class ConnectParser extends MessageResponseHandler {
    public static final String CLASS_NAME = ConnectParser.class.getSimpleName();

    /**
     * data的实例化对象
     */
    protected VmConnectInfo data;

    /**
     * Returns null for an empty string so setData skips parsing; setData already screens empty
     * input, so this check matters only for direct callers.
     */
    public VmConnectInfo createData(String resultString) {
        if (resultString.isEmpty()) {
            return null;
        }
        return new VmConnectInfo();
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
                    // optInt and optString give 0 and "" for absent keys instead of throwing, so a
                    // reply without, say, authType still yields an object with that field at 0.
                    data.setResult(json.optInt("result"));
                    data.setMessage(json.optString("mesg"));
                    data.setConnectStr(json.optString("connectStr"));
                    data.setUuid(json.optString("uuid"));
                    data.setStartType(json.optInt("startType"));
                    data.setAuthType(json.optInt("authType"));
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

    public VmConnectInfo getParsedData() {
        return data;
    }


}
