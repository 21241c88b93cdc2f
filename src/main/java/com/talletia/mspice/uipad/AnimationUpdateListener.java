/*
 * Slides the login screen's network speed text and small person image vertically in step with a
 * ValueAnimator.
 */
package com.talletia.mspice.uipad;

import android.animation.ValueAnimator;

class AnimationUpdateListener
  implements ValueAnimator.AnimatorUpdateListener
{
  final LoginPadActivity activity;

  AnimationUpdateListener(LoginPadActivity paramLoginPadActivity)
  {
    this.activity = paramLoginPadActivity;
  }
  
  @Override
  public void onAnimationUpdate(ValueAnimator paramValueAnimator)
  {
    // The animated Float is multiplied by the activity's density field, so a value of 10 at
    // density 2 shifts both views by 20.
    this.activity.netSpeedText.setTranslationY(((Float)paramValueAnimator.getAnimatedValue()).floatValue() * this.activity.density);
    this.activity.smallPersonImage.setTranslationY(((Float)paramValueAnimator.getAnimatedValue()).floatValue() * this.activity.density);
  }
}
