package com.talletia.mspice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talletia.mspice.Looper2;
import com.talletia.mspice.service.SecurityDaemonService;
import com.zhejiang.mobile.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The main screen's guard: the app's screens tell SecurityDaemonService when the app goes to the
 * background and comes back; after 15 minutes away it shows its countdown over the screen.
 */
public class BackgroundTimeoutTest extends LauncherTestBase {

    /** The task the service's timer holds, or null when it holds none. */
    private static TimerTask dueTask(SecurityDaemonService service) {
        Timer timer = ReflectionHelpers.getField(service, "countdownTimer");
        Object queue = ReflectionHelpers.getField(timer, "queue");
        int size = ReflectionHelpers.getField(queue, "size");
        return size == 0 ? null : ((TimerTask[]) ReflectionHelpers.getField(queue, "queue"))[1];
    }

    @Test
    public void countdownAfterFifteenMinutesAwayAndComingBackCancels() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = MainScreenTest.openMain();
        // the service the main screen starts, as the system starts it
        SecurityDaemonService service = Robolectric.buildService(SecurityDaemonService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();

        // the home key: another app's screen on top, the main screen stopped
        ActivityManager.RunningTaskInfo home = new ActivityManager.RunningTaskInfo();
        home.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Home");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(home));
        MainScreenTest.controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        TimerTask task = dueTask(service);
        long due = ReflectionHelpers.<Long>getField(task, "nextExecutionTime") - System.currentTimeMillis();
        assertTrue(due > 15 * 60 * 1000 - 5000 && due <= 15 * 60 * 1000);

        // coming back in time cancels it
        MainScreenTest.controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dueTask(service));

        // away again, and the 15 minutes pass: the countdown shows over whatever is on screen
        MainScreenTest.controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        dueTask(service).run();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        final View dialog = wm.getViews().get(wm.getViews().size() - 1);
        final TextView text = (TextView) dialog.findViewById(R.id.content_tv);
        String appName = app.getString(R.string.app_name);
        assertEquals(app.getString(R.string.exit_sure_message, "15", appName), text.getText().toString());
        Looper2.idleUntil(() -> text.getText().toString().equals(app.getString(R.string.exit_sure_message, "14", appName)));

        // its cancel button takes the countdown away and waits another 15 minutes
        dialog.findViewById(R.id.cancel_bt).performClick();
        assertTrue(!wm.getViews().contains(dialog));
        assertTrue(dueTask(service) != null);
        assertTrue(!main.isFinishing());
    }
}
