/*
 * Handles a tap on an upload grid cell, but only while the check's tag still equals the item. A
 * file has its path toggled in the UploadListener and its check repainted, while a directory's
 * path goes to onPathChanged.
 */
package com.talletia.ispace.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.talletia.ispace.model.FileInfo;

public class UploadItemClickListener implements View.OnClickListener {
	final FileGridAdapter2 adapter;
	private FileInfo item;
	private ImageView check;
	

	public UploadItemClickListener(FileGridAdapter2 fileGridAdapter2, FileInfo info,
			ImageView check) {
		
		adapter=fileGridAdapter2;
		this.item = info;
		this.check = check;
	}

	@Override
	public void onClick(View v) {
		if (check.getTag().equals(item)) {
			if(!item.isDirectory()){
				
				adapter.getListener().toggleSelection(item.getFilePath());
				adapter.updateCheckState(item.getFilePath(), check);
				
			}else{
				adapter.getListener().onPathChanged(item.getFilePath());
			}
		}
		
	}
	
	
	
	
}
