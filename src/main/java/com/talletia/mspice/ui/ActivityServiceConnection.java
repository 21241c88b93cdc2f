/*
 * Connects an Android service binding to an activity. On connection it unwraps the binder into the
 * activity's iraiService field, and each binding event is passed on to one of the activity's
 * component hooks.
 */
package com.talletia.mspice.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class ActivityServiceConnection implements ServiceConnection {

  final ABinderActivity activity;

  ActivityServiceConnection(ABinderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onServiceConnected(ComponentName className, IBinder localBinder) {
    // The cast requires the bound service to return an IraiBinder; any other binder throws
    // ClassCastException.
    activity.iraiService = ((IraiBinder) localBinder).getService();
    activity.onComponentDetached(className);
  }

  @Override
  public void onServiceDisconnected(ComponentName className) {
    activity.onComponentAttached(className);
  }

}
