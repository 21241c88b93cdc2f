package com.talletia.mspice.uipad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.talletia.mspice.AppSettings;
import com.talletia.mspice.Looper2;
import com.talletia.mspice.ui.LauncherTestBase;
import com.talletia.mspice.ui.WelcomeActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app started from its launcher on a tablet (screen size xlarge), with the centre chosen before:
 * the shipped local one (LAN, no VPN), whose management server is the stand-in.
 */
@Config(qualifiers = "xlarge-land")
public abstract class PadTestBase extends LauncherTestBase {

    @Before
    public void chooseCentre() {
        AppSettings.saveVpnIraiAndId("", "127.0.0.1", "local");
    }

    /** Waits for the next screen the app starts and returns its intent. */
    static Intent next() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        Looper2.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** From the launcher to the pad login screen, the name and password typed and login pressed. */
    static LoginPadActivity login(String name, String password) throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent i = next();
        assertEquals(LoginPadActivity.class.getName(), i.getComponent().getClassName());
        LoginPadActivity a = Robolectric.buildActivity(LoginPadActivity.class, i).setup().get();
        a.nameEdit.setText(name);
        a.passwordEdit.setText(password);
        a.loginGroup.performClick();
        return a;
    }
}
