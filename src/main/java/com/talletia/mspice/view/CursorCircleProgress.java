/*
 * Shows a circular progress indicator at a touch point and fills it from 0 to 100 over 600 ms.
 * attachActivity must run first: it sizes the touch area and sets the animation listener, and
 * stopProgress casts the stored activity to RemoteCanvasActivity. recordPreEvent starts the fill
 * at the down point. onCursorTouch then handles later events and passes up, move and cancel on to
 * the TouchEventListener.
 */
package com.talletia.mspice.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import at.grabner.circleprogress.CircleProgressView;

import com.drasano.bVNC.RemoteCanvasActivity;
import com.talletia.mspice.util.DisplayHelper;
import com.talletia.mspice.util.Logger2;

/**
 * 功能：鼠标样式的进度条
 */
public class CursorCircleProgress extends CircleProgressView{
    private static final String TAG = CursorCircleProgress.class.getSimpleName();
    private boolean running;
    private CursorProgressListener progressListener;
    public static final int MAX_PROGRESS = 100;
    private Activity activity;
    private DisplayHelper displayHelper;
    public static final int DURATION_MS = 600;
    public static final int MIN_PROGRESS = 0;
    /**
     * Touch area in pixels, 100 dp each way; it centres the indicator and sets the move threshold.
     */
    private int touchWidth;
    private int touchHeight;
    /**
     * Where the current gesture started; moves are measured from this point.
     */
    private float downX;
    private float downY;
    TouchEventListener eventListener;
    MotionEvent lastEvent;
    /**
     * 光标是否移动了
     */
    boolean moved;


    public CursorCircleProgress(Context context) {
        super(context);
    }

    public CursorCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing unless the indicator is running, so a second stop does not notify the activity
     * twice.
     */
    public void stopProgress() {
        if (running) {
            setVisibility(View.INVISIBLE);
            Logger2.debug(TAG, "stopProgresss");
            running = false;
            setValue(MIN_PROGRESS);
            ((RemoteCanvasActivity) activity).onCursorProgressStopped();
        }
    }

    public boolean isMoved() {
        return moved;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * x and y are the indicator's top-left corner, not the touch point; the value resets to 0
     * before it animates to MAX_PROGRESS.
     */
    public void startAt(final float x, final float y) {
        Logger2.debug(TAG, "startProgress");
        running = true;
        moved = false;
        setX(x);
        setY(y);
        setValue(MIN_PROGRESS);
        setValueAnimated(MAX_PROGRESS,DURATION_MS);
        setVisibility(View.VISIBLE);
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
        displayHelper = new DisplayHelper(activity);
        touchWidth = displayHelper.dip2px(100);
        touchHeight = displayHelper.dip2px(100);
        progressListener = new CursorProgressListener(this);
        setOnAnimationStateChangedListener(progressListener);
    }

    /**
     * Keeps a copy of the event and centres the indicator on the touch. For example, at 2x density
     * the area is 200 px, so a touch at (300, 400) places it at (200, 300).
     */
    public void recordPreEvent(MotionEvent event) {
        Logger2.debug(TAG, "preEvent=" + event);
        lastEvent = MotionEvent.obtain(event);
        downX = event.getX();
        downY = event.getY();
        startAt(event.getX() - touchWidth / 2, event.getY() - touchHeight / 2);
    }

    public void setEventListener(TouchEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void onCursorTouch(MotionEvent event) {
        // A move counts only past a quarter of the touch area, for example 50 px when the area is
        // 200 px.
        boolean overX = Math.abs(event.getX() - downX) > (touchWidth / 4);
        boolean overY = Math.abs(event.getY() - downY) > (touchHeight / 4);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                stopProgress();
                if (eventListener != null) {
                    eventListener.onUp(event);
                }
                lastEvent = null;
                break;
            case MotionEvent.ACTION_MOVE:
                // Past the threshold, the indicator follows the finger and jumps to full; onMove
                // fires only while moved is false.
                if (running && (overX || overY)) {
                    if (!moved && eventListener != null) {
                        eventListener.onMove(event);
                    }
                        setX(event.getX() - touchWidth / 2);
                        setY(event.getY() - touchHeight / 2);
                        setValue(MAX_PROGRESS);
                        lastEvent = null;
                }
                break;
            // Cancel notifies the listener before stopping, the reverse of the order in the up
            // branch.
            case MotionEvent.ACTION_CANCEL:
                if (eventListener != null) {
                    eventListener.onCancel(event);
                }
                stopProgress();
                lastEvent = null;
        }
    }
}
