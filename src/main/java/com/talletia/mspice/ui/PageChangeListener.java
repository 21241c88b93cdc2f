/*
 * Keeps the main screen's tabs in step with the pager. On each selection it resets all tab colors,
 * then sets the selected tab's text color and active icon.
 */
package com.talletia.mspice.ui;

import android.support.v4.view.ViewPager;

import com.zhejiang.mobile.R;

/**
 * ViewPager选中页面改变监听处理 修改Tab的文字和图片三态显示
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {

  final MainActivity activity;

  public PageChangeListener(MainActivity activity) {
    this.activity = activity;
  }

  /**
   * The interface requires the scroll callbacks, but their bodies are empty, so only a selection
   * changes the tabs.
   */
  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    activity.resetTabColors();
    // Positions 0 to 3 map to mirai0 with desk, mirai3 with settings, mirai1 with file and mirai2
    // with apps. Any other position leaves every tab in its reset state.
    switch (position) {
    case 0:
      activity.mirai0.setTextColor(activity.getResources().getColor(R.color.nav_at));
      activity.desk.setImageDrawable(activity.getResources().getDrawable(R.drawable.nav_desk_at));
      break;
    case 1:
      activity.mirai3.setTextColor(activity.getResources().getColor(R.color.nav_at));
      activity.settings.setImageDrawable(activity.getResources().getDrawable(R.drawable.nav_file_at));
      break;
    case 2:
      activity.mirai1.setTextColor(activity.getResources().getColor(R.color.nav_at));
      activity.file.setImageDrawable(activity.getResources().getDrawable(R.drawable.nav_apps_at));
      break;
    case 3:
      activity.mirai2.setTextColor(activity.getResources().getColor(R.color.nav_at));
      activity.apps.setImageDrawable(activity.getResources().getDrawable(R.drawable.nav_set_at));
      break;
    }
  }
}
