/*
 * Loads the <ip> entries of the bundled ipconfig asset into a process-wide list of AddressIpsBean.
 * It uses the same tag and attribute handling as IpConfigFileSource.parseIpConfigs, so a change to
 * one belongs in the other. The first call parses the asset, and every later call returns that
 * same list without reading the asset again.
 */
package com.talletia.mspice.config;

import android.content.Context;
import android.util.Xml;

import com.talletia.mspice.bean.AddressIpsBean;
import com.talletia.mspice.util.AppConstants;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class IpConfigLoader {
    /**
     * Holds the result of the first getIpConfigs call; being static, it is shared by all callers
     * for as long as the class stays loaded.
     */
    private static List<AddressIpsBean> cache;

    /**
     * Returns the same mutable list instance on each call, so any change a caller makes to it is
     * seen by every later caller.
     */
    @SuppressWarnings(
            {"ResourceType"}
    )
    public static List<AddressIpsBean> getIpConfigs(Context context) {
        if (cache != null) {
            return cache;
        }
        // The cache is set before parsing. Even if the asset cannot be opened or parsing fails,
        // the empty or partial list stays cached and is never retried.
        cache = new ArrayList();
        XmlPullParser parser = Xml.newPullParser();
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("ipconfig/" + AppConstants.IP_CONFIG_FILE_NAME);
        } catch (IOException e) {
            e.printStackTrace();
        }
        AddressIpsBean addip = null;
        try {
            if (inputStream != null) {
                parser.setInput(inputStream, "UTF-8");

                // Event 1 is END_DOCUMENT, 2 is START_TAG and 3 is END_TAG; an ip element, matched
                // in any letter case, yields one bean that is added at its end tag.
                for (int event = parser.getEventType(); event != 1; event = parser.next()) {
                    String name = parser.getName();
                    switch (event) {
                        case 2:
                            if (name != null && name.equalsIgnoreCase("ip")) {
                                addip = new AddressIpsBean();
                                int count = parser.getAttributeCount();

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
                                cache.add(addip);
                            }
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed whether parsing succeeded or not; a null stream from a failed
            // open skips parsing and leaves the list empty.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return cache;
    }
}
