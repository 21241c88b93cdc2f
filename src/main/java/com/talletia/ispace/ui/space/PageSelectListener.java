/*
 * Turns a bottom-tab selection into a page change, using the tab position as the pager index: type
 * page 0, list page 1.
 */
package com.talletia.ispace.ui.space;

import android.view.View;

import com.talletia.mspice.view.selectorview.SelectorListener;

class PageSelectListener implements SelectorListener {
    final SpaceFileFragment fragment;

    PageSelectListener(SpaceFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(View selectView, int position) {
        this.fragment.contentPager.setCurrentItem(position);//页面切换有个动画
    }
}
