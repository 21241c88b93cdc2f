/*
 * Text watcher that calls AutofitHelper.autoSize after text edits.
 */
package com.talletia.mspice.view.autofit;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Fits the text again each time it changes.
 */
class AutofitTextWatcher implements TextWatcher {
    final AutofitHelper helper;

    AutofitTextWatcher(AutofitHelper helper) {
        this.helper = helper;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Refits in onTextChanged on every edit, including replacements that keep the length. The
        // before and after hooks stay empty.
        helper.autoSize();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
