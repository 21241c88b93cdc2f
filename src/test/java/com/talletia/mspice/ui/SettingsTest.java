/*
 * Drives the settings screens reached from the main screen, the login screen and the gesture
 * verification screen under Robolectric. It taps list rows and reads which activity each tap
 * starts from the application shadow's started-activity queue. That queue, and the dialog and
 * toast records, are shared across the whole application, so each step takes or clears its entry
 * before the next assertion reads one. The feedback tests send the upload either to the inherited
 * server or to local listeners bound to the default connection port.
 */
package com.talletia.mspice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talletia.mspice.AppSettings;
import com.talletia.mspice.AscriptionManager;
import com.talletia.mspice.Looper2;
import com.talletia.mspice.view.PasswordDialog;
import com.drasano.bVNC.ConnectionBean;
import com.sun.net.httpserver.HttpServer;
import com.zhejiang.mobile.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

/** The settings of the main screen and of the login screen, through their rows. */
public class SettingsTest extends LauncherTestBase {

    /**
     * The one Robolectric application; its shadow keeps the queue of started activities that
     * tapRow and the tests read.
     */
    private static final Application APP = RuntimeEnvironment.getApplication();

    /** Taps row i of a settings list and returns the screen it starts. */
    private static Intent tapRow(Activity screen, int listId, int i) {
        ListView list = (ListView) screen.findViewById(listId);
        // With a null convertView the adapter inflates a fresh row; the throwaway FrameLayout is
        // only its parent for layout parameters, so the row is never attached to the list.
        View row = list.getAdapter().getView(i, null, new FrameLayout(screen));
        // Because the row is detached, only a click listener set on the row view itself fires; a
        // list item-click listener would not be reached this way.
        row.performClick();
        // Yields null when the click started nothing, and removes the intent it returns from the
        // queue.
        return shadowOf(APP).getNextStartedActivity();
    }

    private static String screenOf(Intent intent) {
        // An implicit intent has no component and would throw here, so use this only on intents
        // that name an activity class.
        return intent.getComponent().getClassName();
    }

    @Test
    public void mainScreenSettingsHelpAboutAndLogout() throws Exception {
        MainActivity main = MainScreenTest.openMain();
        // Drops whatever opening the main screen started, so the next queue read returns only what
        // the taps start.
        shadowOf(APP).clearNextStartedActivities();
        main.findViewById(R.id.config_ll).performClick();
        // The settings header shows the logged-in account; of the two rows, help is row 0 and
        // about is row 1.
        assertEquals("alice", ((TextView) main.findViewById(R.id.setting_tv)).getText().toString());
        assertEquals(2, ((ListView) main.findViewById(R.id.setting_fragment_listview)).getCount());

        // help: the page shipped in assets, in the device's language
        HelpWebViewActivity help = open(HelpWebViewActivity.class, tapRow(main, R.id.setting_fragment_listview, 0));
        String page = shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl();
        // Robolectric runs in an English locale by default, which is why the en page is the one
        // loaded.
        assertEquals("file:///android_asset/help/help_en.html", page);
        // The relative path resolves against the test's working directory, so this checks that the
        // page exists in the module's assets.
        assertTrue(new File("src/main/assets/help/help_en.html").exists());

        // about: the version, and the update page when the server names a newer one
        AboutUsActivity about = open(AboutUsActivity.class, tapRow(main, R.id.setting_fragment_listview, 1));
        assertEquals("1.0", ((TextView) about.findViewById(R.id.ver_values_tv)).getText().toString());
        // The version check answers asynchronously, so the test waits for the button to become
        // clickable before pressing it.
        Looper2.idleUntil(() -> about.updateButton.isClickable());
        about.updateButton.performClick();
        Intent update = shadowOf(APP).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        // The update is opened as a VIEW intent on the address held in config_app_update_addr.
        assertEquals(about.getString(R.string.config_app_update_addr), update.getDataString());

        // log out (also the back key's question): asks first, then closes the screens and goes back to the login
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The back key's confirmation is dismissed so that the logout button's own dialog becomes
        // the latest one read next.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        main.findViewById(R.id.login_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The work that follows the positive button is posted to the main looper, so it only runs
        // once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), screenOf(shadowOf(APP).getNextStartedActivity()));
    }

