package com.talletia.mspice.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;

import com.drasano.bVNC.ConnectionBean;
import com.talletia.mspice.AppSettings;
import com.talletia.mspice.Looper2;
import com.talletia.mspice.NetCheckManager;
import com.talletia.mspice.data.ConnectionDao;
import com.talletia.mspice.stub.ManagementServer;
import com.talletia.mspice.util.AppContext;
import com.talletia.mspice.view.MyEditTextView;
import com.zhejiang.mobile.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app from its launcher as Android would, with the management-server stand-in on
 * 127.0.0.1 at the port the saved connection uses: IraiService bound for every screen, the
 * screens' intents followed.
 */
@RunWith(AppTestRunner.class)
public abstract class LauncherTestBase {

    protected ManagementServer server;

    @Before
    public void startApp() throws Exception {
        // Each test is a fresh start of the app: the singletons a new process would not have (app
        // context, settings cache, saved-connection store, network check) are dropped.
        AppContext.setContext(RuntimeEnvironment.getApplication());
        ReflectionHelpers.setStaticField(AppSettings.class, "cachedConfig", null);
        ReflectionHelpers.setStaticField(ConnectionDao.class, "instance", null);
        ReflectionHelpers.setStaticField(NetCheckManager.class, "instance", null);
        ReflectionHelpers.setStaticField(NetCheckManager.class, "startCount", 0);
        server = ManagementServer.start(ConnectionBean.DEFAULT_PORT);
        // bindService hands every screen the one IraiService, as the system would
        Application app = RuntimeEnvironment.getApplication();
        IraiService service = Robolectric.setupService(IraiService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, IraiService.class), service.onBind(null));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The launcher's intent, as the home screen sends it. */
    static Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), WelcomeActivity.class.getName());
        return Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
    }

    /** Waits for the next screen that activity starts and returns its intent. */
    static Intent nextScreen(final Activity activity) throws Exception {
        Looper2.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the screen an intent names, with that intent. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The login screen the launcher leads to, once it knows the network type. */
    static LoginActivity openLogin() throws Exception {
        final LoginActivity login = open(LoginActivity.class, nextScreen(launch()));
        Looper2.idleUntil(() -> login.getNetworkType() != null);
        return login;
    }

    static void type(MyEditTextView field, String text) {
        ((EditText) field.getChildAt(1)).setText(text);
    }

    /** Types name and password and presses the login button. */
    static void submit(LoginActivity login, String name, String password) {
        type(login.nameEdit, name);
        type(login.passwordEdit, password);
        login.loginButton.performClick();
    }
}
