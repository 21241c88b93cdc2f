/*
 * Concrete desk tile that inflates view_desk_top and binds its name text and two buttons for the
 * base class to use.
 */
package com.talletia.mspice.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zhejiang.mobile.R;

public class DeskTopView extends AVirtualDeskView {
	private static final String TAG = DeskTopView.class.getSimpleName();
	
	public DeskTopView(Context context,int backgroundRes,int deskType) {
		super(context,backgroundRes,deskType);
	}

	/**
	 * 加载桌面布局并绑定其中的控件
	 */
	@Override
	public View createContentView() {
		// Inflated with no parent, so the caller of buildView must attach the returned view.
		View v = LayoutInflater.from(context).inflate(R.layout.view_desk_top,
				null);
		
		this.nameView = (TextView) v.findViewById(R.id.view_desk_top_name);
		this.typeButton = (Button) v.findViewById(R.id.view_desk_top_type);
		this.actionButton = (Button) v.findViewById(R.id.view_desk_top_button);
		return v;
	}
	
}