    @Test
    public void loginScreenSettingsSecurityAndFeedback() throws Exception {
        AppSettings.saveVpnIraiAndId("", "127.0.0.1", "local");
        // a first login stores the account (the gesture setup follows it)
        LoginActivity first = openLogin();
        submit(first, "alice", "alice123");
        // Takes the screen that the first login starts off the queue, so later reads see only what
        // the settings taps start.
        nextScreen(first);
        LoginActivity login = openLogin();
        login.findViewById(R.id.setting_tv).performClick();
        SettingActivity settings = open(SettingActivity.class, shadowOf(APP).getNextStartedActivity());
        // The login-side settings list has four rows: security is row 0 and feedback is row 2.
        assertEquals(4, ((ListView) settings.findViewById(R.id.context_list)).getCount());

        // security: the gesture switch, and a new gesture only behind the account's password
        SecurityActivity security = open(SecurityActivity.class, tapRow(settings, R.id.context_list, 0));
        ListView rows = (ListView) security.findViewById(R.id.context_list);
        // While the gesture is on there are five rows; switching it off drops the reset row, so
        // the count goes 5 to 4 and back to 5.
        assertEquals(5, rows.getCount());
        // Row 3 holds the switch; clicking it writes the setting to AppSettings and changes the
        // list's row count at once.
        View gesture = rows.getAdapter().getView(3, null, rows).findViewById(R.id.gesture_switch_btn);
        gesture.performClick();
        assertFalse(AppSettings.isGestureOpen());
        assertEquals(4, rows.getCount());
        gesture.performClick();
        assertTrue(AppSettings.isGestureOpen());
        assertEquals(5, rows.getCount());

        // Row 4 is the reset-gesture row, which exists only while the gesture is on.
        rows.getAdapter().getView(4, null, rows).performClick();
        PasswordDialog dialog = (PasswordDialog) ShadowDialog.getLatestDialog();
        dialog.getPasswordEdit().setText("wrong");
        dialog.findViewById(R.id.ok_bt).performClick();
        assertEquals("密码错误，请确认后重新输入。", ShadowToast.getTextOfLatestToast());
        // A wrong password leaves the dialog open for another try.
        assertTrue(dialog.isShowing());
        dialog.getPasswordEdit().setText("alice123");
        dialog.findViewById(R.id.ok_bt).performClick();
        Intent reset = shadowOf(APP).getNextStartedActivity();
        assertEquals(GestureEditActivity.class.getName(), screenOf(reset));
        // The right password starts the gesture editor in reset mode, with isResetGestureCode
        // true.
        assertTrue(reset.getBooleanExtra("isResetGestureCode", false));

        // the server address row leads to the address chooser
        assertEquals(AddressIpZJActivity.class.getName(), screenOf(tapRow(security, R.id.context_list, 1)));

        // feedback: an empty text is not sent; a text reaches the server
        server.setPutDir(Files.createTempDirectory("puts").toFile());
        // Feedback is row 2 of the settings list, not of the security list.
        SuggestActivity suggest = open(SuggestActivity.class, tapRow(settings, R.id.context_list, 2));
        suggest.findViewById(R.id.btnsubmit).performClick();
        // An empty text sends no request, so there is no event to wait for; a fixed pause has to
        // do before checking that no put folder was written.
        Thread.sleep(500);
        assertFalse(new File(server.getPutDir(), "put").exists());
        ((EditText) suggest.findViewById(R.id.etSuggest)).setText("Desktop starts slowly");
        suggest.findViewById(R.id.btnsubmit).performClick();
        // The feedback screen finishes once the upload succeeds, so its finishing marks the end of
        // the request.
        Looper2.idleUntil(() -> suggest.isFinishing());
        File[] kept = new File(server.getPutDir(), "put").listFiles();
        // The stored file name begins with the account name followed by an underscore.
        assertTrue(kept[0].getName().startsWith("alice_"));
        assertTrue(new String(Files.readAllBytes(kept[0].toPath()), "UTF-8").contains("Desktop starts slowly"));

        // back from the settings: to the login, as the gesture is not set yet
        settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // With no gesture set, back from settings returns to the login screen;
        // gestureScreenSettingsAndBack shows the other case, where it returns to verification.
        assertEquals(LoginActivity.class.getName(), screenOf(shadowOf(APP).getNextStartedActivity()));
    }

