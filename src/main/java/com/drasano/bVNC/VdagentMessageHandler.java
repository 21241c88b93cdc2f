/*
 * Handler for messages about the SPICE guest agent. On a disconnect code it shows a short error
 * toast through the canvas toast helper.
 */
package com.drasano.bVNC;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zhejiang.mobile.R;

class VdagentMessageHandler extends Handler {
    /**
     * Only code 0 is handled. Any other code is ignored.
     */
    public static final int VDAGENT_DISCONNECT_MSG              = 0;
    final RemoteCanvas canvas;

    VdagentMessageHandler(RemoteCanvas canvas) {
        this.canvas = canvas;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case VDAGENT_DISCONNECT_MSG:
                canvas.toastHelper.showToast(R.string.vm_vdagent_error_disconnect, Toast.LENGTH_SHORT);
                break;
        }
    }
}
