/*
 * Reads an XML asset at path through the DOM route of ConfigSource. It stores a value from the
 * first root child whose tag contains vpn and from one whose tag contains irai. load returns null,
 * so the results are read only through getVpn and getIrai after load has run.
 */
package com.talletia.mspice.config;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.w3c.dom.Node;

public class VpnIraiConfigSource extends ConfigSource {
    private String vpn;
    private String irai;

    public String getVpn() {
        return vpn;
    }

    public VpnIraiConfigSource(Context context, String path) {
        super(context, path);
    }

    @Override
    public Object load() {
        Node root = parseRootNode();
        Node node = findChildNode(root, "vpn");
        vpn = node.getNodeValue();
        node = findChildNode(root, "irai");
        irai = node.getNodeValue();
        return null;
    }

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

    public String getIrai() {
        return irai;
    }
}
