/*
 * Caches the label and icon views of one row, together with the activity that owns it.
 */
package com.talletia.ispace.ui;

import android.widget.ImageView;
import android.widget.TextView;

class PicHomePageHolder {
	TextView label;
	ImageView icon;
	
	final PicHomePageActivity activity;
	
	PicHomePageHolder(PicHomePageActivity activity) {
		this.activity = activity;
	}
}
