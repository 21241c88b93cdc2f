/*
 * Wraps an EditText with a clear-button ImageView, binding them by child index on the first
 * measure pass and then wiring touch, text-change and clear listeners. Text and password mode set
 * before that pass are kept in fields and applied at binding, so callers may configure the view
 * right after inflation.
 */
package com.talletia.mspice.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talletia.mspice.ui.click.HideCallback;

public class MyEditTextView extends RelativeLayout implements HideCallback {
	boolean selected = false;
	ImageView clearButton;
	EditText editText;
	private String pendingText;
	private boolean initialized = false;
	private boolean passwordMode = false;
	private void initListeners() {
		editText.setOnTouchListener(new EditTextTouchListener(this));
		editText.addTextChangedListener(new ClearTextWatcher(this));
		clearButton.setOnClickListener(new ClearTextListener(this));
		// Applies text that setText recorded before the EditText was bound.
		if (pendingText != null) {
			editText.setText(pendingText);
		}
	}

	public MyEditTextView(Context context) {
		super(context);
	}

	public MyEditTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyEditTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onHide(View view) {
		clearButton.setVisibility(GONE);
	}

	HideCallback callback;
	public void setCallback(HideCallback callback) {
		this.callback = callback;

	}

	public void setText(String text) {
		pendingText = text;
		if (editText != null) {
			editText.setText(text);
		}
	}
	/**
	 * Passing false only records the flag; an input type already applied stays as it is.
	 */
	public void setPasswordMode(boolean b) {
		passwordMode = b;
		if (editText != null && b) {
			editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
					| InputType.TYPE_CLASS_TEXT);
		}
	}

	public boolean getSelected() {
		return selected;
	}

	/**
	 * Returns the trimmed text; editText is null until the first measure pass, so this must not be
	 * called earlier.
	 */
	public String getText() {
		return editText.getText().toString().trim();
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (!initialized) {
			// Child 0 must be the ImageView and child 1 the EditText.
			clearButton = (ImageView) getChildAt(0);
			editText = (EditText) getChildAt(1);
			if(passwordMode){
				editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
						| InputType.TYPE_CLASS_TEXT);
			}
	    	this.initListeners();
			initialized = true;
		}
	}
	
}
