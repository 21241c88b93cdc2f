/*
 * Caches the single TextView of an address row so AddressIpAdapter can reuse it through the view
 * tag.
 */
package com.talletia.mspice.adapter;

import android.widget.TextView;

public class AddressIpViewHolder {
    public TextView textView;
}
