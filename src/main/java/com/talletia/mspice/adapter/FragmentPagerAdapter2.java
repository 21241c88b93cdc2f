/*
 * Feeds a pager from a list of fragments, one page per entry. The page count is the list size, and
 * each position returns the fragment at that index. The list is kept as passed, not copied, so the
 * caller's later changes to it affect the pages.
 */
package com.talletia.mspice.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentPagerAdapter2 extends FragmentPagerAdapter {
    private List<Fragment> fragments; // every Fragment correspond to a page

    public FragmentPagerAdapter2(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
