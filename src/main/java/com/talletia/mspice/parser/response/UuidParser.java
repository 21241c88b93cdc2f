/*
 * Parses a reply carrying a uuid into a RestartDesktopResponse. setData clears data, creates a
 * fresh object through createData, and copies result, mesg and uuid. getData and getParsedData
 * return that field, which is null before any setData, on empty input, and after any parse
 * failure. A missing uuid key reads as "" through optString rather than failing.
 */
package com.talletia.mspice.parser.response;

import com.talletia.mspice.bean.RestartDesktopResponse;
import com.talletia.mspice.net.MessageResponseHandler;
import com.talletia.mspice.util.StringUtils;

import org.json.JSONObject;

/**
 * 获取uuid时的返回报文解释类<br> uuid返回报文的格式如下：<br><br> <p>{<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;"result":xx,
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;"mesg":"xxxxxx",
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;"uuid":xxxxx
 * <br>}</p>
 */
public class UuidParser extends MessageResponseHandler {
    public static final String CLASS_NAME = UuidParser.class.getSimpleName();

    protected RestartDesktopResponse data;

    /**
     * Returns null for an empty string; setData already filters empty input, so this branch serves
     * direct callers.
     */
    public RestartDesktopResponse createData(String resultString) {
        if (resultString.isEmpty()) {
            return null;
        }
        return new RestartDesktopResponse();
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
                    data.setUuid(json.optString("uuid"));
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

    public RestartDesktopResponse getParsedData() {
        return data;
    }


}
