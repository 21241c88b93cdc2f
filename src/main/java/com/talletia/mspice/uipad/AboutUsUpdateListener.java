/*
 * Receives the update check result for an AboutUsFragment and restyles its updateButton. On true
 * the button is shown and clickable. Otherwise it is relabelled as the latest version, given the
 * latest-version background and made unclickable.
 */
package com.talletia.mspice.uipad;

import android.view.View;

import cn.feng.skin.manager.entity.DynamicAttr;

import com.zhejiang.mobile.R;
import com.talletia.mspice.UpdateCallback;
import com.talletia.mspice.ui.ABinderActivity;

import java.util.ArrayList;
import java.util.List;

class AboutUsUpdateListener implements UpdateCallback {
    final AboutUsFragment owner;

    AboutUsUpdateListener(AboutUsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean result) {
        // A true result leaves the button's text and background as the layout set them.
        if (result) {
            owner.updateButton.setVisibility(View.VISIBLE);
            owner.updateButton.setClickable(true);
        } else {
            owner.updateButton.setText(owner.getContext().getResources().getString(R.string.lastest_version));
            owner.updateButton.setBackgroundDrawable(owner.getContext().getResources().getDrawable(R.drawable.btn_updata_lastest_bg));
            owner.updateButton.setVisibility(View.VISIBLE);
            owner.updateButton.setClickable(false);
            List<DynamicAttr> attrList = new ArrayList<DynamicAttr>();
            // The background is also registered as a DynamicAttr with the hosting ABinderActivity
            // through dynamicAddView; any other kind of context skips this step.
            attrList.add(new DynamicAttr("background", R.drawable.btn_updata_lastest_bg));
            if (owner.getContext() instanceof ABinderActivity) {
                ((ABinderActivity) owner.getContext()).dynamicAddView(owner.updateButton, attrList);
            }
        }
    }
}