    @Test
    public void feedbackThatNoServerKeepsEndsInAnError() throws Exception {
        // Stops the inherited server so that its port is free for the two failing listeners below.
        server.stop();
        // the feedback address answers with a server error
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", ConnectionBean.DEFAULT_PORT), 0);
        failing.createContext("/", ex -> {
            // The whole body is read before the reply, so the upload finishes; a length of -1
            // sends the 500 with no body.
            ex.getRequestBody().readAllBytes();
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        failing.start();
        sendFeedbackUntilAnError();
        // stop(0) closes the server at once, freeing the port for the silent socket.
        failing.stop(0);
        // the feedback address takes the connection and the request, and never answers
        try (ServerSocket silent = new ServerSocket(ConnectionBean.DEFAULT_PORT, 50, InetAddress.getByName("127.0.0.1"))) {
            sendFeedbackUntilAnError();
        }
    }

    /** Sends a feedback and waits for the error dialog, with the progress dialog gone. */
    private static void sendFeedbackUntilAnError() throws Exception {
        // Remembers the latest alert dialog, so that the wait below can tell a new dialog from one
        // left by an earlier call.
        final Dialog before = ShadowAlertDialog.getLatestAlertDialog();
        SuggestActivity suggest = open(SuggestActivity.class, new Intent(APP, SuggestActivity.class));
        ((EditText) suggest.findViewById(R.id.etSuggest)).setText("Desktop starts slowly");
        suggest.findViewById(R.id.btnsubmit).performClick();
        // ProgressDialog is itself an AlertDialog, so the wait also passes over it and stops only
        // at the error dialog.
        Looper2.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        // Both kinds of failure, the 500 and the silent server, end in the same vm_netspeed_no
        // message.
        assertEquals(suggest.getString(R.string.vm_netspeed_no),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Unlike a successful upload, a failure leaves the screen open.
        assertFalse(suggest.isFinishing());
        // No progress dialog may still be showing once the error is shown.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing() && shown instanceof ProgressDialog);
        }
    }

    @Test
    public void gestureScreenSettingsAndBack() throws Exception {
        AppSettings.saveVpnIraiAndId("", "127.0.0.1", "local");
        LoginActivity login = openLogin();
        submit(login, "alice", "alice123");
        nextScreen(login);
        // the gesture as its setup screen saves it
        new AscriptionManager().setValue("alice", "local", "1236");
        // Together with the gesture stored just above for the account and the id local, this makes
        // the next launch route to verification.
        AppSettings.setGestureOpen(true);

        GestureVerifyActivity verify = open(GestureVerifyActivity.class, nextScreen(launch()));
        verify.findViewById(R.id.text_setting).performClick();
        SettingActivity settings = open(SettingActivity.class, shadowOf(APP).getNextStartedActivity());
        settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Settings opened from verification return to verification and finish themselves.
        assertEquals(GestureVerifyActivity.class.getName(), screenOf(shadowOf(APP).getNextStartedActivity()));
        assertTrue(settings.isFinishing());
    }
}
