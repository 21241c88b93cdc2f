/*
 * Callback for a task that ends with VM connection info or a timeout.
 */
package com.talletia.mspice.ui.callback;

import com.talletia.mspice.bean.VmConnectInfo;

public interface TaskListener {

    public abstract void onTaskResult(VmConnectInfo result);

    public abstract void onTaskTimeout();
}
