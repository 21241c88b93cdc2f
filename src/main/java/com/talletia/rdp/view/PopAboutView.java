/*
 * A View that inflates the about-popup layout and wires its touch and close listeners, each of
 * which is given this view. Every constructor runs initView(), so contentView is set once
 * construction returns.
 */
package com.talletia.rdp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhejiang.mobile.R;

public class PopAboutView extends View{
	private Context context;
	private View contentView;

	public PopAboutView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	public PopAboutView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public PopAboutView(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	private void initView(){
		// Inflated with no parent, so contentView is not attached to this view or to any layout
		// here.
		contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_about, null);
		ImageView ivClose = (ImageView) contentView.findViewById(R.id.ivClose);
		TextView tvVersion = (TextView) contentView.findViewById(R.id.tvVersion);
		RelativeLayout popWindow = (RelativeLayout) contentView.findViewById(R.id.popwindow);
		// The inner popwindow layout and the root contentView each get their own touch listener.
		popWindow.setOnTouchListener(new PopAboutWindowTouchListener(this));
		
		contentView.setOnTouchListener(new PopAboutContentTouchListener(this));
		
		//关闭窗口
		ivClose.setOnClickListener(new PopAboutCloseClickListener(this));
	}
	
}
