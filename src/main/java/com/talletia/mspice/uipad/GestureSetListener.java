/*
 * Handles the two rounds of drawing a new unlock gesture. The first valid pattern is kept in
 * gesturePassword and shown on the indicator. A second pattern that matches it is saved through
 * loginManager for the user name and address and turns on appIsOpenGesture in the config store.
 * The screen then closes, and outside reset mode the main screen is opened first. Invalid or
 * mismatched patterns show a red tip and keep the drawing visible for 1300 ms.
 */
package com.talletia.mspice.uipad;

import android.content.Intent;
import android.text.Html;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.zhejiang.mobile.R;
import com.talletia.gesture.widget.GestureCallBack;
import com.talletia.mspice.util.DeviceUtils;

class GestureSetListener
  implements GestureCallBack
{
  final GestureEditPadActivity activity;

  GestureSetListener(GestureEditPadActivity paramGestureEditPadActivity)
  {
    this.activity = paramGestureEditPadActivity;
  }
  
  @Override
  public void onCheckedSuccess() {}
  
  @Override
  public void onGestureCodeInput(String paramString)
  {
    // A pattern rejected by isValidPattern skips the firstInput update, so the user redraws within
    // the same round.
    if (!this.activity.isValidPattern(paramString))
    {
      this.activity.tipText.setText(Html.fromHtml("<font color='#c70c1e'>最少链接4个点, 请重新输入</font>"));
      this.activity.gestureContent.setResetDelay(1300L);
    }
    else
    {
      if (this.activity.firstInput)
      {
        this.activity.gesturePassword = paramString;
        this.activity.setIndicatorPattern(paramString);
        this.activity.gestureContent.setResetDelay(0L);
        this.activity.resetText.setClickable(true);
        this.activity.tipText.setText(this.activity.getString(R.string.setup_gesture_pattern_again));
      }
      else if (paramString.equals(this.activity.gesturePassword))
      {
        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.gesture_set_success_prompt), 0).show();
        this.activity.gestureContent.setResetDelay(0L);
        this.activity.loginManager.setValue(this.activity.userName, this.activity.ipAddress, paramString);
        this.activity.appSettings.getConfigStore().putBoolean("appIsOpenGesture", true);
        this.activity.appSettings.getConfigStore().commit();
        if (this.activity.resetMode)
          this.activity.exitApp();
        else
        {
          Intent localIntent = new Intent(this.activity, MainPadActivity.class);
          this.activity.startActivity(localIntent);
          this.activity.exitApp();
        }
      }
      else
      {
        if (DeviceUtils.getLanguage().equals("zh"))
          this.activity.tipText.setText(Html.fromHtml("<font color='#c70c1e'>与上一次绘制不一致，请重新绘制</font>"));
        else
          this.activity.tipText.setText(Html.fromHtml("<font color='#c70c1e'>The two unlock patterns are inconsistent, please draw again</font>"));
        // A mismatch keeps gesturePassword, so the next attempt is compared with the first pattern
        // again.
        Animation localAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.shake);
        this.activity.tipText.startAnimation(localAnimation);
        this.activity.gestureContent.setResetDelay(1300L);
      }
      // Cleared after any valid pattern, match or not, so only the first valid drawing ever
      // becomes gesturePassword.
      this.activity.firstInput = false;
    }
  }

  @Override
  public void onCheckedFail() {}
}
