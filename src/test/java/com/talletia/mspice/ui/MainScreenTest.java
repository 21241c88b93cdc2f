package com.talletia.mspice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drasano.bVNC.RemoteCanvasActivity;
import com.talletia.mspice.AppConfig;
import com.talletia.mspice.AppSettings;
import com.talletia.mspice.Looper2;
import com.zhejiang.mobile.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** The main screen after a LAN login as alice (gesture off), against the management-server stand-in. */
public class MainScreenTest extends LauncherTestBase {

    static ActivityController<MainActivity> controller;

    /** Logs in from the launcher and opens the main screen the login leads to, once the desktops are in. */
    static MainActivity openMain() throws Exception {
        AppSettings.saveVpnIraiAndId("", "127.0.0.1", "local");
        AppSettings.setGestureOpen(false);
        LoginActivity login = openLogin();
        submit(login, "alice", "alice123");
        controller = Robolectric.buildActivity(MainActivity.class, nextScreen(login)).setup();
        final MainActivity main = controller.get();
        // the desktops reach the cards 200 ms after the service hands them over
        Looper2.idleUntil(() -> main.iraiService != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Looper2.idleUntil(() -> cards(main).getCount() == 2);
        return main;
    }

    static Adapter cards(MainActivity main) {
        return ((AdapterView<?>) main.findViewById(R.id.gv_desktopcard)).getAdapter();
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
        PopupWindow fastPopup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popupButton(R.id.fast_tips_rl).performClick();
        popupButton(R.id.fast_ok_bt).performClick();
        SharedPreferences prefs = main.getSharedPreferences(new AppConfig().getAppSimpleName(), 0);
        assertTrue(prefs.getBoolean("fast_alice0", false));
        // "remember my choice" was ticked: the next desktop goes fast without asking
        card(main, 1).findViewById(R.id.desktop_fast_iv).performClick();
        assertTrue(prefs.getBoolean("fast_alice1", false));
        assertTrue(fastPopup == shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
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

    @Test
    public void aStoredDefaultBeyondTheDesktopsFallsBackToTheFirst() throws Exception {
        // the default was a third desktop, gone since
        RuntimeEnvironment.getApplication().getSharedPreferences(new AppConfig().getAppSimpleName(), 0)
                .edit().putInt("dfchoose_alice", 2).commit();
        MainActivity main = openMain();
        assertEquals(View.VISIBLE, card(main, 0).findViewById(R.id.desktop_default_icon_rl).getVisibility());
        main.findViewById(R.id.cloud_file_ll).performClick();
        assertEquals("Office", ((TextView) main.findViewById(R.id.space_ip_tv)).getText().toString());
    }

    /** A row of an activity's list, as the list shows it. */
    private static View row(Activity screen, int listId, final int position) throws Exception {
        final ListView list = (ListView) screen.findViewById(listId);
        Looper2.idleUntil(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    @Test
    public void appsDownloadInstallOpenAndUninstall() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final MainActivity main = openMain();
        Application app = RuntimeEnvironment.getApplication();
        main.findViewById(R.id.appstore_ll).performClick();
        // none of the store's apps is installed: the apps page is empty
        Looper2.idleUntil(() -> main.findViewById(R.id.nodata_layout).getVisibility() == View.VISIBLE);

        // the add button: the store's three Android apps, each with its download button
        main.findViewById(R.id.add_app_btn).performClick();
        final ApplicationInfoAcitivty store = open(ApplicationInfoAcitivty.class, shadowOf(app).getNextStartedActivity());
        Looper2.idleUntil(() -> ((ListView) store.findViewById(R.id.list_view)).getAdapter().getCount() == 3);
        View notes = row(store, R.id.list_view, 0);
        assertEquals("Notes", ((TextView) notes.findViewById(R.id.info_text)).getText());
        notes.findViewById(R.id.download_btn).performClick();
        final ProgressBar bar = (ProgressBar) notes.findViewById(R.id.progress_bar);
        Looper2.idleUntil(() -> bar.getProgress() == 100 && shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals(20480, apk.length());

        // the installer put the app on the device: the apps page lists it beside the add entry, a tap opens it
        ComponentName notesMain = new ComponentName("org.example.notes", "org.example.notes.Main");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(notesMain);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(notesMain, launcher);
        store.finish();
        controller.pause().resume();
        Looper2.idleUntil(() -> main.findViewById(R.id.nodata_layout).getVisibility() == View.GONE);
        View grid = row(main, R.id.grid_view, 0);
        assertEquals("Notes", ((TextView) grid.findViewById(R.id.appliaction_name_1)).getText().toString());
        grid.findViewById(R.id.app_01).performClick();
        assertEquals(notesMain, shadowOf(app).getNextStartedActivity().getComponent());

        // the manager: installed apps; a long press asks, then the APK goes and the uninstaller opens
        main.findViewById(R.id.manager_iv).performClick();
        final ApplicationInfoAcitivty manager = open(ApplicationInfoAcitivty.class, shadowOf(app).getNextStartedActivity());
        Looper2.idleUntil(() -> ((ListView) manager.findViewById(R.id.list_view)).getAdapter().getCount() == 1);
        View installed = row(manager, R.id.list_view, 0);
        installed.findViewById(R.id.content_layout).performLongClick();
        Looper2.idleUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent uninstall = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:org.example.notes", uninstall.getDataString());
        assertTrue(!apk.exists());
    }
}
