/*
 * Base fragment activity that binds to IraiService on creation, using the BinderServiceConnection
 * it builds with itself, and unbinds in onDestroy. It also adds itself to the application's
 * activity list for its lifetime. Subclasses must supply onServiceBound and onServiceUnbound. On
 * the back key, exitApp removes the activity from the list and finishes it, and then the default
 * key handling still runs.
 */
package com.talletia.mspice.uipad;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.talletia.mspice.MyApplication;
import com.talletia.mspice.ui.IraiService;

public abstract class ABinderFragmentActivity extends FragmentActivity {

    protected BinderServiceConnection binderConnection;
    protected IraiService iraiService;
    public abstract void onServiceBound(ComponentName className);

    public abstract void onServiceUnbound(ComponentName className);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binderConnection = new BinderServiceConnection(this);
        bindService(new Intent(this, IraiService.class), binderConnection,Context.BIND_AUTO_CREATE);
        MyApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // binderConnection is assigned in onCreate before bindService, so this is the same
        // connection object that was bound.
        if (binderConnection != null) {
            unbindService(binderConnection);
        }
        MyApplication.removeActivity(this);
        super.onDestroy();
    }

    public void exitApp() {
        MyApplication.removeActivity(this);
        this.finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp();
        }
        return super.onKeyDown(keyCode, event);
    }
}
