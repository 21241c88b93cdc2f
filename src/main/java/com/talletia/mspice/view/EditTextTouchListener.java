/*
 * Touch handler that marks the wrapped field selected and calls its callback's onHide when a
 * callback is set.
 */
package com.talletia.mspice.view;

import android.view.MotionEvent;
import android.view.View;

class EditTextTouchListener implements View.OnTouchListener {
    final MyEditTextView editText;

    EditTextTouchListener(MyEditTextView view) {
        this.editText = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        editText.selected = true;
        if (editText.callback != null) {
            editText.callback.onHide(v);
        }
        // Returning false leaves the event unconsumed, so the view still handles the touch itself.
        return false;
    }
}
