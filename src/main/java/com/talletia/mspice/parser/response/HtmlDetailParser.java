/*
 * Reads a version name and update notes out of an HTML body into a VersionUpdateBean by splitting
 * on closing div tags, with </br> in the notes turned into newlines. Unlike the JSON parsers,
 * setData never clears data, so empty input leaves the previous result in place. An exception
 * after createData leaves a bean holding whatever fields were set before it.
 */
package com.talletia.mspice.parser.response;

import android.util.Log;

import com.talletia.mspice.bean.VersionUpdateBean;
import com.talletia.mspice.net.MessageResponseHandler;
import com.talletia.mspice.util.StringUtils;

/**
 * 从html的前两个div中解析版本号和更新说明的解释类
 */
public class HtmlDetailParser extends MessageResponseHandler {

    private VersionUpdateBean data;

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
                    Log.e(TAG, "jieguo =" + (String) resultObject);
                    if ((((String) resultObject).split("</div>").length) >= 2) {
                        // 第一个div为版本号，第二个div为更新说明，内容从标签结束后两个字符开始
                        String temp = ((String) resultObject).split("</div>")[0];
                        Log.e(TAG, "temp =" + temp);
                        // For temp "<div> 1.2.3", indexOf(">") is 4, so substring(6) gives
                        // "1.2.3". A piece with no ">" has indexOf -1, so it starts at index 1
                        // instead.
                        data.setVersionName(temp.substring(temp.indexOf(">") + 2));
                        String temp1 = ((String) resultObject).split("</div>")[1];
                        Log.e(TAG, "temp1 =" + temp1);
                        data.setUpdateInfo((temp1.substring(temp1.indexOf(">") + 2)).replaceAll("</br>", "\n"));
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
