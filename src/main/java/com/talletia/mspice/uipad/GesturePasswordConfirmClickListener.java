/*
 * Confirm handler of the gesture-change password dialog. It compares the typed password with the
 * fragment's loginPassword. On a match it opens GestureEditPadActivity with isResetGestureCode set
 * to true, then closes the dialog and the keyboard.
 */
package com.talletia.mspice.uipad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class GesturePasswordConfirmClickListener implements View.OnClickListener {
    final GestureUpdateClickListener activity;

    GesturePasswordConfirmClickListener(GestureUpdateClickListener activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String pwd = activity.fragment.inputDialog.getPassword();
        // loginPassword must be non-null here, since equals is called on it. A mismatch only shows
        // a wrong-password toast and leaves the dialog open for another try.
        if (!activity.fragment.loginPassword.equals(pwd)) {
            activity.fragment.toaster.showToast("密码错误，请确认后重新输入。");
        } else {
            Intent intent = new Intent(activity.fragment.getContext(), GestureEditPadActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isResetGestureCode", true);
            intent.putExtras(bundle);
            activity.fragment.getContext().startActivity(intent);
            // Cancelled only if still showing; the keyboard is hidden afterwards with the edit
            // field's token.
            if (activity.fragment.inputDialog.isShowing()) {
                activity.fragment.inputDialog.cancel();
            }
            activity.fragment.inputMethodManager.hideSoftInputFromWindow(activity.fragment.inputDialog.getPasswordEdit().getWindowToken(), 0);
        }
    }
    
}
