/*
 * Click listener for desk items. If a listener is set, it forwards the clicked view with the desk
 * type as the position.
 */
package com.talletia.mspice.view;

import android.view.View;

class VirtualDeskItemClickListener implements View.OnClickListener{
    final AVirtualDeskView view;

    VirtualDeskItemClickListener(AVirtualDeskView view) {
        this.view = view;
    }
    
	public void onClick(View v) {
        if(view.deskListener != null){
            view.deskListener.onViewClick(v, view.deskType);
        }
	}
}
