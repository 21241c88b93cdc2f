/*
 * Base activity for the app's screens: each instance binds to IraiService in onCreate, registers
 * itself with MyApplication, and undoes both in onDestroy. It also tells SecurityDaemonService
 * when the app leaves or returns to the front, using isActive as shared state. onStop clears
 * isActive and broadcasts backgroundAction when either check finds the app not in front. onResume
 * broadcasts resumeAction only if isActive had been cleared, so each resume broadcast follows a
 * background one. The Back key goes through exitApp and is then still passed to the default
 * handling.
 */
package com.talletia.mspice.ui;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import cn.feng.skin.manager.base.BaseFragmentActivity;

import com.talletia.mspice.MyApplication;
import com.talletia.mspice.service.SecurityDaemonService;
import com.talletia.mspice.util.Logger2;

import java.util.List;
import java.util.Timer;

public abstract class ABinderActivity extends BaseFragmentActivity {
    public static final String TAG = ABinderActivity.class.getSimpleName();

    /**
     * Created in onCreate and passed to bindService; onDestroy unbinds only when this is non-null.
     */
    protected ActivityServiceConnection serviceConnection;

    public IraiService iraiService;

    /**
     * Starts true, so the first onResume sends no resume broadcast.
     */
    private boolean isActive = true;

    private final int activeTimeout = 10000;
    private Timer timer;
    private AlertDialog dialog;

    Handler handler = new ExitHandler(this);

    /**
     * 通知后台守护Service：App已进入后台
     */
    private void getHandler() {
        // Despite its name, this only broadcasts backgroundAction, and it is called only from
        // onStop after isActive is cleared.
        Intent mIntent = new Intent(SecurityDaemonService.backgroundAction);
        sendBroadcast(mIntent);
    }

    /**
     * 判断App是不是在后台运行。
     * @param context
     * @return
     * 	true，在后台运行
     * 	false，未在后台运行
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task, the top one; an empty list falls through to false.
        List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
        if (!tasksInfo.isEmpty()) {
            // Background means another package's activity is on top, for example the home launcher
            // after the user leaves the app.
            if (!tasksInfo.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 通知后台守护Service：App已回到前台
     */
    private void onFinish() {
        // Despite its name, this only broadcasts resumeAction; onResume calls it only when
        // isActive was false.
        Intent mIntent = new Intent(SecurityDaemonService.resumeAction);
        sendBroadcast(mIntent);
    }

    public void onComponentAttached(ComponentName name) {
    }

    public void onComponentDetached(ComponentName name) {
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceConnection = new ActivityServiceConnection(this);

        Intent i = new Intent(ABinderActivity.this, IraiService.class);
        // BIND_AUTO_CREATE creates the service if needed; the matching unbindService is in
        // onDestroy.
        bindService(i, serviceConnection, Context.BIND_AUTO_CREATE);
        // Removed again in onDestroy, and also earlier by exitApp when the user leaves with Back.
        MyApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        if (serviceConnection != null)
            this.unbindService(serviceConnection);
        // Cancels any scheduled tasks and drops them from the queue before the activity goes away.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        MyApplication.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // exitApp finishes the activity, and the event still goes to super below, so the
            // default Back handling also runs.
            exitApp();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a cleared flag, set by an earlier onStop, triggers the resume broadcast.
        if (!isActive) {
            isActive = true;
            onFinish();
        }
        Logger2.debug(TAG, "isActive=" + isActive);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Either test is enough: another package's activity on top, or this process not at
        // IMPORTANCE_FOREGROUND.
        if (isAppInBackground(this) || !isAppRunningForeground()) {
            isActive = false;
            getHandler();
        }
        Logger2.debug(TAG, "isActive=" + isActive);
    }

    public void exitApp() {
        MyApplication.removeActivity(this);
        finish();
    }

    /**
     * 判断App是不是在前台运行
     * @return
     *  true，前台运行
     *  false，非前台运行
     */
    public boolean isAppRunningForeground() {
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(
                Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        // A null process list is treated as not in the foreground.
        if (appProcesses == null) {
            return false;
        }
        for (RunningAppProcessInfo appProcess : appProcesses) {
            // Matches only the process whose name equals the package name, and only at the exact
            // foreground importance level.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
