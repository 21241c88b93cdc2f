/*
 * Checks which first screen the launcher picks from the stored server and account data, and that
 * the version service started at launch opens the update screen. route launches again and reads
 * the class name of the first screen that is started.
 */
package com.talletia.mspice.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.talletia.mspice.AppSettings;
import com.talletia.mspice.Looper2;
import com.talletia.mspice.data.ConnectionDao;
import com.talletia.mspice.data.ConnectionInfo;
import com.talletia.mspice.service.VersionUpdataService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The launcher routes by what is stored, and its update check opens the update screen. */
public class StartTest extends LauncherTestBase {

    private String route() throws Exception {
        return nextScreen(launch()).getComponent().getClassName();
    }

    @Test
    public void noServerGoesToAddressSetupAndANewerVersionOpensTheUpdateScreen() throws Exception {
        assertEquals(AddressIpZJActivity.class.getName(), route());

        Application app = RuntimeEnvironment.getApplication();
        Intent service = shadowOf(app).getNextStartedService();
        // Other services may be started first, so the loop skips them; it would throw on a null
        // intent if the version service was never started.
        while (!service.getComponent().getClassName().equals(VersionUpdataService.class.getName())) {
            service = shadowOf(app).getNextStartedService();
        }
        // Robolectric does not run started services by itself, so the service is built and given a
        // start command here.
        Robolectric.buildService(VersionUpdataService.class, service).create().startCommand(0, 1);
        // Peeking waits for the update screen without taking its intent off the queue, so the next
        // line can still read it.
        Looper2.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(VersionUpdataActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverButNoGestureGoesToLoginAndAStoredGestureToVerification() throws Exception {
        // A stored id address alone is enough to route to the login.
        AppSettings.saveIdAddress("1");
        assertEquals(LoginActivity.class.getName(), route());

        AppSettings.saveIraiName("alice");
        ConnectionInfo info = new ConnectionInfo();
        info.setUserName("alice");
        info.setPassword("alice123");
        info.setIraiAddr("127.0.0.1");
        info.setIraiId("1");
        info.setGesturePassword("14789");
        ConnectionDao.getInstance().update(info);
        // A stored account that matches the saved name and has a gesture password routes to
        // verification.
        assertEquals(GestureVerifyActivity.class.getName(), route());
    }
}
