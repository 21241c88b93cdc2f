/*
 * Builds a one-row app list holding a downloadable item, clicks the row's download button and then
 * redraws the row through the adapter, passing the old row back in. The redrawn row must keep the
 * in-progress state: the downloading label, a visible progress bar and no click listener. The
 * image loader is set up before the adapter is built.
 */
package com.talletia.mspice.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talletia.mspice.AppBootstrap;
import com.talletia.mspice.adapter.item.AppItem;
import com.talletia.mspice.adapter.item.AppItemDownloadable;
import com.talletia.mspice.bean.ServerBean;
import com.talletia.mspice.util.AppContext;
import com.zhejiang.mobile.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A row redrawn while its app downloads shows the downloading button, which takes no more clicks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppInfoAdapterTest {

    @Test
    public void rowRedrawnWhileDownloading() {
        Context context = RuntimeEnvironment.getApplication();
        AppContext.setContext(context);
        AppBootstrap.initImageLoader(context);
        AppInfoAdapter adapter = new AppInfoAdapter(context);
        ServerBean notes = new ServerBean();
        notes.setHostName("org.example.notes");
        // setMac carries the download URL for this item, and the address is left empty.
        notes.setAddress("");
        // nothing listens there: the download fails, but only after the row was redrawn
        notes.setMac("http://127.0.0.1:9/notes.apk");
        ArrayList<AppItem> items = new ArrayList<AppItem>();
        items.add(new AppItemDownloadable(notes));
        adapter.setData(items);
        FrameLayout parent = new FrameLayout(context);
        // With a null convertView the adapter inflates a new row.
        View row = adapter.getView(0, null, parent);
        TextView button = (TextView) row.findViewById(R.id.download_btn);
        button.performClick();
        // Passing row back as convertView redraws the same views, so button still refers to the
        // redrawn button.
        adapter.getView(0, row, parent);
        assertEquals(context.getString(R.string.scan_downloading_button), button.getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.progress_bar).getVisibility());
        // No click listener remains, so a further click cannot start a second download.
        assertFalse(button.hasOnClickListeners());
    }
}
