/*
 * Parses a reply holding a list of city names into a CityListInfo. setData clears data, creates a
 * fresh object through createData, copies result and mesg, and passes the list array to
 * parseCityList. getData and getParsedData return the same field, which is null before any
 * setData, on empty input, and after any exception, including one thrown inside parseCityList.
 */
package com.talletia.mspice.parser.response;

import com.talletia.mspice.bean.CityListInfo;
import com.talletia.mspice.net.MessageResponseHandler;
import com.talletia.mspice.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取城市列表接口时的返回报文解释类<br> serverlist返回报文的格式如下：<br><br> <p>{<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;"result":xxx,
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;"mesg":"xxxxxx",
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;"list":["xxx", "xxx", "xxx"]<br>}</p>
 */
public class ServerListParser extends MessageResponseHandler {
    public static final String CLASS_NAME = ServerListParser.class.getSimpleName();
    /**
     * data的实例对象
     */
    protected CityListInfo data;

    /**
     * Empty input returns null; setData checks for emptiness first, so this matters only to direct
     * callers.
     */
    public CityListInfo createData(String resultString) {
        if (resultString.isEmpty()) {
            return null;
        }
        return new CityListInfo();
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
                    // The key read here is list, not serverList. A missing or non-array value
                    // gives null and parseCityList is skipped, leaving only result and mesg set.
                    JSONArray list = json.optJSONArray("list");
                    if (list != null) {
                        data.parseCityList(list);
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

    public CityListInfo getParsedData() {
        return data;
    }


}
