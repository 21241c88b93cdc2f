// Stands in for the viewer library's base of the touch input modes (bVNC's gesture handler): holds
// the gesture state the modes share, maps screen to remote coordinates, drags once a circle gesture
// has started, and pans the canvas on a plain scroll.
package com.drasano.bVNC.input;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.drasano.bVNC.RemoteCanvas;
import com.drasano.bVNC.RemoteCanvasActivity;

public abstract class GestureInputHandler {
    public final RemoteCanvasActivity activity;
    public final RemoteCanvas canvas;
    final GestureDetector gestures;

    float focusX = -1, focusY = -1;
    boolean inScrolling, inScaling, doubleTapped, swiping, gestureHandled, dragMode, rightDragMode;
    int motionX = -1, motionY = -1, motionAction, motionMetaState;
    float downX, downY, previousX, previousY, currentX, currentY;
    boolean twoFingerScrollUp, twoFingerScrollDown, twoFingerScrollLeft, twoFingerScrollRight;
    boolean swipeUp, swipeDown, swipeLeft, swipeRight;
    int swipeSpeed;

    GestureInputHandler(RemoteCanvasActivity activity, RemoteCanvas canvas, boolean sendMouseUpDownOnScreenTap) {
        this.activity = activity;
        this.canvas = canvas;
        gestures = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return GestureInputHandler.this.onDoubleTap(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                GestureInputHandler.this.onLongPress(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return GestureInputHandler.this.onScroll(e1, e2, distanceX, distanceY);
            }
        });
    }

    public abstract CharSequence getDescription();

    public abstract String getName();

    /** Clears the directions that the last scroll set. */
    void resetGestureModes() {
        twoFingerScrollUp = twoFingerScrollDown = twoFingerScrollLeft = twoFingerScrollRight = false;
        swipeUp = swipeDown = swipeLeft = swipeRight = false;
        swipeSpeed = 0;
    }

    int getRemoteX(MotionEvent e) {
        return (int) (e.getX() / canvas.scaling.zoom);
    }

    int getRemoteY(MotionEvent e) {
        return (int) (e.getY() / canvas.scaling.zoom);
    }

    void reinitFocusCoordinates() {
        focusX = focusY = -1;
    }

    void reinitMotionAction() {
        motionX = motionY = -1;
        motionAction = motionMetaState = 0;
    }

    /** Presses the button at the event's point; the following moves drag until the finger lifts. */
    void startCircleGesture(MotionEvent e) {
        dragMode = !activity.circleMenu.isRightButtonMode();
        rightDragMode = !dragMode;
        canvas.getPointer().processPointerEvent(getRemoteX(e), getRemoteY(e), MotionEvent.ACTION_DOWN,
                e.getMetaState(), true, rightDragMode, false, false, 0);
    }

    protected boolean handleCircleGesture(MotionEvent e) {
        return false;
    }

    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if ((dragMode || rightDragMode) && (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP)) {
            canvas.getPointer().processPointerEvent(getRemoteX(e), getRemoteY(e), action, e.getMetaState(),
                    action == MotionEvent.ACTION_MOVE, rightDragMode, false, false, 0);
        }
        gestures.onTouchEvent(e);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragMode = rightDragMode = swiping = false;
            reinitMotionAction();
        }
        return true;
    }

    public boolean onDoubleTap(MotionEvent e) {
        return true;
    }

    public void onLongPress(MotionEvent e) {
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        canvas.pan((int) distanceX, (int) distanceY);
        return true;
    }
}
