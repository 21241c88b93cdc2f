/*
 * Exercises the tablet main screen after a LAN login: opening and restarting a desktop,
 * downloading an app from the store, launching and deleting it, sending feedback from settings,
 * and exiting. openMain runs before each test, logging in with gestures off and building the
 * screen through an ActivityController that is kept so the store test can pause and resume it.
 * Server results arrive off the main thread, so steps either poll with short sleeps while idling
 * the main looper, or wait with Looper2.idleUntil.
 */
package com.talletia.mspice.uipad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.drasano.bVNC.RemoteCanvasActivity;
import com.talletia.mspice.AppSettings;
import com.talletia.mspice.Looper2;
import com.talletia.mspice.util.PreferenceStore;
import com.zhejiang.mobile.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The pad main screen after a LAN login: desktops, app store, settings. */
public class MainPadTest extends PadTestBase {
    /**
     * Kept so that lifecycle steps such as pause and resume act on the same screen instance.
     */
    private ActivityController<MainPadActivity> mainScreen;
    private MainPadActivity main;

    @Before
    public void openMain() throws Exception {
        // With gestures off, the login goes straight to the main screen instead of the gesture
        // setup.
        AppSettings.setGestureOpen(false);
        login("alice", "alice123");
        mainScreen = Robolectric.buildActivity(MainPadActivity.class, next()).setup();
        main = mainScreen.get();
        // Lets the desktop cards load before any test reads them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void desktopFastOpenAndRestart() throws Exception {
        // Works on the gallery's currently selected card, the first desktop once loading is done.
        View card = ((Gallery) main.findViewById(R.id.gv_desktopcard)).getSelectedView();
        card.findViewById(R.id.desktop_fast_iv).performClick();
        // Confirming fast open stores appIsOpenSpeed as true in the preference store named by
        // config_app_simple_name, as checked below.
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.fast_ok_bt).performClick();
        card.findViewById(R.id.desktop_go_iv).performClick();
        Intent viewer = next();
        // Opening a desktop starts the remote viewer activity.
        assertEquals(RemoteCanvasActivity.class.getName(), viewer.getComponent().getClassName());
        assertTrue(new PreferenceStore(main.getString(R.string.config_app_simple_name)).getBoolean("appIsOpenSpeed", false));

        card.findViewById(R.id.desktop_restart_iv).performClick();
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.restart_ok_bt).performClick();
        long end = System.currentTimeMillis() + 15000;
        // restarting stays true while the restart request runs; the loop polls for up to 15 s of
        // real time.
        while (main.restarting && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(main.getString(R.string.restart_desktop_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storeDownloadsInstallsOpensAndDeletes() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the downloads go to the SD card
        main.findViewById(R.id.appstore_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The store tab's list of installed store apps, which stays empty until such an app is
        // found on the device.
        ListView grid = (ListView) main.findViewById(R.id.grid_view);
        main.findViewById(R.id.add_app_btn).performClick();
        Intent i = next();
        assertEquals(ApplicationInfoPadAcitivty.class.getName(), i.getComponent().getClassName());
        ApplicationInfoPadAcitivty store = Robolectric.buildActivity(ApplicationInfoPadAcitivty.class, i).setup().get();
        ListView list = (ListView) store.findViewById(R.id.list_view);
        long end = System.currentTimeMillis() + 15000;
        // The catalogue loads asynchronously, so the loop polls until rows appear.
        while (list.getAdapter().getCount() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getCount()); // Scanner is not for tablets
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Notes", ((TextView) row.findViewById(R.id.info_text)).getText().toString());
        row.findViewById(R.id.download_btn).performClick();
        // The download button starts the package installer on the downloaded file; a non-empty
        // file shows that the download finished.
        Intent install = next();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);

        // the installer has put the package on the device: the store tab lists it and opens it
        PackageInfo notes = new PackageInfo();
        // Registers a package in the shadow package manager as an installer would; its activity
        // with MAIN and LAUNCHER is what makes it launchable.
        notes.packageName = "org.example.notes";
        notes.applicationInfo = new ApplicationInfo();
        notes.applicationInfo.packageName = notes.packageName;
        shadowOf(main.getPackageManager()).installPackage(notes);
        ComponentName launcher = new ComponentName(notes.packageName, notes.packageName + ".Main");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        // Pausing and resuming makes the screen look again at the installed apps.
        mainScreen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        end = System.currentTimeMillis() + 15000;
        // Polls until the store tab lists the new package.
        while (grid.getAdapter().getCount() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View apps = grid.getAdapter().getView(0, null, grid);
        assertEquals("Notes", ((TextView) apps.findViewById(R.id.appliaction_name_1)).getText().toString());
        apps.findViewById(R.id.app_01).performClick();
        // Tapping the app starts its launcher component.
        assertEquals(launcher, next().getComponent());

        // the manager lists it; a long press asks, then the APK goes and the uninstaller opens
        main.findViewById(R.id.manager_iv).performClick();
        ApplicationInfoPadAcitivty manager = Robolectric.buildActivity(ApplicationInfoPadAcitivty.class, next()).setup().get();
        ListView installed = (ListView) manager.findViewById(R.id.list_view);
        // The manager lists just the one package this test installed.
        Looper2.idleUntil(() -> installed.getAdapter().getCount() == 1);
        View mine = installed.getAdapter().getView(0, null, installed);
        new FrameLayout(manager).addView(mine);
        mine.findViewById(R.id.content_layout).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the delete removes the downloaded APK and starts the system uninstaller for
        // the package.
        Intent uninstall = next();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:org.example.notes", uninstall.getDataString());
        assertTrue(!new File(install.getData().getPath()).exists());
    }

    @Test
    public void settingsFeedbackAndExit() throws Exception {
        // Uploads land in a put folder inside the app's cache directory.
        server.setPutDir(new File(RuntimeEnvironment.getApplication().getCacheDir(), "puts"));
        main.findViewById(R.id.config_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout page = (FrameLayout) main.findViewById(R.id.content_view);
        // Help is the first settings page, so its web view is present before any row is tapped.
        assertNotNull(page.findViewById(R.id.webview)); // help first
        ListView rows = (ListView) main.findViewById(R.id.setting_index);
        // Row 1 swaps the feedback page into the same content frame.
        rows.getAdapter().getView(1, null, rows).performClick();
        ((EditText) page.findViewById(R.id.etphone1)).setText("0571-1");
        ((EditText) page.findViewById(R.id.etSuggest)).setText("slow start");
        page.findViewById(R.id.btnsubmit).performClick();
        File sent = new File(server.getPutDir(), "put");
        long end = System.currentTimeMillis() + 15000;
        // list() returns null until the folder exists; the assertion inside the loop fails the
        // test once 15 s have passed.
        while (sent.list() == null || sent.list().length == 0) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        // The phone number and the text are sent joined, with no separator.
        assertTrue(new String(Files.readAllBytes(sent.listFiles()[0].toPath())).contains("0571-1slow start"));
        rows.getAdapter().getView(2, null, rows).performClick();
        // Row 2 swaps in the about page.
        assertNotNull(page.findViewById(R.id.ver_values_tv)); // about

        main.findViewById(R.id.exit_btn).performClick();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming exit leads back to the pad login screen.
        assertEquals(LoginPadActivity.class.getName(), next().getComponent().getClassName());
    }
}
