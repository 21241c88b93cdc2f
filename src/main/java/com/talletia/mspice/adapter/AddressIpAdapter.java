/*
 * Shows a list of AddressIpsBean entries as single text rows, using each entry's preferred name as
 * the text. The text color is chosen per row: the entry whose preferred name equals
 * AddressIpListActivity.newAddressTitle gets one color, and the rest are split by the numeric
 * value of their simple name. Rows reuse an AddressIpViewHolder kept in the view tag.
 */
package com.talletia.mspice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.mspice.bean.AddressIpsBean;
import com.talletia.mspice.ui.AddressIpListActivity;

import java.util.List;

public class AddressIpAdapter extends BaseAdapter {

    private List<AddressIpsBean> addresses;
    private Context context;
    private static final String TAG = AddressIpAdapter.class.getSimpleName();

    public AddressIpAdapter(Context con) {
        context = con;
    }


    public void setAddresses(List<AddressIpsBean> addresses) {
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public Object getItem(int i) {
        return addresses.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AddressIpViewHolder viewHolder = null;
        // Only a newly inflated row builds a holder; a recycled row gets its holder back from the
        // tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.address_ip_item, null);
            viewHolder = new AddressIpViewHolder();
            viewHolder.textView = (TextView) view.findViewById(R.id.address_ip_item);
            view.setTag(viewHolder);
        } else {
            viewHolder = (AddressIpViewHolder)view.getTag();
        }
        // This check runs before the numeric one, so the entry titled newAddressTitle never has
        // its simple name parsed.
        if (addresses.get(i).getPreferredName().equals(AddressIpListActivity.newAddressTitle)) {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.add_address_text1));
        } else {
            // Every other entry needs a simple name that parses as an int, or parseInt throws
            // NumberFormatException; 69000001 takes addaddress_bg, while 69000000 takes
            // add_address_text2.
            if (Integer.parseInt(addresses.get(i).getSimpleName()) >= 69000001) {
                viewHolder.textView.setTextColor(context.getResources().getColor(R.color.addaddress_bg));
            } else {
                viewHolder.textView.setTextColor(context.getResources().getColor(R.color.add_address_text2));
            }
        }
        viewHolder.textView.setText(addresses.get(i).getPreferredName());
        return view;
    }
}
