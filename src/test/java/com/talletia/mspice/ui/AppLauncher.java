package com.talletia.mspice.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.talletia.mspice.AppSettings;
import com.talletia.mspice.Looper2;
import com.talletia.mspice.NetCheckManager;
import com.talletia.mspice.data.ConnectionDao;
import com.talletia.mspice.util.AppContext;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Starts the app's screens as Android would: IraiService bound for every screen, intents followed. */
final class AppLauncher {

    /**
     * Each test is a fresh start of the app: the singletons that a process would lose (app context,
     * settings cache, saved-connection store, network check) are dropped, as the test's Application
     * is new.
     */
    static void freshProcess() {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        ReflectionHelpers.setStaticField(AppSettings.class, "cachedConfig", null);
        ReflectionHelpers.setStaticField(ConnectionDao.class, "instance", null);
        ReflectionHelpers.setStaticField(NetCheckManager.class, "instance", null);
        ReflectionHelpers.setStaticField(NetCheckManager.class, "startCount", 0);
    }

    /** Makes bindService hand every screen the one IraiService, as the system would. */
    static IraiService bindIraiService() {
        Application app = RuntimeEnvironment.getApplication();
        IraiService service = Robolectric.setupService(IraiService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, IraiService.class), service.onBind(null));
        return service;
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
}
