/*
 * Reads a bundled update page through the crawler's stream reader, parses it into a version and
 * release notes, and compares versions with the app's own. The second test feeds a page without
 * the markers the reader keeps: it yields an empty string, and the parser then gives null rather
 * than an empty bean.
 */
package com.talletia.mspice.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talletia.mspice.bean.VersionUpdateBean;
import com.talletia.mspice.parser.response.HtmlDetailParser;
import com.talletia.mspice.util.AppContext;
import com.talletia.mspice.util.AppInfo;
import com.zhejiang.mobile.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;

/** The update page read into version and notes, and compared with the app's version. */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class VersionCrawlerTest {

    @Test
    public void updatePageGivesVersionAndNotes() {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        String page = new VersionCrawler().readStream(getClass().getResourceAsStream("version.html"));
        HtmlDetailParser parser = new HtmlDetailParser();
        parser.setData(page);
        VersionUpdateBean update = parser.getParsedData();
        assertEquals("4.2.0", update.getVersionName());
        assertEquals("Faster desktop start\nApp store downloads show progress", update.getUpdateInfo());
        // the app's manifest version is 1.0
        assertTrue(AppInfo.isNewerVersion(update.getVersionName(), AppInfo.getAppVersionName()));
        assertFalse(AppInfo.isNewerVersion("0.9", AppInfo.getAppVersionName()));
    }

    @Test
    public void pageWithoutMarkersGivesNothing() {
        // The version is in the text, but without the markers the reader drops the whole line.
        String page = new VersionCrawler().readStream(new ByteArrayInputStream("<div> 4.2.0</div>\n".getBytes()));
        assertEquals("", page);
        HtmlDetailParser parser = new HtmlDetailParser();
        parser.setData(page);
        assertNull(parser.getParsedData());
    }
}
