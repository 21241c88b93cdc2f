/*
 * Keeps a history row's text and delete icon views after they are looked up.
 */
package com.talletia.ispace.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

 class HistoryHolder {

	 TextView text;

	 ImageView deleteIcon;

	 final HistoryAdapter owner;

	HistoryHolder(HistoryAdapter owner) {
		super();
		this.owner = owner;
	}

}
