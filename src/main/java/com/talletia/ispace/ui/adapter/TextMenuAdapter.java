/*
 * Builds a plain centered TextView for each NamedMenuAction, showing its name, and runs that
 * action on click through TextMenuClickListener. Every getView call creates a fresh view.
 */
package com.talletia.ispace.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.talletia.ispace.ui.action.NamedMenuAction;
import com.talletia.mspice.view.ItemAdapter;

public class TextMenuAdapter extends ItemAdapter<NamedMenuAction> {
	public TextMenuAdapter(Context context) {
		super(context);
	}
	
	@Override
	public View getView(int position) {
		TextView view = new TextView(getContext());
		view.setGravity(Gravity.CENTER);
		view.setText(getItems().get(position).getName());
		view.setOnClickListener(new TextMenuClickListener(this, position));
		return view;
	}
}
