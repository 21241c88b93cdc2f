/*
 * A RelativeLayout made enabled, clickable and focusable when built from XML; its public keyText
 * and container fields start null for callers to assign.
 */
package com.talletia.mspice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.talletia.mspice.view.autofit.AutofitTextView;

public class ExtraKeySettingView extends RelativeLayout {
    private static final String TAG = ExtraKeySettingView.class.getSimpleName();
    private Context context = null;
    public AutofitTextView keyText = null;
    public RelativeLayout container = null;

    /**
     * Built in code, the view skips init() and keeps the platform's default clickable and
     * focusable state.
     */
    public ExtraKeySettingView(Context context) {
        super(context);
        this.context = context;
    }

    public ExtraKeySettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        setEnabled(true);
        setClickable(true);
        setFocusable(true);
    }
}
