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

	/** A rebuilt page has no listener until its activity sets it again. */
	public void setListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	/** The page is kept with the fragment's state, so a page that the system rebuilds shows it again. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			drawable = savedInstanceState.getInt("drawable");
			last = savedInstanceState.getBoolean("last");
			buttonText = savedInstanceState.getInt("buttonText");
		}
	}

	/** The state is never empty, which the support library also needs to save a page that is off screen. */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("drawable", drawable);
		outState.putBoolean("last", last);
		outState.putInt("buttonText", buttonText);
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
