/*
 * Shows local images in a grid of checkable cells, where each item is a file path string. Binding
 * tags the check view with the path, passes it to updateCheckState and attaches a
 * BaseGridCheckListener to the cell layout. A thumbnail is then loaded through Universal Image
 * Loader with black placeholders. Views are found once per cell in initHolder and reused through
 * BaseFileGridHolder.
 */
package com.talletia.ispace.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zhejiang.mobile.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class UploadPicAdapter extends BaseFileGridAdapter {


	public UploadPicAdapter(Context context, UploadListener listener) {
		super(context, listener);
	}

	@Override
	public View createView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.adapter_upload_pic, null);
	}

	public BaseFileGridHolder createHolder2() {
		return new BaseFileGridHolder(this);
	}

	@Override
	public void bindRow(int position, BaseFileGridHolder holder) {

		String item = (String) getItem(position);
		// The tag ties the check view to the path it currently shows and is overwritten on each
		// bind.
		holder.check.setTag(item);
		// initHolder here never looks up name, so this runs only if it was set elsewhere.
		if(holder.name != null){
			// For /sdcard/DCIM/a.jpg the text is a.jpg; a path with no slash shows in full, since
			// lastIndexOf returns -1.
			holder.name.setText(item.substring(item.lastIndexOf("/")+1));	
		}
		updateCheckState(item, holder.check);
		// The layout may be missing from the inflated view, so attaching the click listener is
		// guarded.
		if(holder.layout != null)
		holder.layout.setOnClickListener(new BaseGridCheckListener(this, item, holder.check));
		
		DisplayImageOptions options;
		// Images are cached in memory and on disk and decoded as RGB_565 at two bytes per pixel,
		// with the same black drawable shown while loading, on failure and for an empty URI.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showStubImage(R.drawable.black)
				.showImageOnFail(R.drawable.black)
				.showImageForEmptyUri(R.drawable.black)
				.build();
		if(item!=null){
		ImageLoader.getInstance().displayImage("file://"+getItem(position), holder.icon, options);
		}
	}

	@Override
	public void initHolder(View view, BaseFileGridHolder holder) {
		holder.check = (ImageView) view.findViewById(R.id.upload_pic_check);
		holder.icon = (ImageView)view.findViewById(R.id.upload_pic_icon);
		holder.layout = (RelativeLayout)view.findViewById(R.id.upload_layout);
		
	}

	@Override
	public void setData(ArrayList<Object> objects) {
		// Only forwards to the base class.
		super.setData(objects);
	}

	@Override
	public BaseFileGridHolder createHolder() {
		return createHolder2();
	}

}
