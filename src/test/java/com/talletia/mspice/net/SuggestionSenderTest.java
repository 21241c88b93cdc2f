package com.talletia.mspice.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.talletia.mspice.stub.ManagementServer;
import com.talletia.mspice.util.AppContext;
import com.zhejiang.mobile.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Feedback is PUT to the server stand-in, which keeps it as a file. */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class SuggestionSenderTest {

    @Test
    public void feedbackReachesTheServer() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        ManagementServer server = ManagementServer.start(8080);
        try {
            server.setPutDir(Files.createTempDirectory("puts").toFile());
            Activity activity = Robolectric.buildActivity(Activity.class).get();
            new SuggestionSender("alice", "Desktop starts slowly", "Pixel_7", activity, true).run();
            shadowOf(Looper.getMainLooper()).idle();
            File[] kept = new File(server.getPutDir(), "put").listFiles();
            assertEquals(1, kept.length);
            assertEquals(true, kept[0].getName().startsWith("alice_"));
            assertEquals("Desktop starts slowly__Pixel_7", new String(Files.readAllBytes(kept[0].toPath())));
            assertEquals("Thank you for your feedback.", ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }
}
