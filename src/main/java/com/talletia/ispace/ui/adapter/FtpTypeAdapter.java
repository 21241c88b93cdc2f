/*
 * Feeds a list view from a plain array of filenames, showing each with the display name and icon
 * that FileIcons derives from it. setItems swaps the array and notifies observers. getView reuses
 * rows through an FtpTypeHolder kept in each view's tag.
 */
package com.talletia.ispace.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.ispace.FileIcons;
import android.view.LayoutInflater;

public class FtpTypeAdapter extends BaseAdapter {
	
	private String[] items 	= null;
	private Context context;
	public FtpTypeAdapter(Context context) {
		super();
		this.context = context;
	}

	public String getItemAt(int position) {
		// A null array gives null for any position; otherwise the index must be in range.
		return items==null? null : items[position];
	}
	
	public void setItems(String[] items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// With no array the count is zero, so the list asks getView for no positions.
		return items ==null? 0: items.length;
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		FtpTypeHolder holder=null;
		// A new row is inflated and its child views are looked up once, while a recycled row gets
		// its holder back from the tag.
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_ftp_type_fragemt_layout, null);
			holder= new FtpTypeHolder(this);
			holder.text=(TextView)convertView.findViewById(R.id.adapter_content_tv);
			holder.icon=(ImageView)convertView.findViewById(R.id.type_icon);
			convertView.setTag(holder);
		}else{
			holder=(FtpTypeHolder)convertView.getTag();
		}
		String filename=items[position];
		holder.text.setText(FileIcons.getDisplayName(context,filename));
		holder.icon.setBackgroundResource(FileIcons.getIconRes(context,filename));
		return convertView;
	
	}
}
