/*
 * Shows a ripple at a given point and hides itself once the ripple ends. initRipple must run
 * before showAt, which needs the handler and runnable that initRipple creates.
 */
package com.talletia.mspice.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.talletia.mspice.util.Logger2;

public class CursorRippleImageView extends AndexertRippleView implements RippleCallback {
    private static final String TAG = CursorRippleImageView.class.getSimpleName();
    
    private Handler handler;
	private Runnable showRunnable;
	float lastX;
	float lastY;

    public CursorRippleImageView(Context context) {
        super(context);
    }

    public CursorRippleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called when the ripple ends, because initRipple registers this view as the ripple listener.
     */
    @Override
    public void onRipple(AndexertRippleView andexertRippleView) {
    	Logger2.debug(TAG, "onComplete");
    	setVisibility(GONE);
    }
    
    public void initRipple(Activity activity) {
    	setVisibility(INVISIBLE);
    	setRippleListener(this);
    	setRippleAlpha(255);
    	handler = new Handler();
		showRunnable = new RippleRunnable(this);
    }

    public void showAt(float x, float y) {
    	setX(x);
    	setY(y);
    	lastX = x;
    	lastY = y;
    	setVisibility(VISIBLE);
    	handler.post(showRunnable);
    }

    public void showAtEvent(MotionEvent event) {
    	// Centres the view on the event; for example, a 60 px wide view at x 200 is placed at x
    	// 170.
    	showAt(event.getX() - getWidth()/2, event.getY() -getHeight()/2);
    }
    
    /**
     * Returns false without calling super, so this view never consumes touches or starts a ripple
     * from them.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
    	return false;
    }
}
