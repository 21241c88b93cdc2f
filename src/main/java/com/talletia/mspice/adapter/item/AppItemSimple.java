/*
 * An app entry backed by a ServerBean that launches an installed app and, on cleanup, reports the
 * bean to a DownloadHandler.
 */
package com.talletia.mspice.adapter.item;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Message;

import com.talletia.mspice.bean.ServerBean;
import com.talletia.mspice.ui.callback.DownloadHandler;
import com.talletia.mspice.util.ApkUtils;
import com.talletia.mspice.util.AppContext;

import java.io.Serializable;

public class AppItemSimple extends AppItem implements Serializable {

    private static final long serialVersionUID = 1L;
    private DownloadHandler handler;

    public AppItemSimple(ServerBean item) {
        super(item);
    }

    /**
     * Nothing is sent without a handler. Otherwise the message carries code 4 and the bean, and it
     * is queued to run on the handler's thread.
     */
    private void sendResult(ServerBean item) {
        if (handler != null) {
            Message message = Message.obtain(handler, 4);
            message.obj = item;
            message.sendToTarget();
        }
    }

    @Override
    public void execute() {
        try {
            // The launch intent is looked up by the bean's host name. If no package matches, the
            // exception is printed and nothing is started.
            Intent intent = ApkUtils.getLaunchIntent(item.getHostName(), AppContext.getContext());
            AppContext.getContext().startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setHandler(DownloadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void cleanup() {
        sendResult(item);
    }
    
    
}
