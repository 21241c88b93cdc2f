/*
 * Logs in as alice from the launcher, reaches gesture setup and draws patterns on the gesture pad
 * by feeding it touch events, as a finger would. The first test checks that a pattern is saved
 * only after two matching drawings, then opens the verify screen on the next launch and checks
 * that a wrong pattern is refused and the right one opens the main screen. The second test checks
 * that the forgotten-gesture dialog leads back to login. Each test starts with the local LAN
 * centre saved.
 */
package com.talletia.mspice.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.talletia.gesture.widget.GestureContentView;
import com.talletia.mspice.AppSettings;
import com.talletia.mspice.AscriptionManager;
import com.talletia.mspice.Looper2;
import com.zhejiang.mobile.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Gesture lock: a pattern set twice after the first login, then unlocking with it from the launcher. */
public class GestureTest extends LauncherTestBase {

    @Before
    public void lanCentre() {
        AppSettings.saveVpnIraiAndId("", "127.0.0.1", "local");
    }

    /** Drags a finger over the points of code (1..9, row by row), as on the screen. */
    private static void draw(GestureContentView pad, String code) {
        // Point p (0..8) sits at the centre of its cell. For "6", p is 5, so the touch lands at
        // column 2.5 and row 1.5 cells.
        float cell = pad.getLayoutParams().width / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < code.length(); i++) {
            int p = code.charAt(i) - '1';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            pad.onTouchEvent(MotionEvent.obtain(t, t, action, cell * (p % 3 + 0.5f), cell * (p / 3 + 0.5f), 0));
        }
        // The up event ends the stroke, and the pad handles the pattern drawn so far.
        pad.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        // Advances the main looper by 1.5 s so any work the pad or screen posts with a delay runs
        // before the next drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    private GestureEditActivity loginToGestureSetup() throws Exception {
        LoginActivity login = openLogin();
        submit(login, "alice", "alice123");
        return open(GestureEditActivity.class, nextScreen(login));
    }

    @Test
    public void patternDrawnTwiceIsSavedAndUnlocksTheNextStart() throws Exception {
        GestureEditActivity edit = loginToGestureSetup();
        // A three-point pattern starts no screen. The four-point one that follows is taken as the
        // first entry and makes the tip ask for it again.
        draw(edit.gestureView, "123");
        assertEquals(null, shadowOf(edit).peekNextStartedActivity());
        draw(edit.gestureView, "1236");
        assertEquals(edit.getString(R.string.setup_gesture_pattern_again), edit.tipText.getText().toString());
        draw(edit.gestureView, "1236");
        assertEquals(MainActivity.class.getName(), nextScreen(edit).getComponent().getClassName());
        // The pattern is stored per user name and centre id, here alice and local.
        assertEquals("1236", new AscriptionManager().getAlternateValue("alice", "local"));

        final GestureVerifyActivity verify = open(GestureVerifyActivity.class,
                nextScreen(launch()));
        // Like openLogin, waits until the verify screen has its network type before drawing.
        Looper2.idleUntil(() -> verify.networkType != null);
        draw(verify.gestureView, "1478");
        // A wrong pattern shows this toast and leaves the screen in place.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(verify).peekNextStartedActivity());
        draw(verify.gestureView, "1236");
        assertEquals(MainActivity.class.getName(), nextScreen(verify).getComponent().getClassName());
    }

    @Test
    public void forgottenGestureLeadsToLogin() throws Exception {
        GestureEditActivity edit = loginToGestureSetup();
        draw(edit.gestureView, "1236");
        draw(edit.gestureView, "1236");
        // Waits until setup finishes and the main screen is started, so a gesture is saved before
        // the next launch.
        nextScreen(edit);

        GestureVerifyActivity verify = open(GestureVerifyActivity.class,
                nextScreen(launch()));
        verify.findViewById(R.id.text_forget_gesture).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the dialog's button posts, so the login intent is started before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), nextScreen(verify).getComponent().getClassName());
    }
}
