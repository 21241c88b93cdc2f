/*
 * Reads a list of AddressIpsBean entries from XML, where each <ip> element becomes one bean built
 * from its attributes. load feeds parseIpConfigs a FileInputStream opened on path. loadFromAssets
 * feeds it a fixed asset under ipconfig/ and ignores path. In both cases parseIpConfigs owns the
 * stream and closes it, and a source that cannot be opened ends as an empty list rather than an
 * error.
 */
package com.talletia.mspice.config;

import android.content.Context;
import android.util.Xml;

import com.talletia.mspice.bean.AddressIpsBean;
import com.talletia.mspice.util.AppConstants;
import com.talletia.mspice.crypto.ByteUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class IpConfigFileSource extends ConfigSource {
    public IpConfigFileSource(Context context, String path) {
        super(context, path);
    }

    /**
     * Walks pull-parser events until END_DOCUMENT (1). A START_TAG (2) named ip, in any letter
     * case, starts a fresh bean and copies each known attribute into it, trimmed, and the matching
     * END_TAG (3) appends that bean. Attribute names must match case exactly, and unknown ones are
     * ignored. A null stream yields an empty list; a parse error is printed and the beans finished
     * before it are still returned.
     */
    private List<AddressIpsBean> parseIpConfigs(InputStream stream) {
        List<AddressIpsBean> list = new ArrayList();
        XmlPullParser parser = Xml.newPullParser();
        AddressIpsBean addip = null;

        try {
            if (stream != null) {
                parser.setInput(stream, "UTF-8");

                // A self-closing <ip name=" a "/> still produces both a start and an end event, so
                // it adds one bean whose name is "a".
                for (int event = parser.getEventType(); event != 1; event = parser.next()) {
                    String name = parser.getName();
                    switch (event) {
                        case 2:
                            if (name != null && name.equalsIgnoreCase("ip")) {
                                addip = new AddressIpsBean();
                                int count = parser.getAttributeCount();

                                // Each attribute is tested against every known name, so the order
                                // of attributes in the element does not matter.
                                for (int i = 0; i < count; ++i) {
                                    if (parser.getAttributeName(i).equals("name")) {
                                        addip.setName(parser.getAttributeValue(i).trim());
                                    }

                                    if (parser.getAttributeName(i).equals("vpn")) {
                                        addip.setVpnIp(parser.getAttributeValue(i).trim());
                                    }

                                    if (parser.getAttributeName(i).equals("irai")) {
                                        addip.setIraiIp(parser.getAttributeValue(i).trim());
                                    }

                                    if (parser.getAttributeName(i).equals("id")) {
                                        addip.setSimpleName(parser.getAttributeValue(i).trim());
                                    }

                                    if (parser.getAttributeName(i).equals("simplename")) {
                                        addip.setEnglishName(parser.getAttributeValue(i).trim());
                                    }

                                    if (parser.getAttributeName(i).equals("englishname")) {
                                        addip.setDisplayName(parser.getAttributeValue(i).trim());
                                    }

                                    if (parser.getAttributeName(i).equals("vpndomain")) {
                                        addip.setVpnDomain(parser.getAttributeValue(i).trim());
                                    }

                                    if (parser.getAttributeName(i).equals("iraidomain")) {
                                        addip.setModifyFlag(parser.getAttributeValue(i).trim());
                                    }

                                    if (parser.getAttributeName(i).equals("securitylevel")) {
                                        addip.setIraiDomain(parser.getAttributeValue(i).trim());
                                    }
                                }
                            }
                            break;
                        case 3:
                            if (name != null && name.equalsIgnoreCase("ip")) {
                                list.add(addip);
                            }
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed here, so callers must not use it after this method returns.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return list;
    }

    /**
     * If the asset cannot be opened, is stays null and parseIpConfigs returns an empty list.
     */
    @SuppressWarnings(
            {"ResourceType"}
    )
    public List<AddressIpsBean> loadFromAssets() {
        List<AddressIpsBean> list = new ArrayList();
        InputStream is = null;
        try {
            is = context.getAssets().open("ipconfig/" + AppConstants.IP_CONFIG_FILE_NAME);
        } catch (IOException e) {
            e.printStackTrace();
        }
        list = parseIpConfigs(is);

        return list;
    }

    public List<AddressIpsBean> readStream(boolean encrypted) {
        ArrayList<AddressIpsBean> addressIpsBeanArrayList = new ArrayList<>();
        InputStream is = openStream();
        byte[] buff = new byte[1024];
        if (is != null) {
            try {
                while (is.read(buff) > 0) {
                    if (encrypted) ByteUtils.decrypt(buff);
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return addressIpsBeanArrayList;
    }

    /**
     * Parses the file at path; the returned Object is a List<AddressIpsBean>, which is empty when
     * the file cannot be opened.
     */
    @Override
    public Object load() {
        return parseIpConfigs(openStream());
    }

    /**
     * Returns null instead of throwing when path cannot be opened, for example for a missing file,
     * and parseIpConfigs treats null as no data.
     */
    @Override
    public InputStream openStream() {
        InputStream stream = null;
        try {
            stream = new FileInputStream(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stream;
    }
}
