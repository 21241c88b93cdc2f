/*
 * Keeps a non-empty response body as a String for getData and getParsedData. setData does not
 * reset data, so empty input leaves the previous string, or null if none was ever stored. A
 * non-String argument fails the cast and is only printed by the catch.
 */
package com.talletia.mspice.parser.response;

import com.talletia.mspice.net.MessageResponseHandler;
import com.talletia.mspice.util.StringUtils;

/**
 * 以String类的解释类
 */
public class StringParser extends MessageResponseHandler {
    public static final String CLASS_NAME = StringParser.class.getSimpleName();

    protected String data;

    @Override
    public void setData(Object resultObject) {
        try {
            if (StringUtils.isNotEmpty((String) resultObject)) {
                data = (String) resultObject;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public Object getData() {
        return getParsedData();
    }

    public String getParsedData() {
        return data;
    }

}
