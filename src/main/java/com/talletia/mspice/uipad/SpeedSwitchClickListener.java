/*
 * Toggles the acceleration setting on each click of the switch button. It flips speedOn, swaps the
 * button background, stores the new value under appIsOpenSpeed and commits the store.
 */
package com.talletia.mspice.uipad;

import android.view.View;

import com.zhejiang.mobile.R;

class SpeedSwitchClickListener implements View.OnClickListener {
    final SpeedSettingFragment fragment;

    SpeedSwitchClickListener(SpeedSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Turning on also shows the speed prompt dialog; turning off shows nothing.
        if (!fragment.speedOn) {
            //显示提示框
            fragment.showDialog(fragment.getResources().getString(R.string.speed_prompt));

            fragment.switchButton.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.btn_open));

            //状态已开启
            fragment.settings.getConfigStore().putBoolean("appIsOpenSpeed", true);
            fragment.speedOn = true;
        } else {
            fragment.switchButton.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.btn_off));
            fragment.settings.getConfigStore().putBoolean("appIsOpenSpeed", false);
            //状态已关闭
            fragment.speedOn = false;
        }
        // One commit after either branch covers the value put above.
        fragment.settings.getConfigStore().commit();
    }

}
