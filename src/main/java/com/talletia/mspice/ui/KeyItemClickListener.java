/*
 * Toggles the selection of an extra-key row when it is tapped, keeping the activity's
 * selectedCount in step with the items' ifClick flags and capping selections at seven. After each
 * change the adapter is notified so the list redraws.
 */
package com.talletia.mspice.ui;

import android.view.View;
import android.widget.AdapterView;

import com.zhejiang.mobile.R;
import com.talletia.mspice.data.ExtraKeyItem;

class KeyItemClickListener implements AdapterView.OnItemClickListener {

    final ExtraKeySettingActivity activity;

    KeyItemClickListener(ExtraKeySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ExtraKeyItem item = (ExtraKeyItem) activity.keyAdapter.getItem(position);
        if (!item.ifClick) {
            // 最多可选择7个按键
            if (activity.selectedCount < 7) {
                activity.selectedCount++;
                item.ifClick = true;
                activity.keyAdapter.notifyDataSetChanged();
            } else {
                if (activity.selectedCount >= 7) {
                    // At the cap the tap only shows a toast; the item stays unselected and the
                    // count is unchanged.
                    activity.dialogHelper.showToast(R.string.prompt_extra_key_selectable_num, 0);
                }
            }
        } else {
            item.ifClick = false;
            // Clamps at zero, so a count that is already out of step with the flags cannot go
            // negative.
            if (activity.selectedCount > 0) {
                activity.selectedCount--;
            } else {
                activity.selectedCount = 0;
            }
            activity.keyAdapter.notifyDataSetChanged();
        }
    }
}
