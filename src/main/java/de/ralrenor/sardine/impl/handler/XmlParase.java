/*
 * Parses a WebDAV multistatus XML stream into a Multistatus object with a pull parser. A single
 * loop walks the events. Start tags create the current Response, Propstat or Prop, or fill one of
 * their fields from the element's text. End tags link each finished object to its parent and
 * finally to the shared response list. Tag names are matched by substring, so the order of the
 * checks decides which branch a name takes.
 */
package de.ralrenor.sardine.impl.handler;

import android.util.Xml;

import de.ralrenor.sardine.model.Multistatus;
import de.ralrenor.sardine.model.Prop;
import de.ralrenor.sardine.model.Propstat;
import de.ralrenor.sardine.model.Response;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class XmlParase {
    /**
     * Returns null for null input. On a parse error the trace is printed and null is returned;
     * responses are attached only at the closing multistatus tag.
     */
    public static Multistatus readXML(InputStream in) {
        Multistatus multis = null;
        if(null != in) {
            // When the stream has no multistatus start tag, this object is the one returned, and
            // it carries no responses.
            multis = new Multistatus();
            List<Response> response = new ArrayList<>();
            XmlPullParser pullParser = Xml.newPullParser();
            try {
                pullParser.setInput(in, "UTF-8");
                int event;
                event = pullParser.getEventType();
                String name;
                // These hold the object currently being built at each level; each matching start
                // tag replaces them with a new one.
                Response res = null;
                Propstat propstat = null;
                Prop prop = null;
                while(event != XmlPullParser.END_DOCUMENT) {
                    // getName gives null for text and document events, hence the null checks in
                    // both branches.
                    name = pullParser.getName();
                    switch (event) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            if (null == name) {
                                break;
                            } else if (name.contains("multistatus")) {
                                multis = new Multistatus();
                            } else if (name.contains("response")) {
                                res = new Response();
                            } else if (name.contains("href")) {
                                // nextText consumes the text and leaves the parser on this
                                // element's end tag, so the next() below moves past it and the
                                // END_TAG branch never sees it.
                                res.setHref(pullParser.nextText().trim());
                            } else if (name.contains("propstat")) {
                                propstat = new Propstat();
                            } else if (name.contains("status")) {
                                propstat.setStatus(pullParser.nextText().trim());
                            } else if (name.contains("prop")) {
                                prop = new Prop();
                            } else if (name.contains("creationdate")) {
                                prop.setCreationdate(pullParser.nextText().trim());
                            } else if (name.contains("getcontentlength")) {
                                prop.setGetcontentlength(pullParser.nextText().trim());
                            } else if (name.contains("getlastmodified")) {
                                prop.setGetlastmodified(pullParser.nextText().trim());
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            if (null == name) {
                                break;
                            } else if (name.contains("propstat")) {
                                res.setPropstat(propstat);
                            } else if (name.contains("prop")) {
                                propstat.setProp(prop);
                            } else if (name.contains("response")) {
                                response.add(res);
                            } else if (name.contains("multistatus")) {
                                multis.setResponse(response);
                            } else {
                                break;
                            }
                    }
                    event = pullParser.next();
                }

            } catch (Exception e) {
                // Any exception, including one from setInput or nextText, discards the partial
                // result.
                e.printStackTrace();
                multis = null;
            }
        }
        return multis;
    }
}
