/*
 * Row of indicator dots, one child view per dot; setCurrentPoint gives the child at the current
 * index the pointat background, gives every other child pointdefault, and hides the row on the
 * last index.
 */
package com.talletia.mspice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zhejiang.mobile.R;

public class IndexPointView extends LinearLayout {

	private Context context;
	private int index;
	private int pointCount;

	public IndexPointView(Context context) {
		this(context, null);
	}

	public IndexPointView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IndexPointView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setCurrentPoint(int current) {
		int count = this.getChildCount();
		// With 4 children, current 3 sets the row GONE and 0 to 2 make it visible; an index
		// outside 0..count-1 highlights no dot.
		if (current == count - 1) {
			this.setVisibility(View.GONE);
		} else {
			this.setVisibility(View.VISIBLE);
		}
		for (int i = 0; i < count; i++) {
			if (i == current) {
				this.getChildAt(current).setBackgroundResource(
						R.drawable.pointat);
			} else {
				this.getChildAt(i)
						.setBackgroundResource(R.drawable.pointdefault);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int num = this.getChildCount();
		// Each child is measured with the parent's specs here, and LinearLayout measures them
		// again in super.onMeasure.
		for (int i = 0; i < num; i++) {
			this.measureChild(this.getChildAt(i), widthMeasureSpec,
					heightMeasureSpec);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	public void setOrientation(int orientation) {
		super.setOrientation(orientation);
	}
}
