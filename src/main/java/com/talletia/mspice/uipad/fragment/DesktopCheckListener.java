/*
 * Toggles the fragment's remember flag when the tips row of the fast-mode popup is clicked,
 * swapping the tips image between the checked and unchecked drawables.
 */
package com.talletia.mspice.uipad.fragment;

import android.view.View;

import cn.feng.skin.manager.entity.DynamicAttr;

import com.zhejiang.mobile.R;

import java.util.ArrayList;
import java.util.List;

class DesktopCheckListener implements android.view.View.OnClickListener {
    DesktopCheckListener(DesktopFragment desktopfragment)
    {
        fragment = desktopfragment;
    }

    public void onClick(View view)
    {
        List<DynamicAttr> viewAttrs = new ArrayList<DynamicAttr>();
        // The image shows the value about to be set: a false flag becomes btn_check_at, a true
        // flag becomes btn_check.
        if(!fragment.remember)
        {
        	fragment.tipsImage.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.btn_check_at));
            viewAttrs.add(new DynamicAttr("background", R.drawable.btn_check_at));
        } else
        {
        	fragment.tipsImage.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.btn_check));
            viewAttrs.add(new DynamicAttr("background", R.drawable.btn_check));
        }
        // The same drawable is recorded through dynamicAddView, and the flag flips only after the
        // image is updated; FastConfirmOkListener persists it on confirm.
        fragment.dynamicAddView(fragment.tipsImage, viewAttrs);
        fragment.remember = !fragment.remember;
    }

    final DesktopFragment fragment;
}
