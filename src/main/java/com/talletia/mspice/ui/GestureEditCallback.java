/*
 * Drives the two-pass gesture setup, reading and writing GestureEditActivity's fields directly. A
 * pattern that fails isValidGesture is rejected without changing any state. The first valid
 * pattern is kept in gestureCode and clears firstSetup, and a matching second pattern saves the
 * gesture and turns the lock on. A different second pattern only warns, keeping the first pattern
 * to compare against.
 */
package com.talletia.mspice.ui;

import android.content.Intent;
import android.text.Html;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.zhejiang.mobile.R;
import com.talletia.gesture.widget.GestureCallBack;

/**
 * 设置手势密码：第一次绘制的图案暂存，第二次一致时保存并开启手势密码
 */
class GestureEditCallback implements GestureCallBack {

    final GestureEditActivity activity;

    GestureEditCallback(GestureEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGestureCodeInput(String code) {
        if (!activity.isValidGesture(code)) {
            activity.tipText.setText(Html.fromHtml("<font color='#c70c1e'>最少链接4个点, 请重新输入</font>"));
            activity.gestureView.setResetDelay(1300L);
            return;
        }
        if (activity.firstSetup) {
            activity.gestureCode = code;
            activity.updateIndicator(code);
            activity.gestureView.setResetDelay(0L);
            activity.resetText.setClickable(true);
            activity.tipText.setText(activity.getString(R.string.setup_gesture_pattern_again));
            activity.firstSetup = false;
        } else if (code.equals(activity.gestureCode)) {
            Toast.makeText(activity, activity.getString(R.string.gesture_set_success_prompt), Toast.LENGTH_SHORT).show();
            activity.gestureView.setResetDelay(0L);
            // Stored under both userId and idAddress, so the same user on another address keeps a
            // separate gesture.
            activity.userStore.setValue(activity.userId, activity.idAddress, code);
            activity.prefsHelper.getConfigStore().putBoolean("appIsOpenGesture", true);
            // The flag is put and then committed, so it is written to storage before the screen
            // exits.
            activity.prefsHelper.getConfigStore().commit();
            // Only a first-time setup goes on to MainActivity; in reset mode the screen just
            // exits.
            if (!activity.isResetMode) {
                activity.startActivity(new Intent(activity, MainActivity.class));
            }
            activity.exitApp();
        } else {
            activity.tipText.setText(Html.fromHtml("<font color='#c70c1e'>与上一次绘制不一致，请重新绘制</font>"));
            activity.tipText.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
            activity.gestureView.setResetDelay(1300L);
        }
    }

    @Override
    public void onCheckedSuccess() {
    }

    @Override
    public void onCheckedFail() {
    }
}
