/*
 * A LinearLayout of indicator children in which selectPoint marks one child with the point_at
 * drawable and gives every other child the point drawable.
 */
package com.talletia.mspice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zhejiang.mobile.R;

public class IndexPointView4Desk extends LinearLayout {
	@SuppressWarnings("unused")
	private Context context;
	private int selectedPosition;
	private int pointSpacing;

	public IndexPointView4Desk(Context context) {
		this(context, null);
	}

	public IndexPointView4Desk(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IndexPointView4Desk(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Walks all children once, so a position outside the child range leaves no child marked. For
	 * example, with 3 children and position 1, child 1 shows point_at while children 0 and 2 show
	 * point.
	 */
	public void selectPoint(int position) {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			if (i == position) {
				getChildAt(position)
						.setBackgroundResource(R.drawable.point_at);
			} else {
				getChildAt(i).setBackgroundResource(R.drawable.point);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childAt = getChildAt(i);
			measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void setOrientation(int orientation) {
		super.setOrientation(orientation);
	}
}
