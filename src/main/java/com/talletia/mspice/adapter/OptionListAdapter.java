/*
 * Lists option strings, each row with a text and a delete icon, and reports clicks through the
 * Handler given to the constructor. A text click sends MSG_OPTION_SELECT and a delete click sends
 * MSG_OPTION_DELETE, each carrying the option string as the message obj. The handler's owner
 * decides what each message does.
 */
package com.talletia.mspice.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhejiang.mobile.R;

import java.util.ArrayList;

public class OptionListAdapter extends BaseAdapter {

    ArrayList<String> options = new ArrayList<String>();
    private Context context;
    public static final int MSG_OPTION_SELECT = 0;
    public static final int MSG_OPTION_DELETE = 1;
    Handler handler;

    public OptionListAdapter(Context con, Handler hd) {
        context = con;
        handler = hd;
    }

    public void setOptions(ArrayList<String> ops) {
        if (ops != null) {
            // Keeps a shallow copy, so later changes to the caller's list do not appear until
            // setOptions is called again; a null argument keeps the current options but still
            // redraws.
            options = (ArrayList<String>) ops.clone();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return options == null ? 0 : options.size();

    }

    @Override
    public Object getItem(int i) {
        // Returns Integer 0 rather than null when options is null.
        return options == null ? 0 : options.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OptionViewHolder viewHolder = null;
        if(convertView == null) {
            viewHolder = new OptionViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.option_item, null);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.item_text);
            viewHolder.deleteIcon = (ImageView) convertView.findViewById(R.id.delImage);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OptionViewHolder)convertView.getTag();
        }
        viewHolder.textView.setText(options.get(position));
        // New listeners are made on each bind because they capture the position, so a recycled row
        // never keeps the listener of the row it showed before.
        viewHolder.textView.setOnClickListener(new OptionSelectClickListener(this, position));

        viewHolder.deleteIcon.setOnClickListener(new OptionDeleteClickListener(this, position));

        return convertView;
    }

}
