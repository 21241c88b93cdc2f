/*
 * Caches one row's text and icon views so recycled rows skip the lookups.
 */
package com.talletia.ispace.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FtpTypeHolder {


	TextView text;
	ImageView icon;
	final FtpTypeAdapter owner;
	FtpTypeHolder(FtpTypeAdapter owner) {
		super();
		this.owner = owner;
	}
	
}
