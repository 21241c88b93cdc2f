/*
 * Pad version of the desktop list screen. getHandler binds the welcome text, quit button, desktop
 * container and two bottom images, then starts the images' slide animation. populateDeskList
 * rebuilds the container from a desktop list. It places each PadDeskTopView at a fixed position
 * chosen by its index, names it, makes this activity its listener and records it in the inherited
 * map, keyed by its DesktopItem.
 */
package com.talletia.mspice.uipad;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.mspice.bean.DesktopItem;
import com.talletia.mspice.ui.MachineListActivity;
import com.talletia.mspice.util.AnimUtil;
import com.talletia.mspice.view.AVirtualDeskView;
import com.talletia.mspice.view.PadDeskTopView;

import java.util.List;

public class MachineListPadActivity extends MachineListActivity {

    private RelativeLayout padLayout;//地址图标容器
    private ImageView logoImage1;
    private ImageView logoImage2;
    private float density;

    /**
     * 启动底部图片的位移动画
     */
    private void initProgressDialog() {    //启动界面动画
        // Offsets are dp scaled by density; at density 1.5 the images move 42 px down and 37.5 px
        // up.
        density = getResources().getDisplayMetrics().density;

        ObjectAnimator animator1 = AnimUtil.translateY(logoImage1, 0f, 28*density);
        ObjectAnimator animator2 = AnimUtil.translateY(logoImage2, 0f, -25*density);

        animator1.start();
        animator2.start();
    }

    /**
     * get view for handler
     */
    @Override
    public void getHandler() {
        welcomeTextView = (TextView) findViewById(R.id.activity_desktop_list_welcome);//欢迎
        exitButton = (Button) findViewById(R.id.activity_desktop_list_quit);//退出界面按钮
        padLayout = (RelativeLayout) findViewById(R.id.activity_desktop_list_pad_layout);
        logoImage1 = (ImageView) findViewById(R.id.logbot11);
        logoImage2 = (ImageView) findViewById(R.id.logbot22);
        //定义动画
        initProgressDialog();
    }

    /**
     * populateDeskList
     *
     * @param deskList 桌面列表
     */
    @Override
    public void populateDeskList(List<DesktopItem> deskList) {
        //清楚现有的桌面视图
        padLayout.removeAllViews();//移除容器图标
        //获取密度
        float density = getResources().getDisplayMetrics().density;
        //定义桌面视图
        AVirtualDeskView deskView;
        //创建子控件

        for (int i = 0; i < deskList.size(); i++) {
            // Every view is 372 dp wide, which is 558 px at density 1.5. Positions are fixed per
            // index: at that density index 0 gets a top of 91 px and a left of 105 px (61 and 70
            // dp, truncated to int).
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (372 * density), ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i == 0) {

                layoutParams.topMargin = (int) (61 * density);
                layoutParams.leftMargin = (int) (70 * density);
                deskView = new PadDeskTopView(this, R.drawable.selector_list_pad_item1, i);

            } else if (i == 1) {

                layoutParams.topMargin = (int) (402 * density);
                layoutParams.leftMargin = (int) (203 * density);
                deskView = new PadDeskTopView(this, R.drawable.selector_list_pad_item2, i);

            } else if (i == 2) {

                // Index 2 is pinned to the parent's top, and index 3 to its bottom, instead of
                // using a top margin.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.leftMargin = (int) (450 * density);
                deskView = new PadDeskTopView(this, R.drawable.selector_list_pad_item3, i);

            } else if (i == 3) {

                layoutParams.leftMargin = (int) (610 * density);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                deskView = new PadDeskTopView(this, R.drawable.selector_list_pad_item4, i);

            } else {

                // Every index from 4 on takes this branch, so each of them gets the same margins
                // and the fifth drawable.
                layoutParams.topMargin = (int) (203 * density);
                layoutParams.leftMargin = (int) (780 * density);
                deskView = new PadDeskTopView(this, R.drawable.selector_list_pad_item5, i);

            }
            // The view is built before the name and listener are set on the PadDeskTopView.
            View deskViewBuiltView = deskView.buildView();
            deskView.setDeskName(deskList.get(i).getVdName());
            deskView.setDeskListener(this);
            deskViewBuiltView.setLayoutParams(layoutParams);
            //绑定视图
            map.put(deskList.get(i), deskView);
            // Views are added in list order; an empty list skips the loop and leaves the container
            // empty after removeAllViews.
            padLayout.addView(deskViewBuiltView);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

}
