/*
 * Contract for an object that exposes the config node it watches and receives the whole new
 * document when that node changes.
 */
package com.talletia.webos.config;

import org.dom4j.Document;
import org.dom4j.Node;

public  interface ConfigListener {
    Node getNode();
    void change(Document document);
}
