package com.talletia.mspice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drasano.bVNC.RemoteCanvasActivity;
import com.talletia.mspice.AppConfig;
import com.talletia.mspice.AppSettings;
import com.talletia.mspice.Looper2;
import com.zhejiang.mobile.R;

import org.junit.Test;

import java.time.Duration;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The main screen after a LAN login as alice (gesture off), against the management-server stand-in. */
public class MainScreenTest extends LauncherTestBase {

    /** Logs in from the launcher and opens the main screen the login leads to, once the desktops are in. */
    static MainActivity openMain() throws Exception {
        AppSettings.saveVpnIraiAndId("", "127.0.0.1", "local");
        AppSettings.setGestureOpen(false);
        LoginActivity login = openLogin();
        submit(login, "alice", "alice123");
        final MainActivity main = open(MainActivity.class, nextScreen(login));
        // the desktops reach the cards 200 ms after the service hands them over
        Looper2.idleUntil(() -> main.iraiService != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Looper2.idleUntil(() -> cards(main).getCount() == 2);
        return main;
    }

    static android.widget.Adapter cards(MainActivity main) {
        android.widget.AdapterView<?> gallery = (android.widget.AdapterView<?>) main.findViewById(R.id.gv_desktopcard);
        return gallery.getAdapter();
    }

    private static View card(MainActivity main, int position) {
        return cards(main).getView(position, null, new FrameLayout(main));
    }

    private static View popupButton(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void desktopsOpenRestartFastAndDefault() throws Exception {
        final MainActivity main = openMain();
        assertEquals("Office", ((TextView) card(main, 0).findViewById(R.id.desktop_name_tv)).getText());
        assertEquals("Design", ((TextView) card(main, 1).findViewById(R.id.desktop_name_tv)).getText());

        // open: cs_startDesktop, then the service starts the viewer with the desktop's connection
        card(main, 1).findViewById(R.id.desktop_go_iv).performClick();
        Looper2.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RemoteCanvasActivity.class.getName(), viewer.getComponent().getClassName());
        ContentValues connection = viewer.getParcelableExtra("com.drasano.bVNC.CONNECTION");
        assertEquals("5902", connection.getAsString("SPICEPORT"));
        assertEquals(server.get("users.alice.desktops.102.sessionKey"), connection.getAsString("SESSIONKEY"));

        // restart, behind its confirm popup: cs_restartDesktop gives the desktop a new session key
        card(main, 1).findViewById(R.id.desktop_restart_iv).performClick();
        popupButton(R.id.restart_ok_bt).performClick();
        Looper2.idleUntil(() -> !main.progressDialog.isShowing());
        assertEquals(main.getString(R.string.restart_desktop_success), ShadowToast.getTextOfLatestToast());
        assertTrue(!connection.getAsString("SESSIONKEY").equals(server.get("users.alice.desktops.102.sessionKey")));

        // fast mode, behind its popup, kept per user and desktop and handed on when the desktop opens
        card(main, 0).findViewById(R.id.desktop_fast_iv).performClick();
        popupButton(R.id.fast_ok_bt).performClick();
        SharedPreferences prefs = main.getSharedPreferences(new AppConfig().getAppSimpleName(), 0);
        assertTrue(prefs.getBoolean("fast_alice0", false));
        card(main, 0).findViewById(R.id.desktop_go_iv).performClick();
        assertTrue(prefs.getBoolean("appIsOpenSpeed", false));

        // the default desktop, kept per user
        card(main, 1).findViewById(R.id.desktop_default_ll).performClick();
        assertEquals(1, prefs.getInt("dfchoose_alice", 0));
        assertEquals(View.VISIBLE, card(main, 1).findViewById(R.id.desktop_default_icon_rl).getVisibility());
    }

    @Test
    public void cloudFilesTabGetsTheDesktopList() throws Exception {
        MainActivity main = openMain();
        main.findViewById(R.id.cloud_file_ll).performClick();
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_vp);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.spaceFileFragment.isAdded());
        // the tab names the default desktop and starts it for its files
        assertEquals("Office", ((TextView) main.findViewById(R.id.space_ip_tv)).getText().toString());
        Looper2.idleUntil(() -> server.get("users.alice.desktops.101.sessionKey") != null);
    }
}
