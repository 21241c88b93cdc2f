/*
 * Relative layout that acts as a selector group. It reads on and normal background resource ids
 * from the Selector attributes, with -1 meaning unset, and passes state changes on to child views
 * that implement OnSelector. Bulk calls also switch its own background, while positional calls
 * only touch children, addressed by index among all children. The background present at
 * construction is kept so it can be restored when no normal drawable is set.
 */
package com.li.widget.selector;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.li.widget.R;

/**
 * selector for RelativeLayout
 *
 */
public class SRelativeLayout extends RelativeLayout implements OnSelector {

	/** The clicked state of background resource id. */
	private int clickedDrawable;
	
	/** The normal state of background resource id. */
	private int normalDrawable;

	/** The default background */
	private Drawable orlDrawable;
	
	public SRelativeLayout(Context context) {
		super(context);
		clickedDrawable = -1;
		normalDrawable = -1;
		init();
	}
	
	public SRelativeLayout(Context context, AttributeSet attrs){
		super(context, attrs);
		
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.Selector, 0, 0);
		
		clickedDrawable = a.getResourceId(R.styleable.Selector_drawableon, -1);
		normalDrawable = a.getResourceId(R.styleable.Selector_drawablenormal, -1);
		a.recycle();
		
		init();
	}
	
	public SRelativeLayout(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		
		// defStyle is not passed to this attribute lookup, so a style given here does not supply
		// the selector drawables.
		TypedArray a = context.getTheme().obtainStyledAttributes(attr,
				R.styleable.Selector, 0, 0);
		clickedDrawable = a.getResourceId(R.styleable.Selector_drawableon, -1);
		normalDrawable = a.getResourceId(R.styleable.Selector_drawablenormal, -1);
		a.recycle();
		
		init();
	}
	
	/**
	 * Initial the default background.
	 */
	private void init() {
		orlDrawable = getBackground();
	}
	
	@Override
	public void toNoraml() {
		int length = getChildCount();
		for (int index = 0; index < length; index++) {
			if (getChildAt(index) instanceof OnSelector) {
				((OnSelector) getChildAt(index)).toNoraml();
			}
		}
		
		// Children are reset first, then this layout's own background: the normal drawable if one
		// is set, otherwise the saved original, otherwise it is left as is.
		if (-1 != normalDrawable) {
			setBackgroundResource(normalDrawable);
		} else if (null != orlDrawable) {
			setBackgroundDrawable(orlDrawable);
		}
	}

	@Override
	public void toNoraml(int pos) {
		int length = getChildCount();
		for (int index = 0; index < length; index++) {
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
		
		// Without an on drawable, the background stays unchanged.
		if (-1 != clickedDrawable) {
			setBackgroundResource(clickedDrawable);
		}
	}

	@Override
	public void toOn(int pos) {
		int length = getChildCount();
		for (int index = 0; index < length; index++) {
			if (getChildAt(index) instanceof OnSelector) {
				// The child at pos turns on and every other selector child returns to normal; this
				// layout's own background is not touched.
				if (index == pos) {
					((OnSelector) getChildAt(index)).toOn(pos);
				} else {
					((OnSelector) getChildAt(index)).toNoraml();
				}
			}
		}
		
	}
}
