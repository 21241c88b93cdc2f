/*
 * Virtual desk view whose content comes from the session-app layout. The superclass constructor
 * receives the context, desk type and item count.
 */
package com.talletia.mspice.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zhejiang.mobile.R;

public class SessionAppView extends AVirtualDeskView {

    private static final String TAG = SessionAppView.class.getSimpleName();

    public SessionAppView(Context context, int deskType, int itemCount) {
        super(context, deskType, itemCount);
    }
    
    @Override
    public View createContentView()
    {
    	// Inflating with a null parent ignores the root's XML layout params until the view is
    	// added somewhere.
    	View contentView = LayoutInflater.from(context).inflate(R.layout.view_session_app, null);
    	// Fills the inherited name, type and action fields from this layout's ids before the view
    	// is returned.
    	nameView = (TextView)contentView.findViewById(R.id.view_session_app_name);
    	typeButton = (Button)contentView.findViewById(R.id.view_session_app_type);
    	actionButton = (Button)contentView.findViewById(R.id.view_session_app_button);
    	return contentView;
    }
    
}
