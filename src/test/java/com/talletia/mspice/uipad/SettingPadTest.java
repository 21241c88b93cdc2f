/*
 * Drives the pad settings screen end to end under Robolectric: it logs in, opens settings from the
 * login screen's button, and checks each page in turn. Each next() call consumes the next
 * started-activity intent, so the calls must follow the order in which the app starts screens,
 * including the main screen that follows login. Page content is swapped into one FrameLayout, so
 * each check looks there for a view unique to the page just chosen.
 */
package com.talletia.mspice.uipad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.talletia.mspice.AppSettings;
import com.talletia.mspice.view.PasswordDialog;
import com.zhejiang.mobile.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen opened from the pad login: security page (gesture switch and update), the other pages, close. */
public class SettingPadTest extends PadTestBase {

    @Test
    public void securityPagesAndClose() throws Exception {
        // Starting with the gesture off makes the security list begin at four rows, which the
        // count checks below depend on.
        AppSettings.setGestureOpen(false);
        LoginPadActivity login = login("alice", "alice123");
        next(); // the main screen
        login.findViewById(R.id.seeting_btn).performClick();
        Intent i = next();
        assertEquals(SettingPadActivity.class.getName(), i.getComponent().getClassName());
        SettingPadActivity settings = Robolectric.buildActivity(SettingPadActivity.class, i).setup().get();
        FrameLayout page = (FrameLayout) settings.findViewById(R.id.content_view);

        // security first: the gesture switch turned on brings the "update gesture" row
        ListView security = (ListView) page.findViewById(R.id.context_list);
        assertEquals(4, security.getAdapter().getCount());
        // Row 3 is the gesture switch row; getView with a null convertView builds a fresh row, and
        // clicking its switch turns the stored setting on and grows the list to five rows.
        security.getAdapter().getView(3, null, security).findViewById(R.id.gesture_switch_btn).performClick();
        assertTrue(AppSettings.isGestureOpen());
        assertEquals(5, security.getAdapter().getCount());
        security.getAdapter().getView(4, null, security).performClick();
        // The update row asks for a password first; the latest dialog is the one that click
        // opened.
        PasswordDialog password = (PasswordDialog) ShadowDialog.getLatestDialog();
        password.getPasswordEdit().setText("wrong");
        password.findViewById(R.id.ok_bt).performClick();
        // This is the toast text the test expects after the rejected password.
        assertEquals("密码错误，请确认后重新输入。", ShadowToast.getTextOfLatestToast());
        password.getPasswordEdit().setText("alice123");
        password.findViewById(R.id.ok_bt).performClick();
        // Only the password given at login starts the gesture editor, which the extra checked next
        // marks as a reset.
        Intent reset = next();
        assertEquals(GestureEditPadActivity.class.getName(), reset.getComponent().getClassName());
        assertTrue(reset.getBooleanExtra("isResetGestureCode", false));

        // rows 1..3: help, feedback, about
        ListView rows = (ListView) settings.findViewById(R.id.setting_index);
        rows.getAdapter().getView(1, null, rows).performClick();
        assertNotNull(page.findViewById(R.id.webview));
        rows.getAdapter().getView(2, null, rows).performClick();
        assertNotNull(page.findViewById(R.id.etSuggest));
        rows.getAdapter().getView(3, null, rows).performClick();
        assertNotNull(page.findViewById(R.id.ver_values_tv));

        // closed: no gesture stored yet, so back to the login
        settings.findViewById(R.id.setting_close_btn).performClick();
        // Idling the main looper runs whatever the close queued before the next started screen is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginPadActivity.class.getName(), next().getComponent().getClassName());
    }
}
