/*
 * Loads an XML configuration document once from the classpath and answers XPath and attribute
 * lookups on it, falling back to the caller's default whenever a node is missing or its text will
 * not parse. The shared instance comes from getInstance, which lazily runs the private constructor
 * against webos.xml; if the file is absent it sets isXmlConfig to false. If parsing fails it puts
 * in an empty WebOS root instead. The instance getters query that document, while the static
 * helpers work on any dom4j Node the caller passes in. parse swaps the stored file URL, and update
 * writes a document back to it.
 */
package com.talletia.webos.config;

import com.talletia.webos.util.LogInterface;

import java.io.File;
import java.io.FileWriter;
import java.net.URL;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Node;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

/**
 * <p>Title: ZXIN-WebOS</p>
 * <p>Description: WebOS解析XML配置文件</p>
 */
public class Config {

    /**
     * Resource name the private constructor looks up through the class loader.
     */
    private static final String defautFileName = "webos.xml";
    private static Config instance = null;

    private String fileName = "";//unused
    /**
     * Location of the loaded file, used later by getFilePath and update; parse may replace it
     * after construction.
     */
    private URL confURL = null;
    /**
     * Becomes false when the file is not found or fails to parse.
     */
    private boolean isXmlConfig = true;
    /**
     * Remains null when no file is found, so getDocument and every instance lookup depend on a
     * file having been located.
     */
    private Document document;

    private Config() {
        try {
            // On a new object this field is still null, so the classpath lookup always runs here.
            if (confURL == null) {
                confURL = Config.class.getClassLoader().getResource(defautFileName);
            }
            if (confURL == null) {
                LogInterface.LogWriter.notice("Can't find config file[" + defautFileName + "], then use [webos.ini].", LogInterface.configFileN);
                this.isXmlConfig = false;
            } else {
                SAXReader reader = new SAXReader();
                document = reader.read(confURL);
                LogInterface.LogWriter.notice("Read XML config file[" + confURL.getFile() + "]", LogInterface.configFileN);
            }
        } catch (DocumentException ex) {
            LogInterface.error("new Config error, file: " + defautFileName, ex, LogInterface.xmlDocumentE);
            try {
                // A parse failure leaves an empty WebOS root in place, so later XPath lookups
                // match nothing and return their defaults instead of hitting a null document.
                document = DocumentHelper.parseText("<?xml version=\"1.0\" encoding=\"GB2312\"?>" + "<WebOS></WebOS>");
            } catch (DocumentException e) {
                LogInterface.error("Config parseText error, file: " + defautFileName, e, LogInterface.xmlDocumentE);
            }
            this.isXmlConfig = false;
        }
    }

    /**
     * Unlike the private constructor, a parse failure here leaves document null rather than
     * building an empty root.
     */
    public Config(String fileName) {
        try {
            this.fileName = fileName;
            if (confURL == null) {
                confURL = Config.class.getClassLoader().getResource(fileName);
            }
            if (confURL == null) {
                LogInterface.LogWriter.notice("Can't find config file[" + fileName + "].", LogInterface.configFileN);
                this.isXmlConfig = false;
            } else {
                SAXReader reader = new SAXReader();
                document = reader.read(confURL);
            }
        } catch (DocumentException ex) {
            LogInterface.error("new Config error, fileName: " + fileName, ex, LogInterface.xmlDocumentE);
            this.isXmlConfig = false;
        }
    }

    public Document getDocument() {
        return document;
    }

    /**
     * Creates the shared instance on first call; later calls return the same object.
     */
    public static Config getInstance() {
        if (instance == null) {
            instance = new Config();
        }

        return instance;
    }

    public boolean isXmlConfig() {
        return isXmlConfig;
    }

    public static String getFilePath() {
        // Gives the path part of the stored URL, or null when no file was found.
        return getInstance().confURL != null ? getInstance().confURL.getPath() : null;
    }

    /**
     * Only the URL and the flag change; the document is not re-read, so lookups still see the old
     * content while getFilePath and update use the new location.
     */
    public static void parse(URL confURL) {
        if (confURL == null) {
            LogInterface.LogWriter.debug("confURL is null.", LogInterface.paramIsNullD);
        } else {
            getInstance().confURL = confURL;
            getInstance().isXmlConfig = true;
        }
    }

