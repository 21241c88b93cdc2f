/*
 * Click handler for the username arrow on SpiceLoginActivity, which reads and writes the
 * activity's bPopupShown flag. Opening sets the flag, flips the list open and switches the arrow
 * to its up image.
 */
package com.talletia.mspice.ui;

import android.view.View;

import com.zhejiang.mobile.R;

class UsernameSelectClick implements View.OnClickListener {

    final SpiceLoginActivity activity;

    UsernameSelectClick(SpiceLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the saved address list, or closes it when it is shown.
     */
    @Override
    public void onClick(View v) {
        if (activity.bPopupShown) {
            // This branch hands closing to playFlipAnim and does not clear bPopupShown itself.
            activity.playFlipAnim();
        } else {
            activity.bPopupShown = true;
            activity.flipAnimHelper.flipOpen();
            activity.usernameSelect.setImageResource(R.drawable.list_up);
        }
    }
}
