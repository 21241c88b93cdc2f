/*
 * An EditText that wraps its input connection in an InputConnectionProxy and reports each finished
 * touch to an optional TouchListener. The listeners and the input flag are set through setters
 * after construction.
 */
package com.talletia.rdp.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class MyEditText extends EditText{

	ImeListener imeListener;
	boolean inputEnabled;
	private TouchListener touchListener;
	

	public MyEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyEditText(Context context) {
		super(context);
	}
	
	public void setImeListener(Activity activity, ImeListener imeListener) {
		this.imeListener = imeListener;
	}
	
	public void setTouchListener(Activity activity, TouchListener touchListener) {
		this.touchListener = touchListener;
	}
	
	public void setInputEnabled(boolean inputEnabled){
		this.inputEnabled = inputEnabled;
	}
	
	/**
	 * 创建一个InputConnection代理
	 */
	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {		
		// The EditText connection is built first, filling outAttrs as a plain EditText would, and
		// is then passed to the proxy along with this view and false.
		return new InputConnectionProxy(this, super.onCreateInputConnection(outAttrs), false);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_UP calls the listener, so a tap fires it once. With no listener set, the
		// touch goes straight to EditText.
		if(event.getAction() == MotionEvent.ACTION_UP && touchListener != null){
			touchListener.onTouched();
		}
		// The default result is returned even when the listener runs, so the listener never
		// consumes the event and normal EditText touch handling still happens.
		return super.onTouchEvent(event);
	}

	
}
