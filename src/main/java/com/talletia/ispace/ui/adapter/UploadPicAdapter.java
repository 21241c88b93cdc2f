package com.talletia.ispace.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zhejiang.mobile.R;
import com.talletia.framework.image.core.DisplayImageOptions;
import com.talletia.framework.image.core.ImageLoader;

import java.util.ArrayList;

/**
 * Lists local image paths, each with a check icon and a thumbnail loaded through ImageLoader.
 */
public class UploadPicAdapter extends UploadBaseAdapter {


	public UploadPicAdapter(Context context, UploadListener listener) {
		super(context, listener);
	}

	@Override
	public View createView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.adapter_upload_pic, null);
	}

	@Override
	public UploadHolder createHolder2() {
		return new UploadHolder(this);
	}

	@Override
	public void bindHolder(int position, UploadHolder holder) {

		String item = (String) getItem(position);
		holder.checkIcon.setTag(item);
		// initHolder here never looks up nameText, so this runs only if it was set elsewhere.
		if(holder.nameText != null){
			// Shows the text after the last slash: "/sdcard/a.jpg" gives "a.jpg"; with no slash,
			// lastIndexOf is -1 and the whole path shows.
			holder.nameText.setText(item.substring(item.lastIndexOf("/")+1));	
		}
		updateCheckState(item, holder.checkIcon);
		// The click listener is rebuilt per bind so a recycled row toggles its current item.
		if(holder.layout != null)
		holder.layout.setOnClickListener(new UploadItemClickListener(this, item, holder.checkIcon));
		
		DisplayImageOptions options;
		// RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888; the black drawable covers
		// loading, failure and empty URI.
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
	public void initHolder(View view, UploadHolder holder) {
		holder.checkIcon = (ImageView) view.findViewById(R.id.upload_pic_check);
		holder.icon = (ImageView)view.findViewById(R.id.upload_pic_icon);
		holder.layout = (RelativeLayout)view.findViewById(R.id.upload_layout);
		
	}

	@Override
	public void setData(ArrayList<Object> objects) {
		super.setData(objects);
	}

	@Override
	public Object createHolder() {
		return createHolder2();
	}

}
