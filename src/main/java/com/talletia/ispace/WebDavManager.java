/*
 * Process-wide access point for the WebDAV client and the file list worker. init stores the server
 * URL in WebDavConfig, creates the shared Sardine client that DownloadHelper fetches through
 * getSardine, and builds a FileListManager whose worker thread starts at once. Until init runs,
 * the forwarding methods do nothing and both getters return null.
 */
package com.talletia.ispace;

import com.talletia.ispace.dav.WebDavConfig;

import com.github.sardine.Sardine;
import com.github.sardine.SardineFactory;

public class WebDavManager {
    private String TAG = WebDavManager.class.getSimpleName();

    private static WebDavManager instance;

    private Sardine sardine;

    private FileListManager fileListManager;

    private WebDavManager() {

    }

    public synchronized static WebDavManager getInstance() {
        if (instance == null) {
            instance = new WebDavManager();
        }
        return instance;
    }

    public void cancelTask(int value) {
        if (fileListManager != null) {
            // The cancel result is ignored.
            fileListManager.hasTask(value);
        }
    }

    public void init(String webDavUrl) {
        WebDavConfig.serverUrl = webDavUrl;

        sardine = SardineFactory.begin("webdav_user", "PASSWORD_PLACEHOLDER");

        // Error code 3 goes to the worker; calling init again builds another manager and starts
        // another worker thread.
        fileListManager = new FileListManager(sardine, 3);
    }

    public void move(String src, String destination) {
        if (fileListManager != null) {
            fileListManager.getWorker().updateItem(src, destination);
        }
    }

    public FileListManager getFileListManager() {
        return fileListManager;
    }

    public void requestFiles(String url) {
        if (fileListManager != null) {
            fileListManager.getWorker().updateItem(url, null);
        }
    }

    public Sardine getSardine() {
        return sardine;
    }

    public void removeItem(String path) {
        if (fileListManager != null) {
            fileListManager.getWorker().updateItem(null, path);
        }
    }

    public void addItem(String path) {
        if (fileListManager != null) {
            // requestFiles and addItem make the same updateItem(path, null) call; move passes both
            // paths, and removeItem passes only the old path.
            fileListManager.getWorker().updateItem(path, null);
        }
    }
}
