/*
 * Negative-button handler of the prompt built by SpeedSettingFragment.showDialog; it only
 * dismisses the dialog and leaves the fragment's state unchanged.
 */
package com.talletia.mspice.uipad;

import android.content.DialogInterface;

class SpeedPromptDismissListener implements DialogInterface.OnClickListener {
    final SpeedSettingFragment fragment;

    SpeedPromptDismissListener(SpeedSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
