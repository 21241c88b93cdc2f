package com.drasano.bVNC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.GridView;
import android.widget.TextView;

import com.talletia.mspice.bean.VmConnectInfo;
import com.talletia.mspice.data.KeyManager;
import com.talletia.mspice.ui.ExtraKeySettingActivity;
import com.talletia.mspice.ui.IraiService;
import com.talletia.mspice.util.AppContext;
import com.zhejiang.mobile.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The viewer stand-in started as IraiService starts it, against a desktop socket on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteCanvasActivityTest {
    /**
     * Listening socket the activity connects to; its port goes into the connect string.
     */
    ServerSocket desktop;
    /**
     * The accepted connection from the activity, set by open.
     */
    Socket session;
    BufferedReader lines;
    ActivityController<RemoteCanvasActivity> controller;

    @Before
    public void setUp() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        desktop = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        // accept then fails with a timeout after 10 seconds instead of hanging a test whose
        // activity never connects.
        desktop.setSoTimeout(10000);
    }

    @After
    public void tearDown() throws Exception {
        // Null if start never got as far as building the activity.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        desktop.close();
    }

    /** Fills the connection from the server's start reply as IraiService.onDeviceUpdated does, then starts the viewer. */
    RemoteCanvasActivity open(String remainTime) throws Exception {
        start(remainTime);
        session = desktop.accept();
        session.setSoTimeout(10000);
        lines = new BufferedReader(new InputStreamReader(session.getInputStream(), "UTF-8"));
        // The first line carries the key given with -k in the connect string, which shows the
        // activity used the reply's values.
        assertEquals("SESSION s3ss10n", lines.readLine());
        return controller.get();
    }

    void start(String remainTime) {
        VmConnectInfo reply = new VmConnectInfo();
        // Host and port are those of desktop, so the activity's connection arrives at the accept
        // in open.
        reply.setConnectStr("-h 127.0.0.1 -p " + desktop.getLocalPort() + " -k s3ss10n --guest-domain office.local --remaintime " + remainTime);
        ConnectionBean connection = new ConnectionBean();
        connection.setSpiceIp(reply.getIp());
        connection.setSpicePort(reply.getPort());
        connection.setSpiceDomain(reply.getDomain());
        connection.setSessionKey(reply.getSessionKey());
        connection.setRemainTime(reply.getRemainTime());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemoteCanvasActivity.class);
        intent.putExtra("com.drasano.bVNC.CONNECTION", connection.Gen_getValues());
        // The shown window has the input focus, as on a device.
        controller = Robolectric.buildActivity(RemoteCanvasActivity.class, intent).setup().windowFocusChanged(true);
    }

    /** Waits for the dialog that ConnectThread or the connection's end puts up. */
    AlertDialog awaitMessage(RemoteCanvasActivity activity) throws Exception {
        // Up to 200 rounds of 20 ms, about 4 seconds, each idling the main looper so a dialog
        // posted from another thread gets shown.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            // Any latest dialog other than the progress dialog is taken as the message; null is
            // returned when none came in time.
            if (ShadowDialog.getLatestDialog() != activity.canvas.progressDialog) {
                return (AlertDialog) ShadowDialog.getLatestDialog();
            }
        }
        return null;
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event is recycled after dispatch, since obtain takes it from a shared pool.
        event.recycle();
    }

    /** Shows the extra keys with the toolbar's toggle and presses the one at the position. */
    static void pressExtraKey(RemoteCanvasActivity activity, int position) {
        // The toggle is touched only while extraKeysVisible is false; idling then lets the
        // toggle's posted work run before the grid is read.
        if (!activity.extraKeysVisible) {
            touch(activity.extraKeysToggle, MotionEvent.ACTION_DOWN, 1, 1);
            touch(activity.extraKeysToggle, MotionEvent.ACTION_UP, 1, 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View key = activity.extraKeysGrid.getChildAt(position);
        // getChildAt counts the grid's child views, and the touch goes to that child's centre in
        // grid coordinates, e.g. left 120 and width 60 give x 150.
        float x = key.getLeft() + key.getWidth() / 2f, y = key.getTop() + key.getHeight() / 2f;
        touch(activity.extraKeysGrid, MotionEvent.ACTION_DOWN, x, y);
        touch(activity.extraKeysGrid, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void connectsToTheDesktopOfTheReply() throws Exception {
        RemoteCanvasActivity activity = open("480");
        assertEquals("127.0.0.1", session.getInetAddress().getHostAddress());
        // Polls up to 100 times at 20 ms, about 2 seconds, for the canvas to report connected.
        for (int i = 0; i < 100 && !activity.canvas.connected; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.canvas.connected);
    }

    @Test
    public void tapArrowKeyAndExtraKeyReachTheConnection() throws Exception {
        RemoteCanvasActivity activity = open("480");
        touch(activity.canvas, MotionEvent.ACTION_DOWN, 50, 60);
        touch(activity.canvas, MotionEvent.ACTION_UP, 52, 61);
        // Both lines carry the down point 50,60, with 1 for the press and 0 for the release; the
        // small move on lift is not sent.
        assertEquals("POINTER 50 60 1", lines.readLine());
        assertEquals("POINTER 50 60 0", lines.readLine());

        touch(activity.upKeyButton, MotionEvent.ACTION_DOWN, 1, 1);
        touch(activity.upKeyButton, MotionEvent.ACTION_UP, 1, 1);
        // The arrow button sends its key code with 1 on press and 0 on release, the same format as
        // the extra keys below.
        assertEquals("KEY " + KeyEvent.KEYCODE_DPAD_UP + " 1", lines.readLine());
        assertEquals("KEY " + KeyEvent.KEYCODE_DPAD_UP + " 0", lines.readLine());

        // The first saved extra key by default is Esc.
        pressExtraKey(activity, 0);
        assertEquals("KEY " + KeyEvent.KEYCODE_ESCAPE + " 1", lines.readLine());
        assertEquals("KEY " + KeyEvent.KEYCODE_ESCAPE + " 0", lines.readLine());
    }

    @Test
    public void swipeHeldPastTheLongPressDelayPressesNoButton() throws Exception {
        RemoteCanvasActivity activity = open("480");
        touch(activity.canvas, MotionEvent.ACTION_DOWN, 50, 60);
        // more than 40 to the right only: the swipe's tag point, and the pending long press is dropped
        touch(activity.canvas, MotionEvent.ACTION_MOVE, 100, 60);
        // The move sends the new point with 0, so no button is held.
        assertEquals("POINTER 100 60 0", lines.readLine());
        // Looper time runs 400 ms with the finger still down; had a long press fired, its button
        // line would be read next instead of the later tap's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        touch(activity.canvas, MotionEvent.ACTION_UP, 100, 60);
        // the next line is a later tap's
        touch(activity.canvas, MotionEvent.ACTION_DOWN, 30, 40);
        touch(activity.canvas, MotionEvent.ACTION_UP, 30, 40);
        assertEquals("POINTER 30 40 1", lines.readLine());
    }

    @Test
    public void keyTypedOnTheSoftKeyboardReachesTheDesktop() throws Exception {
        RemoteCanvasActivity activity = open("480");
        touch(activity.keyboardButton, MotionEvent.ACTION_DOWN, 1, 1);
        touch(activity.keyboardButton, MotionEvent.ACTION_UP, 1, 1);
        // The keyboard button gives the canvas the focus, and the input connection below is the
        // canvas's own.
        assertTrue(activity.canvas.isFocused());
        // The keyboard's connection to the focused canvas; a TYPE_NULL editor gets key events.
        InputConnection input = activity.canvas.onCreateInputConnection(new EditorInfo());
        input.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_Q));
        input.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_Q));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("KEY " + KeyEvent.KEYCODE_Q + " 1", lines.readLine());
        assertEquals("KEY " + KeyEvent.KEYCODE_Q + " 0", lines.readLine());
    }

    @Test
    public void etcKeyOpensTheKeySettingsWhoseChoiceTheGridThenShows() throws Exception {
        RemoteCanvasActivity activity = open("480");
        // Seven keys by default, then ETC.
        pressExtraKey(activity, 7);
        // The ETC press starts the key settings screen; getNextStartedActivity returns that intent
        // without running it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExtraKeySettingActivity.class.getName(), started.getComponent().getClassName());
        // Paused while the settings screen is in front; the resume below comes before the grid is
        // checked for the new choice.
        controller.pause();
        // IraiService, which started the viewer, is bound by the settings screen too.
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric hands this binder to any bindService call for IraiService.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, IraiService.class),
                Robolectric.setupService(IraiService.class).onBind(null));
        ExtraKeySettingActivity settings = Robolectric.buildActivity(ExtraKeySettingActivity.class, started).setup().get();
        GridView keys = settings.findViewById(R.id.function_key_show);
        // Esc (4th of all keys) off, F5 (31st) on: seven again.
        keys.performItemClick(null, KeyManager.KEY_ESC - 1, 0);
        keys.performItemClick(null, KeyManager.KEY_F5 - 1, 0);
        settings.findViewById(R.id.function_setting_ok_bt).performClick();
        // Pressing OK finishes the settings screen.
        assertTrue(settings.isFinishing());
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // With Esc removed and F5 added, F5 is the seventh key at child 6, Copy comes first and
        // ETC stays at item 7.
        View f5 = activity.extraKeysGrid.getChildAt(6);
        assertEquals("F5", ((TextView) f5.findViewById(R.id.view_extra_key_title)).getText().toString());
        assertEquals(KeyManager.KEY_COPY, activity.extraKeysAdapter.getItem(0).index);
        assertEquals(KeyManager.KEY_ETC, activity.extraKeysAdapter.getItem(7).index);
    }

    @Test
    public void endsWhenTheDesktopCloses() throws Exception {
        RemoteCanvasActivity activity = open("480");
        // Closing the accepted socket ends the session from the desktop side.
        session.close();
        AlertDialog dialog = awaitMessage(activity);
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.error_connection_interrupted),
                shadowOf(dialog).getMessage().toString());
        // Confirming the message finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saysWhyTheDesktopCouldNotBeReached() throws Exception {
        // With the listening socket closed before start, the activity's connect attempt fails and
        // no accept is needed.
        desktop.close();
        start("480");
        AlertDialog dialog = awaitMessage(controller.get());
        assertNotNull(dialog);
        // Only the start of the message is compared, so whatever follows the failed-connection
        // text is not checked.
        assertTrue(shadowOf(dialog).getMessage().toString()
                .startsWith(controller.get().getString(R.string.error_connection_failed)));
    }

    @Test
    public void endsWhenTheRemainTimeRunsOut() throws Exception {
        // With remaintime 2 the activity must still be open after 59 s and finishing after 121 s
        // in all, which brackets the 120 s of two minutes.
        RemoteCanvasActivity activity = open("2");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertTrue(!activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        assertTrue(activity.isFinishing());
    }
}
