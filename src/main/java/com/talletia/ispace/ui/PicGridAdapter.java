/*
 * Grid adapter for the picture home page whose items are folder name strings. The overridden
 * createView, createHolder, initHolder and bindRow hooks cast the untyped holder to
 * PicHomePageHolder and delegate to typed helpers. Binding labels the cell with the folder name
 * and shows the first image listed for that folder in the activity's dirMap.
 */
package com.talletia.ispace.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talletia.mspice.adapter.ListBaseAdapter;

import java.util.List;

class PicGridAdapter extends ListBaseAdapter {
	final PicHomePageActivity activity;

	public PicGridAdapter(PicHomePageActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public View createView(Context context) {
		return LayoutInflater.from(context).inflate(
				R.layout.adapter_home_page, null);
	}

	public PicHomePageHolder newHolder() {
		return new PicHomePageHolder(activity);
	}

	public void bindHolder(int position, PicHomePageHolder h) {
		String path = (String) getItem(position);
		h.label.setText(path);

		// Images are cached in memory and on disk and decoded as RGB_565, two bytes per pixel. A
		// failed load or an empty URI shows the black drawable.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnFail(R.drawable.black)
				.showImageForEmptyUri(R.drawable.black).build();
		if (activity.dirMap != null && activity.dirMap.get(path) != null
				&& ((List) activity.dirMap.get(path)).size() > 0
				&& ((List) activity.dirMap.get(path)).get(0) != null) {
			ImageLoader.getInstance().displayImage(
					"file://" + (String) ((List) activity.dirMap.get(path)).get(0),
					h.icon, options);
		}
	}

	@Override
	public void bindRow(int position, Object o) {
		bindHolder(position, (PicHomePageHolder) o);
	}

	public void findViews(View view, PicHomePageHolder h) {
		h.icon = (ImageView) view.findViewById(R.id.pic_home_page_icon);
		h.label = (TextView) view.findViewById(R.id.pic_home_page_tv);
	}

	@Override
	public void initHolder(View view, Object holder) {
		findViews(view, (PicHomePageHolder) holder);
	}

	@Override
	public Object createHolder() {
		return newHolder();
	}
}
