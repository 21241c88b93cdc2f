/*
 * Click handler that empties the wrapped field's inner EditText by setting its text to an empty
 * string.
 */
package com.talletia.mspice.view;

import android.view.View;

class ClearTextListener implements View.OnClickListener {
    final MyEditTextView editText;

    ClearTextListener(MyEditTextView view) {
        this.editText = view;
    }

    @Override
    public void onClick(View v) {
        editText.editText.setText("");
    }
}
