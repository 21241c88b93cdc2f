/*
 * Supplies a ViewPager's pages from a list of fragments kept in the order they were added, so
 * position n returns the n-th added fragment. Both add methods append and then call
 * notifyDataSetChanged so the pager learns the new count. No method in this class removes a page.
 */
package com.talletia.mspice.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    /**
     * Fragment 列表。
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * @param fm android.support.v4.app.FragmentManager。
     */
    public FragmentListPagerAdapter(final FragmentManager fm) {
        super(fm);
    }

    /**
     * @param f Fragment。
     */
    public void addFragment(final Fragment f) {
        fragments.add(f);
        notifyDataSetChanged();
    }

    /**
     * @param fs List<Fragment>。
     */
    public void addFragments(final List<Fragment> fs) {
        for (final Fragment f : fs) {
            fragments.add(f);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.FragmentPagerAdapter#getItem(int)
     */
    @Override
    public Fragment getItem(final int position) {
        // An index at or beyond getCount() throws from List.get.
        return fragments.get(position);
    }
}
