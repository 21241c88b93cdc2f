package com.talletia.rdp.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * One page of a guide: a full picture, and on the last page a button with the given listener.
 */
public class GuidePage extends Fragment {

	private int drawable;
	private boolean last;
	private View.OnClickListener listener;
	private int buttonText;

	public void setPage(int drawable, boolean last, View.OnClickListener listener) {
		this.drawable = drawable;
		this.last = last;
		this.listener = listener;
	}

	public void setButtonText(int buttonText) {
		this.buttonText = buttonText;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout page = new FrameLayout(getActivity());
		ImageView image = new ImageView(getActivity());
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		image.setImageResource(drawable);
		page.addView(image, new FrameLayout.LayoutParams(-1, -1));
		if (last) {
			Button button = new Button(getActivity());
			if (buttonText != 0) {
				button.setText(buttonText);
			}
			button.setOnClickListener(listener);
			page.addView(button, new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL));
		}
		return page;
	}
}
