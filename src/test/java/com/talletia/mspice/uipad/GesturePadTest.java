/*
 * Runs the tablet gesture flow. After a password login, the edit screen takes a gesture drawn
 * twice; on a later launch the verify screen asks for that gesture. The verify screen also
 * switches to the password login or forgets the gesture. Gestures are drawn by sending synthetic
 * touch events to the pad view.
 */
package com.talletia.mspice.uipad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.talletia.gesture.util.DensityUtil;
import com.talletia.mspice.ui.WelcomeActivity;
import com.zhejiang.mobile.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Gesture set after the first login; the next start unlocks with it and logs in, or changes user, or forgets it. */
public class GesturePadTest extends PadTestBase {

    /** Draws the points (1..9, row by row) on a pad of 318dp. */
    static void draw(View pad, String code) {
        // Each cell is a third of the 318dp pad in pixels; at density 1 that is 318 / 3 = 106 px.
        float cell = DensityUtil.dip2px(pad.getContext(), 318.0f) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < code.length(); i++) {
            // Maps the digits 1..9 to 0..8; for "5", p = 4, so the column is 4 % 3 = 1 and the row
            // is 4 / 3 = 1, and the touch lands at (1.5 cell, 1.5 cell), the middle of the grid.
            int p = code.charAt(i) - '1';
            // The first point opens the stroke with DOWN and the others extend it with MOVE, all
            // with the same timestamps.
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    cell * (p % 3 + 0.5f), cell * (p / 3 + 0.5f), 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        // Runs whatever the pad posted to the main looper once the stroke ended.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void setThenUnlock() throws Exception {
        login("alice", "alice123");
        Intent i = next();
        assertEquals(GestureEditPadActivity.class.getName(), i.getComponent().getClassName());
        GestureEditPadActivity edit = Robolectric.buildActivity(GestureEditPadActivity.class, i).setup().get();
        draw(edit.gestureContent, "1235");
        // Drawing the same code a second time confirms it, and the main screen opens only after
        // that.
        draw(edit.gestureContent, "1235");
        assertEquals(MainPadActivity.class.getName(), next().getComponent().getClassName());

        // the next start asks for the gesture
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        i = next();
        assertEquals(GestureVerifyPadActivity.class.getName(), i.getComponent().getClassName());
        GestureVerifyPadActivity verify = Robolectric.buildActivity(GestureVerifyPadActivity.class, i).setup().get();
        verify.findViewById(R.id.change_user_text).performClick();
        i = next();
        assertEquals(LoginPadActivity.class.getName(), i.getComponent().getClassName());
        // Change user opens the pad login with frome naming the verify screen, and the verify
        // screen remains usable afterwards.
        assertEquals("GestureVerifyPadActivity", i.getStringExtra("frome"));
        draw(verify.gestureContent, "1593");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong gesture only shows the toast and starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Advances the looper clock by 1.3 s so that the delayed work after the error runs before
        // the next stroke.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        draw(verify.gestureContent, "1235");
        assertEquals(MainPadActivity.class.getName(), next().getComponent().getClassName());

        // forgotten gesture: confirmed, back to the password login
        verify.findViewById(R.id.text_forget_gesture).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button's action is posted, so the looper is idled before the started login
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginPadActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(verify.isFinishing());
    }
}