    /**
     * The URL must convert to a file URI; any failure, including a null URL or a write error, is
     * caught and reported as false.
     */
    public static boolean update(Document document) {
        boolean result = true;
        try {
            XMLWriter writer = new XMLWriter(new FileWriter(new File(getInstance().confURL.toURI())), new OutputFormat());

            writer.write(document);

            writer.close();
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Needs a non-null document; returns null when the XPath matches no node.
     */
    private String getSingleNodeValue(String xpath) {
        Node node = document.selectSingleNode(xpath);
        if (node == null) {
            return null;
        } else {
            return node.getText();
        }
    }

    //xpath查询获取节点值
    public long getSingleNodeLongValue(String xpath, long defaultValue) {
        try {
            String result = getSingleNodeValue(xpath);
            if (result != null) {
                // Text "42" gives 42; text "4x2" throws, is logged, and the default is returned
                // unchanged.
                defaultValue = Long.parseLong(result);
            }
        } catch (NumberFormatException ex) {
            LogInterface.error("Config getSingleNodeLongValue error: " + xpath, ex, LogInterface.numFormatE);
        }
        return defaultValue;
    }

    //xpath查询获取节点值
    public String getSingleNodeStringValue(String xpath, String defaultValue) {
        String result = getSingleNodeValue(xpath);

        if (result == null) {
            result = defaultValue;
        }

        return result;
    }

    //xpath查询获取节点值
    public int getSingleNodeIntValue(String xpath, int defaultValue) {
        try {
            String result = getSingleNodeValue(xpath);
            if (result != null) {
                defaultValue = Integer.parseInt(result);
            }
        } catch (Exception ex) {
            LogInterface.error("Config getSingleNodeIntValue error: " + xpath, ex, LogInterface.numFormatE);
        }
        return defaultValue;
    }

    //xpath查询获取节点值
    public boolean getSingleNodeBoolValue(String xpath, boolean defaultValue) {
        String result = getSingleNodeValue(xpath);

        if (result != null) {
            // Only the exact text "true" after trimming gives true; "TRUE" or "yes" give false,
            // not the default.
            defaultValue = result.trim().equals("true") ? true : false;
        }

        return defaultValue;
    }

    //xpath查询获取单个节点(参数)值
    public static String getNodeStringValue(Node node, String paramName, String defaultValue) {
        // A missing attribute evaluates to an empty string, and an empty value falls through to
        // the default.
        String obj = node.valueOf("@" + paramName).trim();
        if (obj == null || obj.length() == 0) {
            obj = defaultValue;
        }
        return obj;
    }

    //xpath查询获取单个节点(参数)值
    public static int getNodeIntValue(Node node, String paramName, int defaultValue) {
        try {
            String obj = node.valueOf("@" + paramName).trim();
            if ((obj != null) && (obj.length() > 0)) {
                // A blank or missing attribute keeps the default; text that is not a number is
                // logged and also keeps it.
                defaultValue = Integer.parseInt(obj);
            }
        } catch (Exception ex) {
            LogInterface.error("Config getNodeIntValue error: " + paramName, ex, LogInterface.numFormatE);
        }

        return defaultValue;
    }

    /**
     * Reads the text of a node selected relative to the given node; an existing but empty element
     * yields an empty string, not the default.
     */
    public static String selectSingleNodeStringValue(Node node, String paramName, String defaultValue) {
        String obj = null;
        Node nodeTmp = node.selectSingleNode(paramName);
        if (nodeTmp != null) {
            obj = nodeTmp.getText().trim();
        }
        if (obj == null) {
            obj = defaultValue;
        }
        return obj;
    }

    /**
     * A missing or empty child keeps the default, and text that is not a number is logged.
     */
    public static int selectSingleNodeIntValue(Node node, String paramName, int defaultValue) {
        String obj = null;
        Node nodeTmp = node.selectSingleNode(paramName);
        if (nodeTmp != null) {
            obj = nodeTmp.getText().trim();
        }
        try {
            if ((obj != null) && (obj.length() > 0)) {
                defaultValue = Integer.parseInt(obj);
            }
        } catch (Exception ex) {
            LogInterface.error("Config selectSingleNodeIntValue error: " + paramName, ex, LogInterface.numFormatE);
        }

        return defaultValue;
    }

    public static void main(String[] args) {
        Config config = new Config();

        config.isXmlConfig();
        System.out.println(config.getDocument().getName());

        List list = config.getDocument().selectNodes("/WebOS/Snmp");
        if (!list.isEmpty()) {
            Node childNode = (Node) list.get(0);
            // Reads the listenPort attribute, with "162" as the default, and then the text of the
            // informationEventCode child.
            String _port = Config.getNodeStringValue(childNode, "listenPort", "162");
            String tmpInfocode = Config.selectSingleNodeStringValue(childNode, "informationEventCode", "");
            System.out.println("port: " + _port + ", informationEventCode: " + tmpInfocode);
        }
    }
}
