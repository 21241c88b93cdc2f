/*
 * Checks that the crash handler, once initialised, becomes the default uncaught-exception handler
 * and that its private handling step writes a single crash log under external storage. The app
 * context, mounted storage and stored user name are all set before the handler runs, since the
 * asserted folder and the file name prefix come from them.
 */
package com.talletia.mspice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import com.talletia.mspice.util.AppContext;
import com.zhejiang.mobile.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

/** The crash handler writes the crash log (its kill of the process is not run here). */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class CrashHandlerTest {

    @Test
    public void writesCrashLog() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppConfig config = new AppConfig();
        config.setBaseUrl(config.getAppSimpleName());
        config.getConfigStore().putString(AppConfig.IRAI_NAME_KEY, "alice");
        config.getConfigStore().commit();

        CrashHandler handler = CrashHandler.getInstance();
        handler.init(RuntimeEnvironment.getApplication());
        // init installs the handler as the process-wide default, the one the runtime calls for any
        // uncaught exception.
        assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());

        // handleException is private, so it is reached by reflection instead of by throwing, and
        // only its logging step runs.
        Method handle = CrashHandler.class.getDeclaredMethod("handleException", Throwable.class);
        handle.setAccessible(true);
        Object handled = handle.invoke(handler, new IllegalStateException("boom", new RuntimeException("cause")));
        assertEquals(Boolean.TRUE, handled);
        // A null throwable returns false, and the file count below shows that it writes no second
        // log.
        assertEquals(Boolean.FALSE, handle.invoke(handler, (Throwable) null));

        File[] logs = new File(Environment.getExternalStorageDirectory(), "bVNCLog").listFiles();
        // Exactly one file, the one from the IllegalStateException call.
        assertEquals(1, logs.length);
        assertTrue(logs[0].getName().startsWith("crash_alice_"));
        String text = new String(Files.readAllBytes(logs[0].toPath()));
        // The log must hold both the version line and the stack trace with the cause's message.
        assertTrue(text.contains("versionName="));
        assertTrue(text.contains("IllegalStateException: boom"));
        assertTrue(text.contains("RuntimeException: cause"));
    }
}
