/*
 * Closes the app after a stretch in the background: a background broadcast arms a 15-minute Timer
 * and a resume broadcast disarms it. If the timer fires, an overlay dialog counts down 15 seconds
 * before the process exits. The timer and the countdown thread never touch views; they post
 * messages to handler, which does the UI work. The dialog buttons set exiting to end the count.
 */
package com.talletia.mspice.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.mspice.MyApplication;
import com.talletia.mspice.util.ResourceUtil;

import java.util.Timer;

public class SecurityDaemonService extends Service {
    public static String backgroundAction =
            ResourceUtil.getString(R.string.app_backgrourd_action);
    public static String resumeAction = ResourceUtil.getString(R.string.app_resume_action);
    /**
     * While true, a timer that fires posts nothing, so no dialog appears.
     */
    static boolean paused = false;
    @SuppressWarnings("FieldCanBeLocal")
    private final int MSG_COUNTDOWN = 1, MSG_CLOSE = 2;
    /**
     * 15 * 60 * 1000 = 900000 ms, the delay before the countdown dialog appears.
     */
    private final int timeoutMillis = 15 * 60 * 1000;
    boolean exiting = false;
    int countdownSeconds = 15;
    WindowManager windowManager;
    View dialogView;
    /**
     * Uses the no-argument Handler constructor, so messages are handled on the looper of the
     * thread that creates the service, which is the main thread for an Android service.
     */
    Handler handler = new SecurityDaemonHandler(this);
    private Timer countdownTimer;
    private WindowManager.LayoutParams layoutParams;
    private SecurityDaemonService$ActivityOnForegroundReciver foregroundReceiver;
    private TextView contentText;

    /**
     * Formats exit_sure_message with the number as its first argument and the app name as its
     * second; a value of 7 is passed as "7". contentText must already exist, so initViews has to
     * run first.
     */
    final void showCountdown(int value) {
        String appname = getResources().getString(R.string.app_name);
        int id = R.string.exit_sure_message;
        String content = getResources().getString(id, "" + value, appname);

        contentText.setText(content);
    }

    private void registerForegroundReceiver() {
        foregroundReceiver = new SecurityDaemonService$ActivityOnForegroundReciver(this);
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction(backgroundAction);
        localIntentFilter.addAction(resumeAction);
        registerReceiver(foregroundReceiver, localIntentFilter);
    }

    /**
     * Replaces countdownTimer without cancelling the old one, so callers run stopTimer first to
     * keep a single pending timeout.
     */
    final void startTimer() {
        countdownTimer = new Timer();
        countdownTimer.schedule(new CountdownTask(this), (long) timeoutMillis);
    }

    final void stopTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer.purge();
        }
    }

    private void initViews() {
        String appName = getResources().getString(R.string.app_name);
        initWindow();
        initDialogView();
    }

    /**
     * Resets exiting before starting the thread, because a value left true by an earlier cancel or
     * confirm would end the new count at once.
     */
    final void showDialog() {
        exiting = false;
        new CountdownThread(this).start();
        windowManager.addView(dialogView, layoutParams);
    }

    /**
     * System.exit ends the whole process, so any step placed after it never runs.
     */
    final void closeApp() {
        exiting = true;
        Log.e("servicer", "closeApp");
        stopTimer();
        stopSelf();
        MyApplication.finishAllActivities();
        System.exit(0);
    }

    private void initDialogView() {
        LayoutInflater layoutInflater = LayoutInflater.from(this.getApplicationContext());
        dialogView = layoutInflater.inflate(R.layout.activity_sec_dialog, null);
        Button cancelButton = (Button) dialogView.findViewById(R.id.cancel_bt);
        contentText = (TextView) dialogView.findViewById(R.id.content_tv);
        Button okButton = (Button) dialogView.findViewById(R.id.ok_bt);
        okButton.setOnClickListener(new ConfirmClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
    }

    private void initWindow() {
        windowManager = (WindowManager) getApplication().getSystemService(WINDOW_SERVICE);
        initLayoutParams();
    }

    private void initLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();
        // TYPE_PHONE shows the dialog as an overlay above other windows. FLAG_NOT_FOCUSABLE keeps
        // it from taking key focus while its buttons still receive touches.
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.RGBA_8888;

        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.windowAnimations = android.R.style.Animation_Translucent;
        layoutParams.gravity = Gravity.CENTER;

        layoutParams.x = 0;
        layoutParams.y = 0;

        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Returns null, so the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (foregroundReceiver != null) this.unregisterReceiver(foregroundReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        initViews();
        registerForegroundReceiver();
        return super.onStartCommand(intent, flags, startId);
    }

}
