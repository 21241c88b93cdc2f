/*
 * Handles the search button: it reads and trims the key, shows a short hint toast and returns when
 * the key is empty, and otherwise starts the search with the trimmed key.
 */
package com.talletia.ispace.ui;

import android.view.View;
import android.widget.Toast;

import com.zhejiang.mobile.R;

class SpaceSearchClickListener implements View.OnClickListener {
	final SpaceSearchActivity activity;
	
	SpaceSearchClickListener(SpaceSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Because the key is trimmed first, input made only of spaces counts as empty.
		String key = activity.keyInput.getText().toString().trim();
		if ((key == null) || ("".equals(key))) {
			Toast.makeText(activity.getApplicationContext(), activity.getResources()
					.getString(R.string.search_hint_1), Toast.LENGTH_SHORT).show();
			return;
		}
		activity.search(key);
	}
}
