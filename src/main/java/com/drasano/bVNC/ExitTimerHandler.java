/*
 * Runs a two-stage timed exit on the activity. A warn message shows the remaining-time warning and
 * queues the exit message on this same handler, which then finishes the activity; any other
 * message is ignored.
 */
package com.drasano.bVNC;

import android.os.Handler;
import android.os.Message;

import com.talletia.mspice.util.Logger2;

class ExitTimerHandler extends Handler {
    public final static int msgWarnRemainTime   = 1;
    public final static int msgExitByRemainTime = 2;

    final RemoteCanvasActivity activity;

    ExitTimerHandler(RemoteCanvasActivity act) {
        activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
        case msgWarnRemainTime:
            activity.showRemainTimeWarning();
            //set to exit after 1 min
            sendEmptyMessageDelayed(msgExitByRemainTime, 1000*60);
            Logger2.debug(RemoteCanvasActivity.TAG, "to exit after 1min");
            break;

        case msgExitByRemainTime:
            Logger2.debug(RemoteCanvasActivity.TAG, "MSG_WHAT_EXIT_BY_REMAINTIME");
            activity.finish();
            break;

        default:
            break;

        }

    }
}
