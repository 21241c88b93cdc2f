/*
 * Caches the text and delete icon views of one option row, kept in the row's tag.
 */
package com.talletia.mspice.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class OptionViewHolder {
    TextView textView;
    ImageView deleteIcon;
}
