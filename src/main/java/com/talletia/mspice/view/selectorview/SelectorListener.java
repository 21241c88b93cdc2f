package com.talletia.mspice.view.selectorview;

import android.view.View;

/**
 * Told which tab of a MyIndexLinearlayout was picked.
 */
public interface SelectorListener {

	void onSelect(View selectView, int position);
}
