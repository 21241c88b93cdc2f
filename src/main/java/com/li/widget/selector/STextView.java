/*
 * Text view whose background and text color switch between an on look and a normal look. The
 * constructors read drawable and color resource ids from the Selector attributes, with -1 meaning
 * unset. Each state method applies only the values that are set. The positional variants ignore
 * pos and behave like the plain ones.
 */
package com.li.widget.selector;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.li.widget.R;

/**
 * selector for TextView
 *
 */
public class STextView extends TextView implements OnSelector {

	/** The clicked state of background resource id. */
	private int clickedDrawable;
	
	/** The normal state of background resource id. */
	private int normalDrawable;
	
	/** The clicked state of text color id. */ 
	private int clickedColor;
	
	/** The normal state of text color id. */
	private int normalColor;

	/** The default background. */
	private Drawable orlDrawable;
	
	public STextView(Context context) {
		super(context);
		clickedDrawable = normalDrawable = -1;
		clickedColor = normalColor = -1;
		init();
	}
	
	public STextView(Context context, AttributeSet attrs){
		super(context, attrs);
		
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.Selector, 0, 0);
		
		clickedDrawable = a.getResourceId(R.styleable.Selector_drawableon, -1);
		normalDrawable = a.getResourceId(R.styleable.Selector_drawablenormal, -1);
		// Colors are stored as resource ids, not as color values, because the state methods
		// resolve them through getResources().getColor.
		clickedColor = a.getResourceId(R.styleable.Selector_coloron, -1);
		
		normalColor = a.getResourceId(R.styleable.Selector_colornormal, -1);
		a.recycle();
		
		init();
	}
	
	public STextView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		
		// Here defStyle is passed as the default style, so a style can supply the selector
		// attributes.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.Selector, defStyle, 0);
		
		clickedDrawable = a.getResourceId(R.styleable.Selector_drawableon, -1);
		normalDrawable = a.getResourceId(R.styleable.Selector_drawablenormal, -1);
		clickedColor = a.getResourceId(R.styleable.Selector_coloron, -1);
		
		normalColor = a.getResourceId(R.styleable.Selector_colornormal, -1);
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
		if (-1 != normalDrawable) {
			setBackgroundResource(normalDrawable);
		}
		
		if (-1 != normalColor) {
			// The stored id is resolved to a color value each time the state changes.
			setTextColor(getResources().getColor(normalColor));
		}
	}

	@Override
	public void toNoraml(int pos) {
		if (-1 != normalDrawable) {
			setBackgroundResource(normalDrawable);
		}
		
		if (-1 != normalColor) {
			setTextColor(getResources().getColor(normalColor));
		}
		
	}

	@Override
	public void toOn() {
		// Background and text color are switched independently, so either one can be configured
		// without the other.
		if (-1 != clickedDrawable) {
			setBackgroundResource(clickedDrawable);
		}
		
		if (-1 != clickedColor) {
			setTextColor(getResources().getColor(clickedColor));
		}
		
	}

	@Override
	public void toOn(int pos) {
		if (-1 != clickedDrawable) {
			setBackgroundResource(clickedDrawable);
		}
		
		if (-1 != clickedColor) {
			setTextColor(getResources().getColor(clickedColor));
		}
		
	}

}
