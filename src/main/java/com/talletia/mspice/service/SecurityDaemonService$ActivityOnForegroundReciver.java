/*
 * Listens for the app's resume and background broadcasts. A resume cancels any pending inactivity
 * timer. Going to the background cancels it and schedules a fresh one, so the timeout always
 * counts from the most recent background event.
 */
package com.talletia.mspice.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SecurityDaemonService$ActivityOnForegroundReciver extends BroadcastReceiver {

    final SecurityDaemonService service;

    public SecurityDaemonService$ActivityOnForegroundReciver(final SecurityDaemonService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(SecurityDaemonService.resumeAction)) {
            service.stopTimer();
        } else if (intent.getAction().equals(SecurityDaemonService.backgroundAction)) {
            service.stopTimer();
            service.startTimer();
        }
    }
}
