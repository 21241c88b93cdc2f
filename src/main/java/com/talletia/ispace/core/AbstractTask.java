/*
 * Base for tasks keyed by a TaskKey. It holds a cancelled flag that is set from outside, as
 * DownloadCancelListener does, and leaves TaskInfo creation to subclasses.
 */
package com.talletia.ispace.core;

public abstract class AbstractTask {

    private boolean cancelled = false;

    protected TaskKey taskKey;

    public AbstractTask(TaskKey taskKey) {
        this.taskKey = taskKey;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public abstract TaskInfo createInfo();

    public TaskKey getTaskKey() {
        return taskKey;
    }
}
