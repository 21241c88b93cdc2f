/*
 * Saves the extra-key selection and closes the screen: the index of each item flagged ifClick is
 * collected in list order, written through the activity's key manager as an Integer array, then
 * the activity finishes.
 */
package com.talletia.mspice.ui;

import android.view.View;

import com.talletia.mspice.data.ExtraKeyItem;

import java.util.ArrayList;
import java.util.List;

class SaveKeysClickListener implements View.OnClickListener {

    final ExtraKeySettingActivity activity;

    SaveKeysClickListener(ExtraKeySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 添加选中的键
        List<Integer> extraKeysList = new ArrayList<Integer>();
        for (ExtraKeyItem k : activity.keyList) {
            if (k.ifClick) { //已选择按键
                extraKeysList.add(k.index);
            }
        }

        activity.keyManager.saveEntries(extraKeysList
                .toArray(new Integer[extraKeysList.size()]));

        activity.finish();
    }
}
