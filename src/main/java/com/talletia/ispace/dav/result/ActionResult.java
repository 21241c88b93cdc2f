/*
 * Holds the outcome of a one-path or two-path WebDAV action: a success flag, a display title and
 * source and target paths. These sit alongside the name and path that the actions set through
 * TaskInfo.
 */
package com.talletia.ispace.dav.result;

import com.talletia.ispace.core.TaskInfo;

public class ActionResult extends TaskInfo {
    private static final long serialVersionUID = 1L;
    /**
     * Defaults to false, so a result that never had setSuccess called reads as a failure.
     */
    private boolean success;
    private String title;
    /**
     * Null for deletes and uploads, which have no remote source.
     */
    private String sourcePath;
    private String targetPath;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public String getTargetPath() {
        return targetPath;
    }


    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean getSuccess() {
        return success;
    }
}
