/*
 * Caches the name, check, icon and layout views of one upload grid cell, filled by the subclass's
 * initHolder, plus the owning adapter.
 */
package com.talletia.ispace.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class BaseFileGridHolder{
		
		TextView name;
		ImageView check;
		ImageView icon;
		RelativeLayout layout;
		final BaseFileGridAdapter adapter;
		BaseFileGridHolder(BaseFileGridAdapter baseFileGridAdapter) {
			this.adapter = baseFileGridAdapter;
		}
	}
