/*
 * Base for configuration readers that pair a Context with a path: each subclass supplies the bytes
 * in openStream and turns them into a result in load. parseRootNode offers a DOM route that pulls
 * its stream from openStream, and findChildNode picks named elements under the node it returns.
 * The pull-parser subclasses skip both and parse openStream directly.
 */
package com.talletia.mspice.config;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@SuppressWarnings("WeakerAccess")
public abstract class ConfigSource {
    protected String path;
    protected Context context;

    public ConfigSource(Context context, String path) {
        this.path = path;
        this.context = context;
    }

    /**
     * Returns the first direct element child whose tag name contains name anywhere,
     * case-sensitively, so "vpn" matches both <vpn> and <vpnHost>. Text and comment children are
     * skipped, and null comes back when nothing matches.
     */
    public Node findChildNode(Node parent, String name) {
        Node configurationNode = null;
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
                String nodeName = children.item(i).getNodeName();
                if (nodeName.indexOf(name) >= 0) {
                    configurationNode = children.item(i);
                    break;
                }
            }
        }
        return configurationNode;
    }

    public abstract Object load();

    public abstract InputStream openStream();

    public Context getContext() {
        return context;
    }

    /**
     * Parses the whole stream into a DOM document, and the finally block closes the stream whether
     * or not parsing worked.
     */
    public Node parseRootNode() {
        Node root = null;
        InputStream inputStream = null;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Keep the parser from resolving external entities where supported
            try {
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
            }
            DocumentBuilder builder = factory.newDocumentBuilder();

            inputStream = openStream();
            if (inputStream != null) {
                Document document = builder.parse(inputStream);
                // This is the document's root element, skipping any comment or processing
                // instruction that precedes it.
                root = document.getDocumentElement();
            }
        } catch (Exception e) {

        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Stays null when openStream gave null or parsing threw, because the catch above drops the
        // exception; callers get null rather than an error.
        return root;
    }
}
