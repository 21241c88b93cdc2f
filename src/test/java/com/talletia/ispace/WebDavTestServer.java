package com.talletia.ispace;

import org.apache.catalina.Context;
import org.apache.catalina.Wrapper;
import org.apache.catalina.connector.Connector;
import org.apache.catalina.servlets.WebdavServlet;
import org.apache.catalina.startup.Tomcat;

import java.io.File;
import java.nio.file.Files;

/**
 * The WebDAV server of the cloud-file tests: Tomcat's WebdavServlet on the VM address of bob's
 * desktop in management-data.json, port 8080, over a temporary folder, served at /webdav/ as on the
 * desktop.
 */
class WebDavTestServer {
    static final String VM_IP = "127.0.0.2";
    final File root;
    private final Tomcat tomcat = new Tomcat();

    WebDavTestServer() throws Exception {
        File base = Files.createTempDirectory("webdav").toFile();
        root = new File(base, "webdav");
        root.mkdirs();
        tomcat.setBaseDir(base.getPath());
        Connector connector = new Connector();
        connector.setPort(8080);
        connector.setProperty("address", VM_IP);
        tomcat.setConnector(connector);
        Context context = tomcat.addContext("/webdav", root.getAbsolutePath());
        Wrapper dav = Tomcat.addServlet(context, "webdav", new WebdavServlet());
        dav.addInitParameter("readonly", "false");
        // HEAD on a folder answers 200 only with listings on
        dav.addInitParameter("listings", "true");
        context.addServletMappingDecoded("/*", "webdav");
        tomcat.start();
    }
}
