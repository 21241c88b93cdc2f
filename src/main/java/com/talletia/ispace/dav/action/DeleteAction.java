/*
 * Deletes a remote resource and returns an ActionResult with the delete label as its title and the
 * last path segment as its name. The path is recorded as the target with no source, and failures
 * are printed and reported as unsuccessful.
 */
package com.talletia.ispace.dav.action;

import android.content.Context;

import com.zhejiang.mobile.R;
import com.talletia.ispace.core.TaskInfo;
import com.talletia.ispace.core.TaskKey;
import com.talletia.ispace.dav.UrlPathEncoder;
import com.talletia.ispace.dav.WebDavConfig;
import com.talletia.ispace.dav.result.ActionResult;
import com.talletia.mspice.util.AppContext;

import com.github.sardine.Sardine;

public class DeleteAction extends DavAction {
    private String path;

    public DeleteAction(Sardine sardine, TaskKey mKey) {
        super(sardine, mKey);
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public TaskInfo createInfo() {
        ActionResult result = new ActionResult();
        Context mcontext = AppContext.getContext();
        String action_title = mcontext.getResources().getString(
                R.string.action_delete);
        result.setTitle(action_title);
        // The +1 drops the slash, so "/docs/a.txt" gives "a.txt". A path with no slash gives the
        // whole path, because -1 + 1 is 0.
        String display_name = path.substring(path.lastIndexOf("/") + 1);
        result.setName(display_name);

        result.setPath(path);
        // A delete has only one path, so the source is null and the deleted path goes into both
        // path and targetPath.
        result.setSourcePath(null);
        result.setTargetPath(path);
        try {
            sardine.delete(WebDavConfig.serverUrl + UrlPathEncoder.encodePath(path));
            result.setSuccess(true);
        } catch (Exception e) {
            e.printStackTrace();
            result.setSuccess(false);
        }
        return result;
    }
}
