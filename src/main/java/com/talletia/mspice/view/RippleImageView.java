/*
 * Image view that plays the ripple_anim frame animation as a 30 by 30 pixel overlay at a touch
 * point inside a FrameLayout. init must be called first: it stores the q object and sets up the
 * background, layout params, Handler and hideRunnable that showRipple uses.
 */
package com.talletia.mspice.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drasano.bVNC.q;

import com.zhejiang.mobile.R;

public class RippleImageView extends ImageView {
	private q vncCanvas;
	private Runnable hideRunnable;
	private FrameLayout.LayoutParams layoutParams;
	private Handler handler;

	public RippleImageView(Context paramContext) {
		super(paramContext);
	}

	public RippleImageView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
	}

	public RippleImageView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
	}

	public void showRipple(float paramFloat1, float paramFloat2) {
		// Nothing is shown when ad() on the stored q returns true.
		if (!this.vncCanvas.ad()) {
			// Margins offset by 15, half the 30 pixel size, center the view on the point; a touch
			// at (100, 200) gives margins (85, 185).
			this.layoutParams.setMargins((int) (paramFloat1 - 15.0F), (int) (paramFloat2 - 15.0F), 0, 0);
			setLayoutParams(this.layoutParams);
			setVisibility(View.VISIBLE);
			AnimationDrawable section = (AnimationDrawable) getBackground();
			// Stopping first makes start replay from the first frame even if a ripple is still
			// playing.
			section.stop();
			section.start();
			// Removing the pending callback before posting restarts the 300 ms delay, so rapid
			// touches run hideRunnable once, 300 ms after the last.
			this.handler.removeCallbacks(this.hideRunnable);
			this.handler.postDelayed(this.hideRunnable, 300L);
		}

	}

	public void init(q paramVncCanvas) {
		this.vncCanvas = paramVncCanvas;
		setBackgroundResource(R.drawable.ripple_anim);
		this.layoutParams = new FrameLayout.LayoutParams(30, 30);
		setLayoutParams(this.layoutParams);
		setVisibility(View.GONE);
		// Bound to the looper of the thread calling init, so hideRunnable runs on that thread.
		this.handler = new Handler();
		this.hideRunnable = new RippleHideRunnable(this);
	}
}
