/*
 * Places one gesture setting row in a section adapter, inflates it and clicks its switch twice.
 * Each click flips the stored appIsOpenGesture flag, starting from on because the item is built
 * with true, and passes the new state to the click listener as the view's tag. After each click
 * the flag is read with a default opposite to the expected value, so a missing key fails the
 * check.
 */
package com.talletia.mspice.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.talletia.mspice.AppConfig;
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

/** The security page's gesture row: its switch stores appIsOpenGesture and hands the new state on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GestureSettingItemTest {

    @Test
    public void switchTurnsGestureOffAndOn() {
        Context context = RuntimeEnvironment.getApplication();
        AppContext.setContext(context);
        final List<Object> states = new ArrayList<Object>();
        GestureSettingItem item = new GestureSettingItem(context, R.string.gesture_switch, R.drawable.icon_set,
                new View.OnClickListener() {
                    public void onClick(View v) { states.add(v.getTag()); }
                }, true);
        SectionAdapter adapter = new SectionAdapter();
        adapter.setItems(Arrays.<SettingItem>asList(item));
        View row = adapter.getView(0, null, new FrameLayout(context));
        View button = row.findViewById(R.id.gesture_switch_btn);
        AppConfig config = new AppConfig();
        // The config store is read only after the base URL is set.
        config.setBaseUrl(config.getAppSimpleName());

        button.performClick();
        assertFalse(config.getConfigStore().getBoolean("appIsOpenGesture", true));
        button.performClick();
        assertTrue(config.getConfigStore().getBoolean("appIsOpenGesture", false));
        // The tags arrive in click order: false after the first click, true after the second.
        assertEquals(Arrays.<Object>asList(Boolean.FALSE, Boolean.TRUE), states);
    }
}
