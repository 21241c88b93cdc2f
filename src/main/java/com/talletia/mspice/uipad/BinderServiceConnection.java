/*
 * Forwards service connection events to an ABinderFragmentActivity: on connect it casts the binder
 * to IraiBinder, stores its service in the activity's iraiService field and calls
 * onServiceUnbound; on disconnect it calls onServiceBound.
 */
package com.talletia.mspice.uipad;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.talletia.mspice.ui.IraiBinder;

class BinderServiceConnection implements ServiceConnection {
    final ABinderFragmentActivity activity;

    BinderServiceConnection(ABinderFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.iraiService = ((IraiBinder) service).getService();
        activity.onServiceUnbound(name);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.onServiceBound(name);
    }
}
