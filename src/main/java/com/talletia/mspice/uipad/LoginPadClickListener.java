/*
 * HideCallback for a login screen edit field. On hide it first closes the activity's user-name
 * popup if it is showing, then passes the event on to the wrapped MyEditTextView.
 */
package com.talletia.mspice.uipad;

import android.view.View;

import com.talletia.mspice.ui.click.HideCallback;
import com.talletia.mspice.view.MyEditTextView;

public class LoginPadClickListener implements HideCallback {
    final LoginPadActivity activity;
    private MyEditTextView editText;

    public LoginPadClickListener(LoginPadActivity activity, MyEditTextView editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onHide(View v) {
        // hideNameList runs only while the popup is up.
        if (activity.nameListPopup.isShowing()) {
            activity.hideNameList();
        }
        editText.onHide(v);
    }
    
}
