/*
 * Handles the gesture switch row in SecuritySettingFragment. It adds or removes gestureItem in the
 * shared menuItems list and hands the list back to the adapter.
 */
package com.talletia.mspice.uipad;

import android.view.View;

class GestureSwitchClickListener implements View.OnClickListener {
    final SecuritySettingFragment fragment;

    GestureSwitchClickListener(SecuritySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must be a Boolean holding the switch state; a null tag throws
        // when unboxed.
        boolean checked = (Boolean) v.getTag();
        if (checked) {
            fragment.menuItems.add(fragment.gestureItem);
        } else {
            fragment.menuItems.remove(fragment.gestureItem);
        }
        fragment.adapter.setItems(fragment.menuItems);
    }
    
}
