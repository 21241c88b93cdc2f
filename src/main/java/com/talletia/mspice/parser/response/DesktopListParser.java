/*
 * Parses a desktop list response into a DesktopListResponse. setData clears data, creates a fresh
 * instance via createData, fills result and mesg, and hands the desktopList array to
 * parseDesktopArray on that object. getData and getParsedData return the field as it stands, so
 * they yield null before the first setData, after empty input, or after any exception while
 * parsing.
 */
package com.talletia.mspice.parser.response;

import com.talletia.mspice.bean.DesktopListResponse;
import com.talletia.mspice.net.MessageResponseHandler;
import com.talletia.mspice.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 桌面列表的返回报文解释类<br> desktopList返回报文的格式如下：<br><br> <p>{<br> &nbsp;&nbsp;&nbsp;&nbsp;"result":xx,
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;"mesg":"xxxxxx",
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;"desktopList":[{ 名称},{名称}]
 * <br>}</p>
 */
public class DesktopListParser extends MessageResponseHandler {
    public static final String CLASS_NAME = DesktopListParser.class.getSimpleName();

    protected DesktopListResponse data;

    /**
     * Empty input gives null; setData has already filtered out empty strings, so only other
     * callers reach this branch.
     */
    public DesktopListResponse createData(String resultString) {
        if (resultString.isEmpty()) {
            return null;
        }
        return new DesktopListResponse();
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
                    // optJSONArray returns null when the key is absent or is not an array, so a
                    // reply with only result and mesg is accepted and parseDesktopArray is simply
                    // not called.
                    JSONArray list = json.optJSONArray("desktopList");
                    if (list != null) {
                        data.parseDesktopArray(list);
                    }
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

    public DesktopListResponse getParsedData() {
        return data;
    }


}
