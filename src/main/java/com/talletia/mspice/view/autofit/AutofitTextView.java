/*
 * TextView that resizes its own text through an AutofitHelper built from its attributes. Setters
 * for the line limit and the text size are forwarded to the helper. The other public methods
 * simply delegate to the helper, so they rely on initHelper having run.
 */
package com.talletia.mspice.view.autofit;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class AutofitTextView extends TextView implements TextSizeListener {
    private AutofitHelper helper;

    public AutofitTextView(Context context) {
        super(context);
        initHelper(context, null, 0);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper(context, attrs, 0);
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHelper(context, attrs, defStyle);
    }

    private void initHelper(Context context, AttributeSet attrs, int defStyle) {
        helper = AutofitHelper.create(this, attrs, defStyle)
                .addListener(this);
    }

    public AutofitHelper getHelper() {
        return helper;
    }

    /**
     * These overrides may run during the TextView constructor, before initHelper assigns helper,
     * so the null check skips forwarding then. Forwarding the line count is what lets a multi-line
     * view be resized, since the helper otherwise starts at -1 and leaves the view alone.
     */
    @Override
    public void setLines(int lines) {
        super.setLines(lines);

        if (helper != null) {
            helper.setMaxLines(lines);
        }
    }

    @Override
    public void setMaxLines(int max) {
        super.setMaxLines(max);

        if (helper != null) {
            helper.setMaxLines(max);
        }
    }

    /**
     * Records a size set by callers as the helper's default. The helper's own resize also comes
     * through here, but it is ignored while the helper is updating.
     */
    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);

        if (helper != null) {
            helper.onTextSizeChanged(unit, size);
        }
    }

    /**
     * Size changes reported by the helper need no action here.
     */
    @Override
    public void onSizeChanged(float oldTextSize, float newTextSize) {

    }

    /**
     * Takes a whole number of sp.
     */
    public void setMinTextSizeSp(int minSizeSp) {
        helper.setMinTextSize(TypedValue.COMPLEX_UNIT_SP, minSizeSp);
    }

    public void setMinTextSize(int unit, float minSize) {
        helper.setMinTextSize(unit, minSize);
    }

    public void setMaxTextSizeSp(float minSizeSp) {
        helper.setMaxTextSizeSp(minSizeSp);
    }

    public void setMaxTextSize(int unit, float minSize) {
        helper.setMaxTextSize(unit, minSize);
    }

    public void setAutofitEnabled(boolean enable) {
        helper.setEnabled(enable);
    }

    public boolean isAutofitEnabled() {
        return helper.isEnabled();
    }

    public void enableAutofit() {
        setAutofitEnabled(true);
    }

    public void setPrecision(float sizeRatio) {
        helper.setPrecision(sizeRatio);
    }

    public float getPrecision() {
        return helper.getPrecision();
    }

    public float getMinTextSize() {
        return helper.getMinTextSize();
    }

    public float getMaxTextSize() {
        return helper.getMaxTextSize();
    }
}
