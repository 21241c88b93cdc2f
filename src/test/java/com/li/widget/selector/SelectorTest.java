/*
 * Checks the selector widgets STextView, SLinearLayout and SImageView under Robolectric, using
 * attribute sets built in code. A bar of two STextViews is switched on and back by index, and
 * their text colours are compared with the icon_at and icon_nomal resource colours. Widgets with
 * no selector attributes, or made in code, must look the same after toOn and toNoraml. The last
 * test reads StyleableIds.ListAttrs by fixed indexes, which pins the order of its attributes.
 */
package com.li.widget.selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import com.app.drawables.StyleableIds;
import com.zhejiang.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The widgets read their attrs through the hand-written com.li.widget.R, whose ids res/values/public.xml pins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SelectorTest {

    /**
     * One application context builds the widgets and also resolves the expected colours.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private STextView tab() {
        // Both colours are given as resource references, so the widget has to resolve them to
        // colour values itself.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.coloron, "@color/icon_at")
                .addAttribute(R.attr.colornormal, "@color/icon_nomal")
                .build();
        return new STextView(context, attrs);
    }

    @Test
    public void tabBarLightsOnlyTheChosenTab() {
        SLinearLayout bar = new SLinearLayout(context);
        STextView first = tab();
        STextView second = tab();
        bar.addView(first);
        bar.addView(second);

        // toOn(1) addresses the second child because indexes start at 0. The first child must stay
        // at the normal colour.
        bar.toOn(1);

        int on = context.getResources().getColor(R.color.icon_at);
        int normal = context.getResources().getColor(R.color.icon_nomal);
        assertEquals(on, second.getCurrentTextColor());
        assertEquals(normal, first.getCurrentTextColor());

        // toNoraml(1) turns only that child back to the normal colour.
        bar.toNoraml(1);
        assertEquals(normal, second.getCurrentTextColor());
    }

    @Test
    public void textViewWithoutSelectorAttrsKeepsItsColour() {
        // The attribute set is empty, so neither colour attribute is present and toOn must leave
        // the default text colour alone.
        STextView plain = new STextView(context, Robolectric.buildAttributeSet().build());
        int before = plain.getCurrentTextColor();
        plain.toOn();
        assertEquals(before, plain.getCurrentTextColor());
    }

    @Test
    public void widgetsMadeInCodeToggleWithoutChangingTheirLook() {
        // The one-argument constructor passes no AttributeSet at all.
        STextView text = new STextView(context);
        int colour = text.getCurrentTextColor();
        text.toOn();
        text.toNoraml();
        assertEquals(colour, text.getCurrentTextColor());

        SImageView image = new SImageView(context);
        ColorDrawable background = new ColorDrawable(Color.RED);
        image.setBackground(background);
        image.toOn();
        image.toNoraml();
        // assertSame requires the very same drawable object, not just an equal one.
        assertSame(background, image.getBackground());
    }

    @Test
    public void styleableIdsReadByLiteralIndex() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.pb_label, "label")
                .addAttribute(R.attr.pb_max, "40")
                .build();
        // In ListAttrs, pb_label must sit at index 3 and pb_max at index 5. If index 5 read
        // nothing, getInteger would return its default of 100 instead of 40.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.ListAttrs);
        assertEquals("label", a.getString(3));
        assertEquals(40, a.getInteger(5, 100));
        a.recycle();
    }
}
