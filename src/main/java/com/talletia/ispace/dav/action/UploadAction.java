/*
 * Uploads a local file to a remote destination with a single PUT of its stream. It returns an
 * ActionResult named after the local file's last path segment, with destination as the target and
 * no source path. There is no progress reporting or cancellation check here, unlike the download
 * action.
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

import java.io.FileInputStream;

public class UploadAction extends DavAction {
    private String localPath;
    private String destination;

    public UploadAction(Sardine sardine, TaskKey mKey) {
        super(sardine, mKey);
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public TaskInfo createInfo() {
        ActionResult result = new ActionResult();
        Context mcontext = AppContext.getContext();
        String action_title = mcontext.getResources().getString(
                R.string.action_upload);
        result.setTitle(action_title);
        // "/sdcard/a.txt" gives "a.txt"; a path with no slash gives the whole string, because -1 +
        // 1 is 0.
        String display_name = localPath.substring(localPath.lastIndexOf("/") + 1);
        result.setName(display_name);

        result.setSourcePath(null);
        result.setTargetPath(destination);
        try {
            // A missing or unreadable local file throws here, and the outer catch reports it as a
            // failure.
            FileInputStream in = new FileInputStream(localPath);
            try {
                sardine.put(WebDavConfig.serverUrl + UrlPathEncoder.encodePath(destination),
                        in);
            } finally {
                in.close();
            }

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

    public String getLocalPath() {
        return localPath;
    }

    public String getDestination() {
        return destination;
    }
}
