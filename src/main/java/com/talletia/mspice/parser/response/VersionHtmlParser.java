/*
 * Extracts a dotted three-part version number from the first matching li element of an HTML body
 * into a VersionUpdateBean, which getData and getParsedData return. setData never clears data, so
 * empty input leaves the previous bean. A body with no match gives a new bean on which
 * setVersionName is never called.
 */
package com.talletia.mspice.parser.response;

import com.talletia.mspice.bean.VersionUpdateBean;
import com.talletia.mspice.net.MessageResponseHandler;
import com.talletia.mspice.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 从html的&lt;li&gt;项中解析版本号的解释类
 */
public class VersionHtmlParser extends MessageResponseHandler {
    public static final String CLASS_NAME = VersionHtmlParser.class.getSimpleName();
    protected VersionUpdateBean data;

    public VersionUpdateBean createData(String resultString) {
        if (resultString.isEmpty()) {
            return null;
        }
        return new VersionUpdateBean();
    }

    @Override
    public void setData(Object resultObject) {
        try {
            if (StringUtils.isNotEmpty((String) resultObject)) {
                data = createData((String) resultObject);
                if (data != null) {
                    String pattern = "<li>.*?(\\d+\\.\\d+\\.\\d+)</li>";
                    Pattern r = Pattern.compile(pattern);
                    Matcher m = r.matcher((String) resultObject);
                    if (m.find()) {
                        data.setVersionName(m.group(1).trim());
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

    public VersionUpdateBean getParsedData() {
        return data;
    }

}
