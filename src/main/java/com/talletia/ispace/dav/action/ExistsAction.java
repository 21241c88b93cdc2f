/*
 * Asks the server whether a path exists and returns an ActionResult that carries the path and the
 * answer.
 */
package com.talletia.ispace.dav.action;

import com.talletia.ispace.core.TaskInfo;
import com.talletia.ispace.core.TaskKey;
import com.talletia.ispace.dav.UrlPathEncoder;
import com.talletia.ispace.dav.WebDavConfig;
import com.talletia.ispace.dav.result.ActionResult;

import com.github.sardine.Sardine;

public class ExistsAction extends DavAction {
    private String path;

    public ExistsAction(Sardine sardine, TaskKey mKey) {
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
            // The success flag holds the existence answer, so false means either that the path is
            // absent or that the request threw. This result alone cannot tell the two apart.
            result.setSuccess(sardine.exists(WebDavConfig.serverUrl + UrlPathEncoder.encodePath(path)));
        } catch (Exception e) {
            e.printStackTrace();
            result.setSuccess(false);
        }
        return result;
    }
}
