/*
 * Timer task that shows the same toast twice, sleeping two seconds between the two calls, so the
 * timer thread is busy for that time.
 */
package com.drasano.bVNC;

import android.widget.Toast;

import java.util.TimerTask;

class RepeatToastTask extends TimerTask
{
    final RemoteCanvasActivity activity;
    final Toast toast;

    RepeatToastTask(RemoteCanvasActivity activity, Toast toast) {
        this.activity = activity;
        this.toast = toast;
    }

    public void run()
    {
        toast.show();
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {}
        toast.show();
    }
}
