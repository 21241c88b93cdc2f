/*
 * Bar holding one image button for the soft keyboard; the owner supplies the click listener and
 * tells the bar which state the keyboard is in through markKeyboardShown and markKeyboardHidden,
 * and that flag decides whether the show icon may be drawn.
 */
package com.talletia.mspice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.zhejiang.mobile.R;

public class KeyBoardControls extends LinearLayout {
	private final ImageButton keyboardButton;
	/**
	 * Only read by showKeyboardIcon and only changed by the mark methods, so callers must keep it
	 * in step with the real keyboard.
	 */
	private boolean keyboardShown = false;

	public KeyBoardControls(Context paramContext) {
		this(paramContext,null);
	}

	public KeyBoardControls(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		setFocusable(false);
		LayoutInflater localLayoutInflater = (LayoutInflater) paramContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated straight into this layout, so the keyboard_show lookup below finds a view only
		// if that layout contains it.
		localLayoutInflater.inflate(R.layout.view_keyboard_controls, this, true);
		this.keyboardButton = ((ImageButton) findViewById(R.id.keyboard_show));
	}

	public void showKeyboardIcon() {
		// Skipped while marked shown, so the show icon never replaces the hide icon then;
		// showHideIcon has no such check.
		if (!keyboardShown)
			keyboardButton.setBackgroundResource(R.drawable.btn_soft_keyboard_show);
	}

	public void setKeyboardClickListener(View.OnClickListener paramOnClickListener) {
		keyboardButton.setOnClickListener(paramOnClickListener);
	}

	public void setKeyboardEnabled(boolean paramBoolean) {
		keyboardButton.setEnabled(paramBoolean);
	}

	public void showHideIcon() {
		keyboardButton.setBackgroundResource(R.drawable.btn_soft_keyboard_hide);
	}

	public void markKeyboardShown() {
		keyboardShown = true;
	}

	public void markKeyboardHidden() {
		keyboardShown = false;
	}

	@Override
	public boolean hasFocus() {
		// Reports the focus of the button alone, whatever the other children hold.
		return this.keyboardButton.hasFocus();
	}

	@Override
	public boolean onTouchEvent(MotionEvent paramMotionEvent) {
		// Consumes every touch that reaches the bar, so it does not fall through to views behind
		// it.
		return true;
	}
}
