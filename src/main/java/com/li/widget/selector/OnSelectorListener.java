/*
 * Callback receiving a clicked view together with its position.
 */
package com.li.widget.selector;

import android.view.View;

/**
 * The selector listener
 *
 */
public interface OnSelectorListener {

	void onClick(View view, int position);
}
