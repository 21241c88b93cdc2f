package com.talletia.mspice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talletia.mspice.adapter.item.AppItem;
import com.talletia.mspice.adapter.item.AppItemDownloadable;
import com.talletia.mspice.data.DownloadProgressHelper;
import com.talletia.mspice.stub.ManagementServer;
import com.talletia.mspice.ui.callback.DownloadHandler;
import com.talletia.mspice.util.AppContext;
import com.zhejiang.mobile.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The app list of the store stand-in, and one APK downloaded to storage with progress. */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class AppStoreManagerTest {

    @Test
    public void listsAppsAndDownloadsOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ManagementServer server = ManagementServer.start(8080);
        try {
            final List<ArrayList<AppItem>> lists = new ArrayList<ArrayList<AppItem>>();
            AppStoreManager.getInstance().setCallback(new DownloadHandler((what, items) -> lists.add(items)));
            AppStoreManager.getInstance().loadRemoteItemsAsync(1);
            Looper2.idleUntil(() -> !lists.isEmpty());
            // the three android apps of the store, none installed
            assertEquals(3, lists.get(0).size());

            Activity activity = Robolectric.buildActivity(Activity.class).get();
            final ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            bar.setTag("org.example.notes");
            final TextView text = new TextView(activity);
            DownloadProgressHelper progress = new DownloadProgressHelper();
            progress.setProgressBar(bar);
            progress.setTextView(text);
            AppItemDownloadable notes = (AppItemDownloadable) lists.get(0).get(0);
            notes.setProgress(progress);
            notes.execute();
            Looper2.idleUntil(() -> !AppStoreManager.getInstance().isDownloading("org.example.notes"));

            File apk = new File(AppStoreManager.STORE_DIR, "notes.apk");
            assertEquals(20480, apk.length());
            assertEquals(100, bar.getProgress());
            assertEquals("Download complete", text.getText().toString());
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(install.getData().toString().endsWith("notes.apk"));
        } finally {
            server.stop();
        }
    }
}
