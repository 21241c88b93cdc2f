/*
 * Binds upload-picker grid cells. Directories get the folder icon and no check box. Files get a
 * type icon and a visible check whose state comes from the UploadListener by file path. A tap on a
 * cell goes to UploadItemClickListener, which toggles a file or hands a directory's path to
 * onPathChanged.
 */
package com.talletia.ispace.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.ispace.FileIcons;
import com.talletia.ispace.model.FileInfo;

import java.util.ArrayList;

public class FileGridAdapter2 extends BaseFileGridAdapter {

	

	public FileGridAdapter2(Context context,UploadListener listener) {
		super(context,listener);
		
	}

	@Override
	public View createView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.adapter_file_gridview, null);
	}

	@Override
	public void bindRow(int position, BaseFileGridHolder holder) {
		final FileInfo info=(FileInfo) getItem(position);
		holder.name.setText(info.getFileName());		
		if(info.isDirectory()){			
			holder.icon.setBackground(context.getResources().getDrawable(R.drawable.file));
			holder.check.setVisibility(View.GONE);
		}else{
			
			holder.icon.setBackground(context.getResources().getDrawable( FileIcons.iconFor(info.getFileName())));			
			holder.check.setVisibility(View.VISIBLE);
		}		
		// Also runs for directories, so their hidden check still gets a drawable; only files show
		// it.
		updateCheckState(info.getFilePath(), holder.check);
		// UploadItemClickListener compares this tag with its item before acting.
		holder.check.setTag(info);		
		// Skipped when the inflated view has no item layout, in which case the cell takes no taps.
		if(holder.layout!=null)holder.layout.setOnClickListener(new UploadItemClickListener(this, info, holder.check));

	}


	@Override
	public void initHolder(View view, BaseFileGridHolder holder) {
		holder.name=(TextView) view.findViewById(R.id.grid_item_name);
		holder.check=(ImageView) view.findViewById(R.id.grid_item_check);
		holder.icon=(ImageView) view.findViewById(R.id.grid_item_icon);
		holder.layout=(RelativeLayout)view.findViewById(R.id.file_grid_item_layout);
	}
	

	@Override
	public void setData(ArrayList<Object> data) {
		super.setData(data);
	}
	

}
