/*
 * Builds two desktop cards, marks the second as the default and turns fast mode on for it, then
 * inflates both rows. It checks the check mark's visibility, the fast button images and the stored
 * fast flag. The fast flag lives in the config store under a key built from the user name stored
 * as irai_name and the card position, so the user is stored before the adapter toggles it. Last,
 * it clicks the second card's open button and expects the listener to receive that position.
 */
package com.talletia.mspice.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.talletia.mspice.AppConfig;
import com.talletia.mspice.bean.DesktopItem;
import com.talletia.mspice.bean.DesktopListResponse;
import com.talletia.mspice.util.AppContext;
import com.zhejiang.mobile.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Desktop cards: the default desktop's check mark, fast mode per user and position, the open button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DesktopAdapter2Test {

    @Test
    public void cardsShowDefaultAndFastModeAndReportOpen() {
        Context context = RuntimeEnvironment.getApplication();
        AppContext.setContext(context);
        AppConfig config = new AppConfig();
        config.setBaseUrl(config.getAppSimpleName());
        config.getConfigStore().putString("irai_name", "alice");
        config.getConfigStore().commit();

        // Collects the positions passed to onGoClick; the other three callbacks are not exercised.
        final List<Integer> opened = new ArrayList<Integer>();
        DesktopAdapter2 adapter = new DesktopAdapter2(context, new OnItemActionListener() {
            public void onRestartClick(int i) { }
            public void onFastClick(int i) { }
            public void onGoClick(int i) { opened.add(i); }
            public void onDefaultClick(int i) { }
        });
        DesktopListResponse list = new DesktopListResponse();
        DesktopItem win7 = new DesktopItem(list);
        win7.setVdName("office");
        win7.setOsInfo(2);
        DesktopItem linux = new DesktopItem(list);
        linux.setVdName("build");
        linux.setOsInfo(5);
        adapter.setItems(Arrays.asList(win7, linux));
        // Index 1 is the default desktop, so only the second card shows the check mark.
        adapter.setSelectedIndex(1);
        // toggleFast(1) writes fast_alice1 as true: the prefix fast, the user alice, then position
        // 1.
        adapter.toggleFast(1);

        FrameLayout parent = new FrameLayout(context);
        View first = adapter.getView(0, null, parent);
        View second = adapter.getView(1, null, parent);

        assertEquals(View.GONE, first.findViewById(R.id.desktop_default_icon_rl).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.desktop_default_icon_rl).getVisibility());
        assertTrue(config.getConfigStore().getBoolean("fast_alice1", false));
        // The image goes against the mode: card 1, in fast mode, shows desktop_slow_btn, while
        // card 0 shows desktop_fast_btn.
        assertEquals(R.drawable.desktop_slow_btn,
                shadowOf(second.findViewById(R.id.desktop_fast_iv).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.desktop_fast_btn,
                shadowOf(first.findViewById(R.id.desktop_fast_iv).getBackground()).getCreatedFromResId());

        // Clicking the second card's go button must report position 1 and nothing else.
        second.findViewById(R.id.desktop_go_iv).performClick();
        assertEquals(Arrays.asList(1), opened);
    }
}
