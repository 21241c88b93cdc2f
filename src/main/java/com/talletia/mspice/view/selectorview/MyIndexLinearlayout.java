package com.talletia.mspice.view.selectorview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of tabs, one per child view: a tapped child becomes the selected one and is reported to
 * the SelectorListener.
 */
public class MyIndexLinearlayout extends LinearLayout {

	private SelectorListener listener;

	public MyIndexLinearlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSelectorListener(SelectorListener listener) {
		this.listener = listener;
		for (int i = 0; i < getChildCount(); i++) {
			final int index = i;
			getChildAt(i).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setCurrentIndex(index);
					if (MyIndexLinearlayout.this.listener != null) {
						MyIndexLinearlayout.this.listener.onSelect(v, index);
					}
				}
			});
		}
	}

	/** Marks child index as selected and the others as not. */
	public void setCurrentIndex(int index) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == index);
		}
	}
}
