/*
 * Click handler that shows or hides all four arrow key buttons together and swaps the hide
 * button's image to match.
 */
package com.drasano.bVNC;

import android.view.View;

import com.zhejiang.mobile.R;

class ToggleButtonsClickListener implements View.OnClickListener {
    final RemoteCanvasActivity activity;

    ToggleButtonsClickListener(RemoteCanvasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The up button's visibility decides the state for all four buttons. If it is INVISIBLE,
        // neither branch runs and nothing changes.
        if (activity.upKeyButton.getVisibility() == View.GONE) {
            activity.rightKeyButton.setVisibility(View.VISIBLE);
            activity.leftKeyButton.setVisibility(View.VISIBLE);
            activity.downKeyButton.setVisibility(View.VISIBLE);
            activity.upKeyButton.setVisibility(View.VISIBLE);
            // hidefour is shown while the keys are visible, and hidefour_on while they are hidden.
            activity.hideKeysButton.setBackgroundResource(R.drawable.hidefour);
        } else if (activity.upKeyButton.getVisibility() == View.VISIBLE) {
            activity.rightKeyButton.setVisibility(View.GONE);
            activity.leftKeyButton.setVisibility(View.GONE);
            activity.downKeyButton.setVisibility(View.GONE);
            activity.upKeyButton.setVisibility(View.GONE);
            activity.hideKeysButton.setBackgroundResource(R.drawable.hidefour_on);
        }
    }
}
