/*
 * Base for a desk tile. A subclass's createContentView inflates a layout and fills nameView,
 * typeButton and actionButton. buildView then wires both buttons to click listeners that are given
 * this view, and puts the type button in its restart state. buildView must run before setDeskName,
 * showRestart or showRestarting, because those use the text and button fields, which stay null
 * until then.
 */
package com.talletia.mspice.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhejiang.mobile.R;

public abstract class AVirtualDeskView extends RelativeLayout {
	private static final String TAG = AVirtualDeskView.class.getSimpleName();
	
	protected Context context = null;
	protected TextView nameView = null;
	protected Button typeButton = null;
	protected Button actionButton = null;
	protected RelativeLayout rootLayout = null;
	protected int deskType;
	VirtualDeskListener deskListener;
	public int backgroundRes;

	public AVirtualDeskView(Context context,int backgroundRes,int deskType) {
		super(context);
		this.context = context;
		this.deskType = deskType;
		this.backgroundRes = backgroundRes;
	}
	
	/**
	 * Builds the label as the pooltype prefix plus the desktop kind for types 0 to 3; any other
	 * value yields the prefix alone.
	 */
	private String getPoolTypeLabel(int type) {
		String poolTypeLabel = getResources().getString(R.string.pooltype);
		if (type == 0) {
			poolTypeLabel += getResources().getString(R.string.sharedesktop);
		} else if (type == 1) {
			poolTypeLabel += getResources().getString(R.string.dedicationdesktop);
		} else if (type == 2) {
			poolTypeLabel += getResources().getString(R.string.sessiondesktop);
		} else if (type == 3) {
			poolTypeLabel += getResources().getString(R.string.sessionappdesktop);
		}
		return poolTypeLabel;
	}
	
	/**
	 * 构造子窗口内容视图，由子类实现
	 */
	protected abstract View createContentView();
	
	public void setDeskListener(VirtualDeskListener deskListener) {
		this.deskListener =  deskListener;
	}
	
	/**
	 * Also applies the backgroundRes passed to the constructor to the action button.
	 */
	public void setDeskName(String name) {
		this.nameView.setText(name);
		this.actionButton.setBackgroundDrawable(context.getResources().getDrawable(backgroundRes));
	}
	
	/**
	 * Returns the content view without adding it to this layout, so the caller must attach it.
	 */
	public View buildView() {
		View view = createContentView();
		typeButton.setOnClickListener(new VirtualDeskClickListener(this));
		actionButton.setOnClickListener(new VirtualDeskItemClickListener(this));
		showRestart();
		return view;
	}

	/**
	 * Disables the button and clears its background while a restart is underway; showRestart
	 * reverses this.
	 */
	public void showRestarting() {
		typeButton.setEnabled(false);
		typeButton.setBackgroundDrawable(null);
		typeButton.setText(R.string.restarting);
	}

	public void showRestart() {
		typeButton.setEnabled(true);
		typeButton.setBackgroundResource(R.drawable.desktop_restart_bg);
		typeButton.setText(R.string.restart);
	}
	
	
}
