/*
 * Click handler bound to one tab index at construction. A click moves the main pager to that page,
 * and the pager reports a new selection to any page-change listener it has.
 */
package com.talletia.mspice.ui;

import android.view.View;

/**
 * 点击事件处理 将ViewPager切换到当前点击的Tab所对应的页面
 */
public class TabClickListener implements View.OnClickListener {

  private int          index    = 0;
  final MainActivity activity;

  public TabClickListener(MainActivity activity, int i) {
    this.activity = activity;
    index = i;
  }

  @Override
  public void onClick(View v) {

    activity.myViewPager.setCurrentItem(index);
  }
};
