/*
 * Creates a remote directory at the set path and returns an ActionResult that carries that path
 * and whether the request succeeded; any error is printed and reported as a failure.
 */
package com.talletia.ispace.dav.action;

import com.talletia.ispace.core.TaskInfo;
import com.talletia.ispace.core.TaskKey;
import com.talletia.ispace.dav.UrlPathEncoder;
import com.talletia.ispace.dav.WebDavConfig;
import com.talletia.ispace.dav.result.ActionResult;

import com.github.sardine.Sardine;

public class CreateDirAction extends DavAction {
    private String path;

    public CreateDirAction(Sardine sardine, TaskKey mKey) {
        super(sardine, mKey);
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public TaskInfo createInfo() {
        ActionResult result = new ActionResult();
        result.setPath(path);
        try {
            // Success means only that createDirectory returned without throwing; the server URL is
            // read when this line runs.
            sardine.createDirectory(WebDavConfig.serverUrl + UrlPathEncoder.encodePath(path));
            result.setSuccess(true);
        } catch (Exception e) {
            e.printStackTrace();
            result.setSuccess(false);
        }
        return result;
    }
}
