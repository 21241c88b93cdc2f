/*
 * Keeps the response body exactly as received: setData casts and stores it, empty or null
 * included, and getData returns it. A non-String argument makes setData throw ClassCastException,
 * because nothing catches it.
 */
package com.talletia.mspice.parser.response;

import com.talletia.mspice.net.MessageResponseHandler;

/**
 * 直接将返回报文转为字符串的解释类
 */
public class RawStringParser extends MessageResponseHandler {
    public static final String CLASS_NAME = RawStringParser.class.getSimpleName();
    protected String data;

    /**
     * 本处仅仅将返回结果字符串直接存储
     */
    @Override
    public void setData(Object resultObject) {
        data = (String) resultObject;
    }

    @Override
    public Object getData() {
        return getParsedData();
    }

    public String getParsedData() {
        return data;
    }

}
