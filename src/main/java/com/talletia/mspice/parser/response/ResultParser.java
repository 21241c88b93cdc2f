/*
 * Parses the common reply that carries only result and mesg into a CommonResponse. setData clears
 * data, makes a new object through createData, and fills both fields with optInt and optString, so
 * a JSON object lacking either key still gives 0 or "". getData and getParsedData return the
 * field, which is null before any setData, after empty input, and after any parse failure.
 */
package com.talletia.mspice.parser.response;

import com.talletia.mspice.bean.CommonResponse;
import com.talletia.mspice.net.MessageResponseHandler;
import com.talletia.mspice.util.StringUtils;

import org.json.JSONObject;

/**
 * 解释通用返回报文（result、mesg）的类
 */
public class ResultParser extends MessageResponseHandler {
    public static final String CLASS_NAME = ResultParser.class.getSimpleName();
    /**
     * 返回报文的数据实例
     */
    protected CommonResponse data;

    public ResultParser() {
    }

    /**
     * Returns null for an empty string; setData filters empty input itself, so only direct callers
     * reach this branch.
     */
    public CommonResponse createData(String resultString) {
        if (resultString.isEmpty()) {
            return null;
        }
        return new CommonResponse();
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

    public CommonResponse getParsedData() {
        return data;
    }


}
