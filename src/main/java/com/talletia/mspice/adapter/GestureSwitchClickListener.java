/*
 * Toggles the gesture switch of a GestureSettingItem on click. It shows the opposite button
 * drawable, stores the new state under appIsOpenGesture in the config store and commits, then
 * flips isOpen. The new state is also put on the clicked view's tag as a Boolean before the item's
 * own clickListener, if any, is called with that view.
 */
package com.talletia.mspice.adapter;

import android.view.View;

import cn.feng.skin.manager.entity.DynamicAttr;

import com.zhejiang.mobile.R;
import com.talletia.mspice.ui.ABinderActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势登录按钮点击监听器
 */
class GestureSwitchClickListener implements View.OnClickListener {

    final GestureSettingItem item;

    GestureSwitchClickListener( GestureSettingItem gestureSettingItem )
    {
        super();
        item = gestureSettingItem;
    }

    @Override
    public void onClick( View view )
    {
        List<DynamicAttr> dynamicAttrs = new ArrayList<DynamicAttr>();
        // Example: with isOpen true, the button turns to btn_off, false is saved, isOpen becomes
        // false and the tag becomes Boolean.FALSE.
        if( item.isOpen )
        {
            item.switchButton.setBackgroundDrawable(
                    item.context.getResources().getDrawable(
                            R.drawable.btn_off)
                   );
            dynamicAttrs.add( new DynamicAttr( "background", R.drawable.btn_off) );
            item.settings.getConfigStore().putBoolean( "appIsOpenGesture", false );
            item.settings.getConfigStore().commit();
        } else
        {
            item.switchButton.setBackgroundDrawable(
                    item.context.getResources().getDrawable(
                            R.drawable.btn_open)
                    );
            dynamicAttrs.add( new DynamicAttr( "background", R.drawable.btn_open ) );
            item.settings.getConfigStore().putBoolean( "appIsOpenGesture", true );
            item.settings.getConfigStore().commit();
        }

        item.isOpen = !item.isOpen;
        // Set before the outer listener runs, so that listener can read the new state from
        // view.getTag().
        view.setTag( Boolean.valueOf( item.isOpen ) );
        if( item.context instanceof ABinderActivity)
        {
            ( (ABinderActivity) item.context ).dynamicAddView( item.switchButton, dynamicAttrs );
        }
        if( item.clickListener != null )
        {
            item.clickListener.onClick( view );
        }
    }
}
