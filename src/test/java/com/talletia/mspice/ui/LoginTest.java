/*
 * Opens the login screen from the launcher with the local LAN centre saved and submits credentials
 * to the test server. It checks where a correct login leads with gesture setup on and off, that a
 * wrong password leaves the server's message as a toast, and that an empty password is refused
 * before any request. It also checks that a saved account fills the name field from the drop-down
 * list, and that two server settings make login end in a city chooser whose choice is saved.
 */
package com.talletia.mspice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.talletia.mspice.AppSettings;
import com.talletia.mspice.Looper2;
import com.zhejiang.mobile.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Login on a LAN from the launcher against the management-server stand-in. */
public class LoginTest extends LauncherTestBase {

    @Before
    public void lanCentre() {
        // as the address screen leaves it for a centre without a VPN gateway
        AppSettings.saveVpnIraiAndId("", "127.0.0.1", "local");
    }

    /**
     * Submits the form and returns the class name of the screen the login then starts, waiting for
     * it.
     */
    private static String login(LoginActivity login, String name, String password) throws Exception {
        submit(login, name, password);
        return nextScreen(login).getComponent().getClassName();
    }

    @Test
    public void rightPasswordOpensGestureSetupOrTheMainScreen() throws Exception {
        // A first login as alice leads to gesture setup and stores her name. After
        // setGestureOpen(false), a login as bob goes straight to the main screen.
        assertEquals(GestureEditActivity.class.getName(), login(openLogin(), "alice", "alice123"));
        assertEquals("alice", AppSettings.getIraiName());

        AppSettings.setGestureOpen(false);
        assertEquals(MainActivity.class.getName(), login(openLogin(), "bob", "bob456"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = openLogin();
        submit(login, "alice", "nope");
        // The reply arrives asynchronously, so the test polls until the latest toast carries the
        // server's text.
        Looper2.idleUntil(() -> "Wrong user name or password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void emptyPasswordIsRefused() throws Exception {
        LoginActivity login = openLogin();
        type(login.nameEdit, "alice");
        login.loginButton.performClick();
        assertEquals(login.getString(R.string.passwordnotnull), ShadowToast.getTextOfLatestToast());
        // The empty field is caught before any request starts, so loggingIn stays false.
        assertEquals(false, login.loggingIn);
    }

    @Test
    public void savedAccountFillsTheNameField() throws Exception {
        // A successful login saves alice's account, so the name list of the next login screen
        // holds exactly one entry.
        login(openLogin(), "alice", "alice123");
        LoginActivity login = openLogin();
        // Clears the field so the check below can pass only through the chosen list entry.
        type(login.nameEdit, "");
        login.findViewById(R.id.login_name_list_btn).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_text).performClick();
        Looper2.idleUntil(() -> "alice".equals(login.nameEdit.getText()));
    }

    @Test
    public void severalCitiesBringUpTheChooser() throws Exception {
        // With both server settings set to 1, a correct login shows the city popup rather than
        // starting a screen.
        server.set("sysConfig.startType", 1);
        server.set("sysConfig.authType", 1);
        final LoginActivity login = openLogin();
        submit(login, "alice", "alice123");
        Looper2.idleUntil(() -> login.popupWindow.isShowing());
        Spinner cities = login.domainSpinner;
        assertEquals(2, cities.getCount());
        assertEquals("Hangzhou", cities.getItemAtPosition(0));
        // Position 1 is the second city, whose name confirm saves as the selected city.
        cities.setSelection(1);
        login.popupWindow.getContentView().findViewById(R.id.union_domain_confirm_button).performClick();
        assertEquals("Ningbo", AppSettings.getCityNameSelected());
        assertTrue(!login.popupWindow.isShowing());
    }
}
