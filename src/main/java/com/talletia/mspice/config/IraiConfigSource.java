/*
 * Turns an XML asset at path into a list of NameValuePair, one per IRAI element, taking the name
 * attribute as the name and the ip attribute as the value. load reads through openStream, which
 * opens the path relative to the app's assets, and closes the stream when done.
 */
package com.talletia.mspice.config;

import android.content.Context;
import android.util.Xml;

import com.talletia.mspice.bean.NameValuePair;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class IraiConfigSource extends ConfigSource {
    public IraiConfigSource(Context context, String path) {
        super(context, path);
    }

    /**
     * Returns a List<NameValuePair> typed as Object. The tag matches in any letter case, but
     * attribute names must match exactly, and values are trimmed. An element missing an attribute
     * leaves that field of its pair unset. A missing asset gives an empty list, and a parse error
     * keeps the pairs already finished.
     */
    @Override
    public Object load() {
        List<NameValuePair> list = new ArrayList();
        NameValuePair pair = null;
        XmlPullParser parser = Xml.newPullParser();
        InputStream is = openStream();
        try {
            if (is != null) {
                parser.setInput(is, "UTF-8");

                for (int event = parser.getEventType(); event != 1; event = parser.next()) {
                    String name = parser.getName();
                    switch (event) {
                        case 2:
                            if (name != null && name.equalsIgnoreCase("IRAI")) {
                                pair = new NameValuePair();
                                int count = parser.getAttributeCount();

                                for (int i = 0; i < count; ++i) {
                                    if (parser.getAttributeName(i).equals("name")) {
                                        pair.setName(parser.getAttributeValue(i).trim());
                                    }

                                    if (parser.getAttributeName(i).equals("ip")) {
                                        pair.setValue(parser.getAttributeValue(i).trim());
                                    }
                                }
                            }
                            break;
                        case 3:
                            if (name != null && name.equalsIgnoreCase("IRAI")) {
                                list.add(pair);
                            }
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return list;

    }

    /**
     * Gives null rather than throwing when the asset cannot be opened, and load turns that into an
     * empty list.
     */
    @Override
    public InputStream openStream() {
        InputStream inputStream = null;
        try {
            inputStream = getContext().getAssets().open(this.path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return inputStream;
    }
}
