/*
 * Parses a license reply into a ServerListInfo. Besides result and mesg, it copies the license
 * warning text, the two union domain flags, uuid, startType and authType, then passes serverList
 * to parseServerList. setData clears data first and creates a fresh object through createData, and
 * getData and getParsedData return that field. The catch only prints the stack trace without
 * clearing data, so a body that is not valid JSON leaves a new, empty ServerListInfo rather than
 * null. A failure inside parseServerList leaves the fields already copied.
 */
package com.talletia.mspice.parser.response;

import com.talletia.mspice.bean.ServerListInfo;
import com.talletia.mspice.net.MessageResponseHandler;
import com.talletia.mspice.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取license及服务器列表时的返回报文解释类<br> license返回报文的格式如下：<br><br> <p>{<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;"result":200,
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;"mesg":"xxxxxx",
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;"warnLicenseExpiredDaysInfo":xxxxxx,
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;"unionDomain":x,
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;"unionDomainConnect" :xx,
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;"serverList": [] //[{_ServerInfo}, {}] <br>}</p>
 */
public class LicenseParser extends MessageResponseHandler {
    public static final String CLASS_NAME = LicenseParser.class.getSimpleName();

    protected ServerListInfo data;

    /**
     * Yields null for an empty string; setData screens empty input before calling it, so this
     * branch serves direct callers.
     */
    public ServerListInfo createData(String resultString) {
        if (resultString.isEmpty()) {
            return null;
        }
        ServerListInfo response = new ServerListInfo();
        return response;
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
                    data.setWarnLicenseExpiredDaysInfo(json.optString("warnLicenseExpiredDaysInfo"));
                    data.setUnionDomain(json.optInt("unionDomain"));
                    data.setUnionDomainConnect(json.optInt("unionDomainConnect"));
                    // A missing uuid becomes "", which lets MessageHandler go on with startType.
                    data.setUuid(json.optString("uuid"));
                    data.setStartType(json.optInt("startType"));
                    data.setAuthType(json.optInt("authType"));
                    // A missing or non-array serverList gives null from optJSONArray, which skips
                    // parseServerList and keeps the scalar fields already set.
                    JSONArray list = json.optJSONArray("serverList");
                    if (list != null) {
                        data.parseServerList(list);
                    }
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

    public ServerListInfo getParsedData() {
        return data;
    }


}
