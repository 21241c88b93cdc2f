/*
 * Builds the bottom action bar. Each NamedMenuAction becomes an inflated cell showing its name and
 * an icon looked up from that name, and a click runs the action through BottomBarClickListener.
 * disableRename and enableRename swap the icon of the cell at index 3 in place.
 */
package com.talletia.ispace.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.ispace.ui.action.NamedMenuAction;
import com.talletia.mspice.view.ItemAdapter;

public class BottomBarAdapter extends ItemAdapter<NamedMenuAction>{

	public BottomBarAdapter(Context context) {
		super(context);
	}

	/** 根据菜单名称选择图标 */
	private int iconForAction(String s){
		// Names are matched against localized strings from resources; for example, a name equal to
		// the bottom_cut string yields btn_bottom_cut. Any name that matches none falls back to
		// btn_bottom_cancle.
		if(s.equals(context.getResources().getString(R.string.bottom_copy))){
			return R.drawable.btn_bottom_copy;
		}else if(s.equals(context.getResources().getString(R.string.bottom_cut))){
			return R.drawable.btn_bottom_cut;
		}else if(s.equals(context.getResources().getString(R.string.bottom_download))){
			return R.drawable.btn_bottom_download;
		}else if(s.equals(context.getResources().getString(R.string.bottom_delete))){
			return R.drawable.btn_bottom_delete;
		}else if(s.equals(context.getResources().getString(R.string.bottom_rename))){
			return R.drawable.btn_bottom_rename;
		}else if(s.equals(context.getResources().getString(R.string.bottom_past))){
			return R.drawable.btn_bottom_paste;
		}else if(s.equals(context.getResources().getString(R.string.bottom_create))){
			return R.drawable.btn_bottom_create;
		}else{
			return R.drawable.btn_bottom_cancle;
		}
	}
	
	@Override
	public View getView(int position) {
		View layout = LayoutInflater.from(context).inflate(R.layout.adapter_item_bottom, null);
		ImageView icon = (ImageView) layout.findViewById(R.id.item_bottom_icon);
		TextView name = (TextView) layout.findViewById(R.id.item_bottom_tv);
		// One name drives both the label and the icon, so a name missing from the resource strings
		// gets the fallback icon.
		String memu = getItem(position).getName();
		name.setText(memu);
		icon.setBackground(context.getResources().getDrawable(iconForAction(memu)));
		layout.setOnClickListener(new BottomBarClickListener(this, position));
		return layout;
	}

	public void disableRename(){
		// Relies on the rename cell being child 3 with an ImageView as its first child; only the
		// icon changes, and the click listener stays attached.
		ViewGroup renameLayout = (ViewGroup) getChildView(3);
		ImageView icon = (ImageView) renameLayout.getChildAt(0);
		icon.setBackground(context.getResources().getDrawable(R.drawable.icon_rename_dis));
	}
	
	public void enableRename(){
		// Restores the normal rename drawable on the same child 3.
		ViewGroup renameLayout = (ViewGroup) getChildView(3);
		ImageView icon = (ImageView) renameLayout.getChildAt(0);
		icon.setBackground(context.getResources().getDrawable(R.drawable.btn_bottom_rename));
	}
}
