/*
 * A settings row with an icon, a title and an on/off button for gesture login, built on
 * SettingItem, whose context, layoutRes, iconRes, title and clickListener fields it uses.
 * createView inflates the layout, shows btn_open or btn_off from the isOpen flag given to the
 * constructor, and attaches a GestureSwitchClickListener that flips the flag and saves it. When
 * the context is an ABinderActivity, the button's background and the icon are also passed to its
 * dynamicAddView and dynamicAddSkinEnableView.
 */
package com.talletia.mspice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.feng.skin.manager.entity.DynamicAttr;

import com.zhejiang.mobile.R;
import com.talletia.mspice.AppConfig;
import com.talletia.mspice.ui.ABinderActivity;

import java.util.ArrayList;
import java.util.List;

public class GestureSettingItem extends SettingItem {

    private View itemView;
    private ImageView iconView;
    private TextView contentText;
    ImageButton switchButton;
    /**
     * Current switch state; package-private so GestureSwitchClickListener can read and flip it.
     */
    boolean isOpen = true;
    /**
     * Null until createView runs initSettings; the switch listener writes through it, which works
     * because that listener is only attached inside createView.
     */
    AppConfig settings;

    public GestureSettingItem(Context context, int sort, int pic, View.OnClickListener listener, boolean isOpen) {
        // Uses the gesture_item_setting layout when no layout is given.
        this(context, sort, pic, listener, isOpen, R.layout.gesture_item_setting);
    }

    public GestureSettingItem(Context context, int sort, int pic, View.OnClickListener listener, boolean isOpen, int layoutId) {
        super(context, sort, pic, listener, layoutId);
        this.isOpen = isOpen;
    }

    private void initSettings() {
        settings = new AppConfig();
        settings.setBaseUrl(settings.getAppSimpleName());
    }

    @Override
    public View createView() {
        // Runs on each createView call, so each built view gets a fresh AppConfig.
        initSettings();

        List<DynamicAttr> dynamicAttrs = new ArrayList<DynamicAttr>();
        itemView = LayoutInflater.from(context).inflate(layoutRes, null);
        iconView = (ImageView) itemView.findViewById(R.id.icon_iv);
        contentText = (TextView) itemView.findViewById(R.id.content_tv);
        switchButton = (ImageButton) itemView.findViewById(R.id.gesture_switch_btn);

        if (isOpen) {
            switchButton.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.btn_open));

            dynamicAttrs.add(new DynamicAttr("background", R.drawable.btn_open));
        } else {
            switchButton.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.btn_off));

            dynamicAttrs.add(new DynamicAttr("background", R.drawable.btn_off));
        }
        iconView.setBackgroundResource(iconRes);
        contentText.setText(title);
        if (context instanceof ABinderActivity) {
            ((ABinderActivity) context).dynamicAddView(switchButton, dynamicAttrs);
        }
        if (context instanceof ABinderActivity) {
            ((ABinderActivity) context).dynamicAddSkinEnableView(iconView, "background", iconRes);
        }
        switchButton.setOnClickListener(new GestureSwitchClickListener(this));
        return itemView;
    }
}
