/*
 * A LinearLayout that hands itself to an ItemAdapter as its container.
 */
package com.talletia.mspice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MyLinearLayout extends LinearLayout {
	public MyLinearLayout(Context context) {
		super(context);
	}

	public MyLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Clears every child first so views from an earlier populate do not remain.
	 */
	public void populate(ItemAdapter<?> adapter) {
		removeAllViews();
		adapter.setContainer(this);
	}
}
