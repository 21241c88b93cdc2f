package com.li.widget.selector;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.li.widget.R;

/**
 * selector for ImageView
 *
 */
public class SImageView extends ImageView implements OnSelector {

	/** The clicked state of background resource id. */
	private int clickedDrawable;
	
	/** The normal state of background resource id. */
	private int normalDrawable;
	
	/** The clicked state of text color id. Not be used yet. */ 
	private int clickedColor;
	
	/** The normal state of text color id. Not be used yet. */
	private int normalColor;

	/** The default background. */
	private Drawable orlDrawable;
	
	public SImageView(Context context) {
		super(context);
		clickedDrawable = -1;
		normalDrawable = -1;
		init();
	}
	
	public SImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.Selector, 0, 0);
		
		// -1 marks an attribute left unset. The toggle methods skip any state whose id is still
		// -1.
		clickedDrawable = a.getResourceId(R.styleable.Selector_drawableon, -1);
		normalDrawable = a.getResourceId(R.styleable.Selector_drawablenormal, -1);
		clickedColor = a.getColor(R.styleable.Selector_coloron, -1);
		normalColor = a.getColor(R.styleable.Selector_colornormal, -1);
		// Recycled as soon as the values are read, since a TypedArray must not be used after
		// recycle().
		a.recycle();
		
		init();
	}
	
	public SImageView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		
		// defStyle is passed as the default style attribute, so Selector values from that theme
		// attribute also apply.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.Selector, defStyle, 0);
		
		clickedDrawable = a.getResourceId(R.styleable.Selector_drawableon, -1);
		normalDrawable = a.getResourceId(R.styleable.Selector_drawablenormal, -1);
		clickedColor = a.getColor(R.styleable.Selector_coloron, -1);
		normalColor = a.getColor(R.styleable.Selector_colornormal, -1);
		a.recycle();
		
		init();
	}
	
	/**
	 * Initial the default background.
	 */
	private void init() {
		// Runs after the super constructor, so it captures the background set in XML, if any.
		orlDrawable = getBackground();
	}
	
	@Override
	public void toNoraml() {
		if (-1 != normalDrawable) {
			setBackgroundResource(normalDrawable);
		}
	}

	/**
	 * pos is ignored; this behaves exactly like toNoraml().
	 */
	@Override
	public void toNoraml(int pos) {
		if (-1 != normalDrawable) {
			setBackgroundResource(normalDrawable);
		}
	}

	@Override
	public void toOn() {
		if (-1 != clickedDrawable) {
			setBackgroundResource(clickedDrawable);
		}
	}

	/**
	 * pos is ignored; this behaves exactly like toOn().
	 */
	@Override
	public void toOn(int pos) {
		if (-1 != clickedDrawable) {
			setBackgroundResource(clickedDrawable);
		}
	}
}
