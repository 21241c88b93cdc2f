package com.drasano.bVNC;

import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;

class PaddedInputConnection extends BaseInputConnection {
    /**
     * Ten characters repeated 1000 times give a 10,000-character buffer, with the cursor placed at
     * index 10,000.
     */
    static final String PADDING_TEXT = "%%%%%%%%%%";
    static final int PADDING_REPEAT_COUNT = 1000;
    Editable editable;

    final RemoteCanvas canvas;

    PaddedInputConnection(RemoteCanvas canvas, View targetView, boolean fullEditor) {
        super(targetView, fullEditor);
        this.canvas = canvas;
    }

    @Override
    public Editable getEditable() {
        // Built on the first call and reused on every later call.
        if (editable == null) {
            // Add a very large number of % signs to the text field, so we can read
            // a large number of backspaces before we will need to reset the string.
            // Set the cursor at the end.
            int newCursorPosition = PADDING_TEXT.length() * PADDING_REPEAT_COUNT;
            String paddingItem = new String();
            for (int ui = 0; ui < PADDING_REPEAT_COUNT; ui++) {
                paddingItem += PADDING_TEXT;
            }
            editable = Editable.Factory.getInstance().newEditable(paddingItem);
            Selection.setSelection(editable, newCursorPosition);

            // Creating the buffer also marks any existing input state inactive.
            if (canvas.inputState != null)
                canvas.inputState.active = false;
        }
        return editable;
    }
}
