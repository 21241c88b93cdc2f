/*
 * Frame layout that gives each added child its own auto-fit helper, configured from attributes
 * read once at construction.
 */
package com.talletia.mspice.view.autofit;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.drawables.StyleableIds;

import java.util.WeakHashMap;

public class AutofitLayout extends FrameLayout {
    /**
     * Maps each child view to its helper, keyed weakly by view, for lookup by index or by view.
     */
    private WeakHashMap<View, AutofitHelper> childHelpers = new WeakHashMap<>();
    private boolean autofitEnabled;

    private float maxTextSize;
    private float sizeRatio;

    public AutofitLayout(Context context) {
        super(context);

        readAttributes(context, null, 0);
    }

    public AutofitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs, 0);
    }

    public AutofitLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Without attributes, or when an attribute is absent, the size and the ratio hold -1. addView
     * treats that as unset, because it applies only values above zero. Autofit defaults to
     * enabled.
     */
    private void readAttributes(Context context, AttributeSet attrs, int style) {
        boolean enabled;
        float ratio;
        int maxSize;

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.ToolbarAttrs, style, 0);
            enabled = ta.getBoolean(2, true);

            maxSize = ta.getDimensionPixelSize(0, -1);
            ratio = ta.getFloat(1, -1);
            ta.recycle();
        } else {
            enabled = true;
            ratio = -1f;
            maxSize = -1;
        }

        autofitEnabled = enabled;
        maxTextSize = maxSize;
        sizeRatio = ratio;
    }

    public AutofitHelper getHelperAt(int index) {
        return childHelpers.get(getChildAt(index));
    }

    public AutofitHelper getHelper(TextView textview) {
        return childHelpers.get(textview);
    }

    /**
     * The other ViewGroup addView overloads end here, so every child, including inflated ones,
     * gets a helper. Each child must be a TextView, or the cast throws ClassCastException.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);

        TextView textview = (TextView)child;
        AutofitHelper helper = AutofitHelper.create(textview)
                .setEnabled(autofitEnabled);

        // The float at attribute index 1 becomes the helper's precision, and the pixel dimension
        // at index 0 becomes its minimum text size.
        if (sizeRatio > 0) {
            helper.setPrecision(sizeRatio);
        }

        if (maxTextSize > 0) {
            helper.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
        }

        childHelpers.put(textview, helper);
    }
}
