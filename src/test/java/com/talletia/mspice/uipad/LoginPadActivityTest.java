/*
 * Logs in on the tablet login screen over the LAN and checks each outcome. These are the desktops
 * on the main screen, the error toast for a wrong password, an account picked from the saved
 * names, and a city chosen in a popup before the login goes on. Results come back asynchronously,
 * so the tests poll the main looper until the screen's state changes.
 */
package com.talletia.mspice.uipad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListView;

import com.talletia.mspice.AppSettings;
import com.talletia.mspice.bean.DesktopItem;
import com.zhejiang.mobile.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Tablet start: the launcher routes to the pad login, which logs in over the LAN against the stand-in. */
public class LoginPadActivityTest extends PadTestBase {

    @Test
    public void lanLoginOpensTheDesktops() throws Exception {
        AppSettings.setGestureOpen(false); // no gesture to set up after the login
        login("alice", "alice123");
        Intent i = next();
        assertEquals(MainPadActivity.class.getName(), i.getComponent().getClassName());
        MainPadActivity main = Robolectric.buildActivity(MainPadActivity.class, i).setup().get();
        // idleFor advances the looper clock by 300 ms, which runs the delayed loading of the
        // desktop cards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Gallery cards = (Gallery) main.findViewById(R.id.gv_desktopcard);
        // The account has two desktops, and the first one is named Office.
        assertEquals(2, cards.getAdapter().getCount());
        assertEquals("Office", ((DesktopItem) cards.getAdapter().getItem(0)).getVdName());
    }

    @Test
    public void wrongPasswordStaysOnLogin() throws Exception {
        LoginPadActivity a = login("alice", "wrong");
        long end = System.currentTimeMillis() + 15000;
        // Polls for up to 15 s of real time, idling the main looper between sleeps so posted
        // results run; the button becomes clickable again when the attempt ends, and on a timeout
        // the assertions below fail.
        while (!a.loginGroup.isClickable() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Wrong user name or password", ShadowToast.getTextOfLatestToast());
        // A failed login starts no screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void savedAccountPicked() throws Exception {
        AppSettings.setGestureOpen(false);
        login("alice", "alice123");
        // The first login stores the account that the name list offers below.
        next(); // the main screen
        LoginPadActivity a = Robolectric.buildActivity(LoginPadActivity.class).setup().get();
        // Empties the field so that it is the pick below that fills it.
        a.nameEdit.setText("");
        a.findViewById(R.id.login_name_list_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The name list lives in a popup window and is reached through the application's latest
        // popup.
        ListView names = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list);
        View row = names.getAdapter().getView(0, null, names);
        row.findViewById(R.id.item_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("alice", a.nameEdit.getText());
        // Picking a name also closes the popup.
        assertFalse(a.nameListPopup.isShowing());
    }

    @Test
    public void cityPickedContinuesTheLogin() throws Exception {
        // Set before the login, so the configuration the login fetches asks for a city.
        server.set("sysConfig.startType", 1); // the user picks the centre's city
        AppSettings.setGestureOpen(false);
        LoginPadActivity a = login("alice", "alice123");
        long end = System.currentTimeMillis() + 15000;
        // The same polling as above, this time waiting for the city popup to show.
        while (!a.unionDomainPopup.isShowing() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // There are three cities; on confirm, the one at index 1 is saved as the selected city and
        // the login goes on to the main screen.
        assertEquals(3, a.domainSpinner.getAdapter().getCount());
        a.domainSpinner.setSelection(1);
        a.unionDomainPopup.getContentView().findViewById(R.id.union_domain_confirm_button).performClick();
        assertEquals("Ningbo", AppSettings.getCityNameSelected());
        assertEquals(MainPadActivity.class.getName(), next().getComponent().getClassName());
    }
}
