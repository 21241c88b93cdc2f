/*
 * Handles every message as a menu click. It reports a new View tagged with msg.obj, which must be
 * a String or null, and its id is View.NO_ID. It then animates and toggles the menu.
 */
package com.talletia.mspice.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ToolTipMenuHandler extends Handler {
    final ToolTipMenu menu;

    ToolTipMenuHandler(ToolTipMenu menu) {
        this.menu = menu;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        
        if(menu.menuListener!=null){
        	View v = new View(menu.context);
    		String tag = (String)msg.obj;
    		v.setTag(tag);
    		menu.menuListener.onItemClick(v, v.getId());
        }
        
        menu.animateChildren();
        menu.toggleState();
    }
}
