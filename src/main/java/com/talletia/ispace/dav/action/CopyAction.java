/*
 * Copies one remote WebDAV resource to another remote path and reports the outcome as an
 * ActionResult. Callers set source and destination before createInfo runs; both are server paths
 * that are encoded and prefixed with the configured server URL. Any exception from the request is
 * printed and turned into a failed result rather than thrown.
 */
package com.talletia.ispace.dav.action;

import android.content.Context;
import android.util.Log;

import com.zhejiang.mobile.R;
import com.talletia.ispace.core.TaskInfo;
import com.talletia.ispace.core.TaskKey;
import com.talletia.ispace.dav.UrlPathEncoder;
import com.talletia.ispace.dav.WebDavConfig;
import com.talletia.ispace.dav.result.ActionResult;
import com.talletia.mspice.util.AppContext;

import com.github.sardine.Sardine;

public class CopyAction extends DavAction {
    private String source;
    private String destination;

    public CopyAction(Sardine sardine, TaskKey mKey) {
        super(sardine, mKey);
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public TaskInfo createInfo() {
        ActionResult result = new ActionResult();
        Context mcontext = AppContext.getContext();
        String action_title = mcontext.getResources().getString(
                R.string.action_copy);
        result.setTitle(action_title);
        // The substring starts at the slash itself, so the name keeps it: "/docs/a.txt" gives
        // "/a.txt". A source with no slash makes lastIndexOf return -1, and substring(-1) throws
        // before the request is sent, so source must contain a slash.
        String display_name = source
                .substring(source.lastIndexOf("/"));
        result.setName(display_name);

        result.setSourcePath(source);
        result.setTargetPath(destination);
        try {
            Log.e("CopyReq",
                    "sorce=" + WebDavConfig.serverUrl + UrlPathEncoder.encodePath(source)
                            + "des=" + WebDavConfig.serverUrl + UrlPathEncoder.encodePath(destination));
            // Source and destination are encoded separately and joined to the server URL the same
            // way. Success is set only if copy returns without throwing.
            sardine.copy(WebDavConfig.serverUrl + UrlPathEncoder.encodePath(source), WebDavConfig.serverUrl + UrlPathEncoder.encodePath(destination));
            result.setSuccess(true);
        } catch (Exception e) {
            e.printStackTrace();
            result.setSuccess(false);
        }
        return result;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getSource() {
        return source;
    }

    public String getDestination() {
        return destination;
    }
}
