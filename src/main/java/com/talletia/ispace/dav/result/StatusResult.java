/*
 * Pairs a success flag with a free-form message on top of TaskInfo.
 */
package com.talletia.ispace.dav.result;

import com.talletia.ispace.core.TaskInfo;

public class StatusResult extends TaskInfo {
    private static final long serialVersionUID = 1L;
    private boolean success;
    private String message;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean getSuccess() {
        return success;
    }
}
