/*
 * Base for the WebDAV actions: it binds a Sardine client and a task key to an AbstractTask, and
 * each shown subclass sends its request inside createInfo.
 */
package com.talletia.ispace.dav.action;

import com.talletia.ispace.core.AbstractTask;
import com.talletia.ispace.core.TaskKey;
import com.talletia.ispace.dav.WebDavConfig;

import com.github.sardine.Sardine;

public abstract class DavAction extends AbstractTask {
    protected Sardine sardine;
    /**
     * Copied from WebDavConfig.serverUrl when the action is built, so later changes to that
     * setting are not seen through this field.
     */
    protected String baseUrl = WebDavConfig.serverUrl;

    private DavAction(TaskKey mKey) {
        super(mKey);
    }

    public DavAction(Sardine sardine, TaskKey mKey) {
        this(mKey);
        this.sardine = sardine;
    }
}
