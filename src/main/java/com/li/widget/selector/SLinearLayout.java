/*
 * Linear layout that passes selector state changes on to its direct children that implement
 * OnSelector, and never changes its own background. Bulk calls reach every such child. Positional
 * calls address a child by its index among all children, so children that are not selectors still
 * count toward the position.
 */
package com.li.widget.selector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * selector for LinearLayout
 *
 */
@SuppressLint("NewApi") 
public class SLinearLayout extends LinearLayout implements OnSelector {

	public SLinearLayout(Context context) {
		super(context);
	}
	
	public SLinearLayout(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	public SLinearLayout(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
	}
	
	@Override
	public void toNoraml() {
		int length = getChildCount();
		for (int index = 0; index < length; index++) {
			if (getChildAt(index) instanceof OnSelector) {
				((OnSelector) getChildAt(index)).toNoraml();
			}
		}
	}

	@Override
	public void toNoraml(int pos) {
		int length = getChildCount();
		for (int index = 0; index < length; index++) {
			// Only the child at index pos is reset; if that child is not a selector, nothing
			// changes.
			if (getChildAt(index) instanceof OnSelector && index == pos) {
				((OnSelector) getChildAt(index)).toNoraml(pos);
				break;
			}
		}
	}

	@Override
	public void toOn() {
		int length = getChildCount();
		for (int index = 0; index < length; index++) {
			if (getChildAt(index) instanceof OnSelector) {
				((OnSelector) getChildAt(index)).toOn();
			}
		}
	}

	@Override
	public void toOn(int pos) {
		int length = getChildCount();
		for (int index = 0; index < length; index++) {
			if (getChildAt(index) instanceof OnSelector) {
				// Single selection: the child at pos turns on and every other selector child
				// returns to normal. A pos outside the child range resets them all.
				if (index == pos) {
					((OnSelector) getChildAt(index)).toOn(pos);
				} else {
					((OnSelector) getChildAt(index)).toNoraml();
				}
			}
		}
	}

}
