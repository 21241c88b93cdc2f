/*
 * LinearLayout that declines every touch it gets itself. Touches that no child consumes pass back
 * up to its parent.
 */
package com.talletia.mspice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ToolLinearLayout extends LinearLayout{

	public ToolLinearLayout(Context context) {
		super(context);
	}

	public ToolLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ToolLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Returning false on ACTION_DOWN also means the rest of that gesture never reaches this
	 * layout.
	 */
	public boolean onTouchEvent(MotionEvent mEvent) {
		
		return false;
	}
}
