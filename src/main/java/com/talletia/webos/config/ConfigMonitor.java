/*
 * Polls the configuration file every two seconds on a background thread and notifies registered
 * listeners whose watched node differs in the newly parsed document. A static initializer builds
 * the single instance when the class loads, and its constructor reads the path and document from
 * Config at that moment. Each listener's node is compared with the node at the same unique path in
 * the new document. Registration and notification hold the same lock.
 */
package com.talletia.webos.config;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.SAXReader;
import org.dom4j.util.NodeComparator;

public class ConfigMonitor {
    private static ConfigMonitor configMonitor;

    public static ConfigMonitor instance(){
        return configMonitor;
    }
    Document oldDocument;
    private List<ConfigListener> Listeners;
    private long modifiedTime;
    private File file;
    static {
        // Runs at class load, so Config.getInstance has already been called before any method here
        // is used.
        configMonitor=new ConfigMonitor();
    }
    private ConfigMonitor()
    {
        this.Listeners = new ArrayList<ConfigListener>();
        String filename=Config.getFilePath();
        // Rebuilds a file URI from the URL path that Config reported.
        this.file=new File(URI.create("file:" + filename));
        // Starting from the current timestamp means nothing fires until the file actually changes.
        modifiedTime=file.lastModified();
        this.oldDocument= Config.getInstance().getDocument();
    }

    public void startUp(){
        // Each call starts another polling thread.
        new MonitorThread().start();
    }
    public void shutDown(){
        throw new UnsupportedOperationException("Not supported yet.");
    }
    public synchronized void addListener(ConfigListener listener){
        this.Listeners.add(listener);
    }
    public synchronized void removeListener(ConfigListener listener)
    {
        this.Listeners.remove(listener);
    }
    class MonitorThread extends Thread{

        @Override
        public void run() {
            while (true) {
                try {
                    sleep(2000);
                } catch (InterruptedException ex) {
                    //预计不会发生
                }
                // Any change in the timestamp triggers a reload, whether it moved earlier or
                // later.
                if(file.lastModified()!=modifiedTime){
                    // The timestamp is recorded before parsing, so a file that fails to parse is
                    // skipped until it is modified again.
                    modifiedTime=file.lastModified();
                    Document newDocument;
                    try {
                        newDocument = new SAXReader().read(file);
                    } catch (DocumentException ex) {
                        continue;
                    }
                    // Locks the same monitor as addListener and removeListener, so the list cannot
                    // change while it is being iterated.
                    synchronized(ConfigMonitor.this)
                    {   
                        //判断数据是否有变化，仅当变化时继续处理
                        for(ConfigListener listener:Listeners)
                            if(new  NodeComparator().compare(listener.getNode(),newDocument.selectSingleNode(listener.getNode().getUniquePath()) )!= 0 )
                            listener.change(newDocument);
                    }
                    oldDocument=newDocument;
                }
            }
        }

    }

}
