/*
 * Drop-down list of string options, shown in a PopupWindow with animations. The constructor
 * inflates the list layout once, attaches the adapter and builds a show animator and a hide
 * animator. setItems copies the strings into that adapter. Each showBelow or showAt call builds a
 * new PopupWindow around the same content view, shows it and runs the show animator, pivoting on
 * the top centre. hide runs the reverse animator, and OptionsDismissListener dismisses the window
 * when that animator ends. The showing flag records the last show or hide request, not whether the
 * window is still visible.
 */
package com.talletia.mspice.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zhejiang.mobile.R;
import com.talletia.mspice.adapter.OptionListAdapter;
import com.talletia.mspice.util.AnimUtil;
import com.talletia.mspice.util.DisplayHelper;

import java.util.ArrayList;

public class OptionsPopupWindow  {
	private boolean showing = false;
	
	private Context context;
	private Handler handler;
	private View contentView;
	private ArrayList<String> items;
	PopupWindow popupWindow;
	private ListView listView;
	private OptionListAdapter adapter;
	/**
	 * Popup width in pixels from the last createPopup. It is also the pivot basis for both
	 * animations, and it is 0 before the first show.
	 */
	private int width;
	
	private ObjectAnimator showAnimator;
	private ObjectAnimator hideAnimator;
	
	public OptionsPopupWindow(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		contentView = createContentView();
		createAnimators();
	}

	/**
	 * A width of -1 means the full display width. Any window still showing is dismissed first, so
	 * each show replaces the previous window.
	 */
	private void createPopup(int width, int height) {
		this.width = width;
		if(width == -1)
			this.width = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
		if (popupWindow != null && popupWindow.isShowing())
			popupWindow.dismiss();
		// With no items or fewer than three, the height wraps the content. Otherwise height is
		// converted to pixels by DisplayHelper, and callers pass 162.
		if (items == null || items.size() < 3) {
			popupWindow = new PopupWindow(contentView, width, LayoutParams.WRAP_CONTENT, false);
		} else {
			DisplayHelper helper = new DisplayHelper((Activity) context);
			popupWindow = new PopupWindow(contentView, this.width, helper.toPixels(height), false);
		}
	}

	private View createContentView() {
		
		View view = LayoutInflater.from(context).inflate(R.layout.options, null);
		listView = (ListView)view.findViewById(R.id.list);
		adapter = new OptionListAdapter(context, handler);
		listView.setAdapter(adapter);
		
		return view;
	}
	
	private void createAnimators() {
		showAnimator = AnimUtil.createAnimator(-90.0f,0.0f);
		hideAnimator = AnimUtil.createAnimator(0.0f,-90.0f);
		hideAnimator.addListener(new OptionsDismissListener(this));
	}

	public void showBelow(View anchorView, int width, int height) {
		// Nothing is shown while the hosting activity is finishing, since a window cannot be
		// attached to it.
		if(!((Activity)context).isFinishing()) {
			showing = true;
			createPopup(width, 162);
			
			int[] location = new int[2];
			anchorView.getLocationOnScreen(location);
			DisplayMetrics dm = ((Activity) context).getResources().getDisplayMetrics();
			// The drop-down is pulled up by 3.5 density units, so a density of 2 gives an offset
			// of -7 pixels.
			popupWindow.showAsDropDown(anchorView, 0, (int) (-3.5 * dm.density));
			// Pivot at the top centre, so the animation hinges on the popup's upper edge.
			contentView.setPivotX(this.width/2);
			contentView.setPivotY(0.0f);
			showAnimator.setTarget(contentView);
			showAnimator.start();
		}
	}
	
	public void showAt(View parent, View anchor) {
		if(!((Activity)context).isFinishing()) {
			showing = true;
			createPopup(-1, 162);				
			int[] location = new int[2];
			anchor.getLocationOnScreen(location);
			// Gravity 0 with x 0 places the popup at the left edge, at the anchor's on-screen top.
			popupWindow.showAtLocation(parent, 0, 0, location[1]);
			contentView.setPivotX(((Activity)context).getWindowManager().getDefaultDisplay().getWidth()/2);
			contentView.setPivotY(0.0f);
			showAnimator.setTarget(contentView);
			showAnimator.start();
		}
	}

	public void setItems(ArrayList<String> items) {
		if (items != null) {
			// A null argument keeps the previous list. Cloning stops later changes to the caller's
			// list from reaching the adapter.
			this.items = (ArrayList<String>) items.clone();
		}
		if(adapter != null)
			adapter.setOptions(OptionsPopupWindow.this.items);
	}
	
	public boolean isShowing() {
		return showing;
	}
	
	public void hide() {
		// The flag clears at once, while the window stays up until the hide animator ends.
		showing = false;
		contentView.setPivotX(this.width/2);
		contentView.setPivotY(0.0f);
		hideAnimator.setTarget(contentView);
		hideAnimator.start();
	}
}
