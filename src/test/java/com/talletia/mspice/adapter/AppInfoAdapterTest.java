package com.talletia.mspice.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talletia.mspice.AppBootstrap;
import com.talletia.mspice.adapter.item.AppItem;
import com.talletia.mspice.adapter.item.AppItemDownloadable;
import com.talletia.mspice.adapter.item.AppItemSimple;
import com.talletia.mspice.bean.ServerBean;
import com.talletia.mspice.util.AppContext;
import com.zhejiang.mobile.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** App rows: installed apps show their version label; the download button goes from idle to downloading on a click. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppInfoAdapterTest {

    private static ServerBean app(String packageName) {
        ServerBean bean = new ServerBean();
        bean.setHostName(packageName);
        bean.setToken(packageName);
        bean.setAddress("");
        // nothing listens there: the download fails, but only after the row was redrawn
        bean.setMac("http://127.0.0.1:9/" + packageName + ".apk");
        return bean;
    }

    @Test
    public void rowsFollowInstallAndDownloadState() {
        Context context = RuntimeEnvironment.getApplication();
        AppContext.setContext(context);
        AppBootstrap.initImageLoader(context);
        AppInfoAdapter adapter = new AppInfoAdapter(context);
        ArrayList<AppItem> items = new ArrayList<AppItem>();
        items.add(new AppItemSimple(app("org.example.mail")));
        items.add(new AppItemDownloadable(app("org.example.notes")));
        adapter.setData(items);
        FrameLayout parent = new FrameLayout(context);

        View installed = adapter.getView(0, null, parent);
        assertEquals(View.VISIBLE, installed.findViewById(R.id.info_lastest_version).getVisibility());
        assertEquals(View.GONE, installed.findViewById(R.id.download_btn).getVisibility());
        assertEquals("org.example.mail", ((TextView) installed.findViewById(R.id.info_text)).getText().toString());

        View row = adapter.getView(1, null, parent);
        TextView button = (TextView) row.findViewById(R.id.download_btn);
        assertEquals(context.getString(R.string.update_dialog_Pbutton), button.getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.progress_bar).getVisibility());
        assertTrue(button.hasOnClickListeners());

        button.performClick();
        adapter.getView(1, row, parent);
        assertEquals(context.getString(R.string.scan_downloading_button), button.getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.progress_bar).getVisibility());
        assertFalse(button.hasOnClickListeners());
    }
}
