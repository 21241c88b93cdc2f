/*
 * Drives the exit of ApplicationInfoPadAcitivty. When the watched animation starts, it fades out
 * the activity's rootLayout; when that same watched animation ends, it finishes the activity.
 */
package com.talletia.mspice.uipad;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zhejiang.mobile.R;

class ApplicationInfoExitAnimationListener implements Animation.AnimationListener {
    final ApplicationInfoPadAcitivty activity;

    ApplicationInfoExitAnimationListener(ApplicationInfoPadAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Loaded anew on every start, so the fade runs alongside the watched animation.
        Animation exit = AnimationUtils.loadAnimation(activity, R.anim.fade_out);
        activity.rootLayout.startAnimation(exit);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Finishing waits on the end of the watched animation, not on the fade_out started above.
        activity.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
    
}
