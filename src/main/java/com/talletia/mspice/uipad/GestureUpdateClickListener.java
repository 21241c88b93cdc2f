/*
 * Click handler for the gesture-update row. With no stored user name it toasts a request to log in
 * first. Otherwise it builds a PasswordDialog on the fragment, wires the confirm and cancel
 * listeners, which reach the fragment through this object, and shows the dialog.
 */
package com.talletia.mspice.uipad;

import android.view.View;

import com.talletia.mspice.view.PasswordDialog;

class GestureUpdateClickListener implements View.OnClickListener {
    final SecuritySettingFragment fragment;

    GestureUpdateClickListener(SecuritySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Both null and the empty default read in loadSettings count as no logged-in user.
        if (fragment.iraiName == null || fragment.iraiName.equals("")) {
            fragment.toaster.showToast("未发现登录过的用户，请先登录");
        } else {
            // Each click replaces fragment.inputDialog with a new dialog; both listeners read the
            // dialog from that field.
            fragment.inputDialog = new PasswordDialog(fragment.getContext());
            fragment.inputDialog.setOkClickListener(new GesturePasswordConfirmClickListener(this));
            fragment.inputDialog.setQuitClickListener(new GesturePasswordCancelClickListener(this));
            fragment.inputDialog.setContentText("请输入" + fragment.iraiName+ "的密码");
            fragment.inputDialog.show();
        }
    }
    
}
