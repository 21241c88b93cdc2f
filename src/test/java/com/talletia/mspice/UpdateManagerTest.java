package com.talletia.mspice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.talletia.mspice.stub.ManagementServer;
import com.talletia.mspice.util.AppContext;
import com.zhejiang.mobile.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The update check reads the update page of the server stand-in and compares it with the app's version. */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class UpdateManagerTest {

    @Test
    public void newerVersionOnTheUpdatePage() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        ManagementServer server = ManagementServer.start(8080);
        try {
            final List<Boolean> results = new ArrayList<Boolean>();
            Activity activity = Robolectric.buildActivity(Activity.class).get();
            UpdateManager.getInstance().checkUpdate(activity, new UpdateCallback() {
                public void onResult(boolean result) { results.add(result); }
            });
            Looper2.idleUntil(() -> !results.isEmpty());
            assertTrue(results.get(0));
            assertTrue(UpdateManager.getInstance().isUpdateAvailable());
            assertEquals("4.2.0", UpdateManager.getInstance().getUpdateInfo());
            assertEquals("Faster desktop start\nApp store downloads show progress",
                    UpdateManager.getInstance().getUpdateUrl());
        } finally {
            server.stop();
        }
    }
}
