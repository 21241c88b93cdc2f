/*
 * Turns one-finger touches on the remote canvas into remote mouse actions. A touch-down copies the
 * event and schedules LongPressRunnable on the handler after 300 ms; moving more than 40 remote
 * units from the down point, or lifting, cancels it. Short taps are replayed as a press and
 * release at the down position. Once a finger moves more than 20 screen pixels, the swipe sends
 * one tag point, and later onScroll calls turn distances into direction flags and a swipe speed.
 * After a long press, a move sends the stored down action at the stored down position, and every
 * event is finally passed to the superclass.
 */
package com.drasano.bVNC.input;

import android.os.Handler;
import android.view.MotionEvent;

import com.drasano.android.bc.BCFactory;
import com.drasano.bVNC.RemoteCanvas;
import com.drasano.bVNC.RemoteCanvasActivity;
import com.talletia.mspice.util.Logger2;
import com.talletia.mspice.view.TouchEventListener;

public class SingleHandedInputHandler extends GestureInputHandler implements TouchEventListener
{
    /**
     * Copy of the latest touch-down made with MotionEvent.obtain; LongPressRunnable reads it, and
     * it is set to null when a far move or a lift cancels the long press.
     */
    public MotionEvent lastTouchEvent;
    /**
     * Remote position, action and meta state of the last event sent by sendPointerEvent or seen on
     * a long-press release in right-button mode.
     */
    private int lastX;
    private int lastY;
    private int lastAction;
    private int lastMetaState;
    public static final String SINGLE_HANDED_MODE_NAME = "SINGLE_HANDED_MODE";
    private boolean longPressMoved = false;

    public SingleHandedInputHandler(RemoteCanvasActivity r, RemoteCanvas v,
            boolean sendMouseUpDownOnScreenTap)
    {
        super(r, v, sendMouseUpDownOnScreenTap);
    }
    
    static final String TAG = "SingleHandedInputHandler";
    static final float TOUCH_SLOP = 8;

    /**
     * Whether the tag point has already been sent for the current swipe
     */
    private boolean inSwiping = false;
    /**
     * Set by LongPressRunnable after the delay; while true, the tap and swipe branches of
     * onTouchEvent are skipped. It is cleared on each touch-down and on a right-button-mode
     * release.
     */
    boolean longPressed = false;
    

    /**
     * Built with no Looper argument, so it posts to the looper of the thread that creates this
     * handler, and the long-press runnable runs on that thread.
     */
    public  Handler handler = new Handler();
    private boolean progressCancelled = false;
    public Runnable longPressRunnable = new LongPressRunnable(this);

    

    /**
     * Reset all state
     */
    final void resetState() {
        // Also called from LongPressRunnable. Setting inScrolling makes onScroll use the swipe
        // logic below instead of the superclass, and zeroing scrollRemainder drops leftover scroll
        // distance.
        resetGestureModes();
        inScrolling = true;
        scrollRemainder = 0;
    }

    /**
     * Sends pointer event based on values stored by current touch event
     */
    private void sendPointerEvent(MotionEvent e) {
        // Converts the screen position to remote coordinates, keeps it with the action in the
        // last* fields, and sends one pointer event with those values.
        lastX = getRemoteX(e);
        lastY = getRemoteY(e);
        focusX = e.getX();
        focusY = e.getY();
        lastAction = e.getAction();
        lastMetaState = e.getMetaState();
        canvas.getPointer().processPointerEvent(
                lastX, lastY, lastAction, lastMetaState, true, false, false, false, 0);
    }


    @Override
    public CharSequence getDescription()
    {
        return canvas.getResources().getString(com.zhejiang.mobile.R.string.input_mode_single_handed_description);
    }
    

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        
        // A new gesture clears the long-press flag first, so the single-pointer branch below runs
        // for this down event, then starts the 300 ms long-press timer.
        if(evt.getActionMasked() == MotionEvent.ACTION_DOWN){
        	longPressed = false;
        	activity.getGestureTracker().recordDownEvent(evt);
        	
        	
        	// The copy keeps the down event's data for the delayed runnable, because the event
        	// passed in may be recycled after this call.
        	lastTouchEvent = MotionEvent.obtain(evt);
        	handler.postDelayed(longPressRunnable, 300);
        }
        boolean ifMultiPointer = evt.getPointerCount() > 1;
        Logger2.debug(TAG, "onTouchEvent ifMultiPointer = " + evt.getPointerCount() + ", action = " +evt.getActionMasked() + ",ifRightable = " + longPressed+", canvas.isScale() = "+ canvas.isScale());
        RemotePointer ps=canvas.getPointer();
        if (ifMultiPointer) {
            reinitFocusCoordinates();
            
            if (motionX != -1 && motionY != -1) {
                reinitMotionAction();
            }
            
            
        }
        // Leaving a 40-unit square around the down position in remote coordinates cancels the
        // pending long press: with motionX 500, a move to remote x 541 cancels it and 540 does
        // not.
        if (evt.getActionMasked() == MotionEvent.ACTION_MOVE
                && (getRemoteX(evt) < motionX - 40 || getRemoteX(evt) > motionX + 40 || getRemoteY(evt) < motionY - 40
                        || getRemoteY(evt) > motionY + 40)) {
            Logger2.debug(TAG, "out , so remove it");
            lastTouchEvent = null;
            handler.removeCallbacks(longPressRunnable);
            
        }
        if (evt.getActionMasked() == MotionEvent.ACTION_UP) {
            Logger2.debug(TAG, "up , so remove it");
            lastTouchEvent = null;
            handler.removeCallbacks(longPressRunnable);
            
        }
        
        
        // Taps and swipe detection run only for one finger and only before the long press has
        // fired.
        if(!ifMultiPointer&&!longPressed){
            if (evt.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // The down position is taken only when none is stored, so a stored value is kept
                // until something resets it.
                if (motionX == -1) {
                    motionX = getRemoteX(evt);
                }
                if (motionY == -1) {
                    motionY = getRemoteY(evt);
                }

                doubleTapped = false;
                motionAction = evt.getActionMasked();
                motionMetaState = evt.getMetaState();
                
            }else if (evt.getActionMasked() == MotionEvent.ACTION_UP) {
                Logger2.debug(TAG, "onTouchEvent single tap by ACTION_UP");
                if (motionX != -1 && motionY != -1) {
                    Logger2.debug(TAG, "onTouchEvent motionX=" + motionX+ ",motionY=" + motionY);
                    // A click is sent only when the lift is strictly within 40 remote units of the
                    // down position on both axes: with motionX 500, a lift at 539 clicks and 540
                    // does not.
                    if(getRemoteX(evt)>motionX-40&&getRemoteX(evt)<motionX+40){
                        if(getRemoteY(evt)>motionY-40&&getRemoteY(evt)<motionY+40){
                            Logger2.debug(TAG, "onTouchEvent to processPointerEvent");
                            // The press uses the stored down action and meta state; the release
                            // uses this event's action. Both are sent at the down position, not
                            // the lift position.
                            ps.processPointerEvent(motionX, motionY, motionAction, motionMetaState, true, false, false, false, 0);
                            ps.processPointerEvent(motionX, motionY, evt.getActionMasked(), evt.getMetaState(), false, false, false, false, 0);
                        }
                    }
                    
                    
                }

                Logger2.debug(TAG, "onTouchEvent reinitFocusCoordinates reinitMotionAction");
                // After a double tap or a swipe, the stored position and action are reset before
                // the next gesture.
                if (doubleTapped || swiping) {
                    reinitFocusCoordinates();
                    reinitMotionAction();
                }
            }
            
            
            
            //for scroll gesture
            if (!canvas.isScale()) {
                // resetState zeroes scrollRemainder, so the value is saved and restored for every
                // event except a down. Leftover scroll distance therefore carries across the moves
                // of one touch but not into the next.
                int keptRemainder = scrollRemainder;
                resetState();
                if (evt.getActionMasked() != MotionEvent.ACTION_DOWN) {
                    scrollRemainder = keptRemainder;
                }
                // Screen-pixel down position, used for the 20-pixel swipe threshold and the
                // 40-pixel long-press drag threshold.
                if (evt.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    downX=evt.getX();
                    downY=evt.getY();
                    previousX=downX;
                    previousY=downY;
                }else if(evt.getActionMasked() == MotionEvent.ACTION_UP){
                    reinitFocusCoordinates();
                    inSwiping = false;
                }else{
                    currentX=evt.getX();
                    currentY=evt.getY();
                    
                    // A swipe starts when the finger leaves a 20-pixel square around the down
                    // point in screen coordinates while not scaling: with a down at y 300, a move
                    // to y 321 starts it.
                    if (!inScaling&&!swiping && (currentY < downY - 20.0F || currentY > downY + 20.0F
                            || currentX < downX - 20.0F || currentX > downX + 20.0F)) {
                        Logger2.debug(TAG, "onTouchEvent set inSwiping true ");
                        // inSwiping limits the tag point to one per touch; the lift clears it.
                        if (!inSwiping) {
                            inSwiping = true;
                            Logger2.debug(TAG, "sendTagPoint x = " + getRemoteX(evt)+",  y = " + getRemoteY(evt));
                            canvas.sendTagPoint(getRemoteX(evt), getRemoteY(evt));
                        }
                        swiping = true;
                    }
                    
                            
                    
                    
                    
                }
            }
        }
        
        //for long press gesture
        if(longPressed&&evt.getActionMasked() == MotionEvent.ACTION_MOVE&&!ifMultiPointer&&!longPressMoved&&!activity.circleMenu.isRightButtonMode()){//move
            Logger2.debug(TAG, "onTouchEvent, long press move");
            // After a long press, the first move more than 40 screen pixels from the down point
            // sends the stored down action at the stored down position, starting a drag.
            // longPressMoved stops this from repeating, and it does not run in right-button mode.
            if(evt.getY()<downY-40||evt.getY()>downY+40||evt.getX()<downX-40||evt.getX()>downX+40){
                Logger2.debug(TAG, "onTouchEvent, to processPointerEvent");
                ps.processPointerEvent(motionX, motionY, motionAction, motionMetaState, true, false, false, false, 0);
                longPressMoved = true;
                reinitFocusCoordinates();
                reinitMotionAction();
            }
            
        }else if(longPressed&&evt.getActionMasked() == MotionEvent.ACTION_UP&&!ifMultiPointer&&longPressMoved){
            // A lift that ends such a drag resets the stored position and clears longPressMoved
            // for the next long press.
            Logger2.debug(TAG, "onTouchEvent, long press up");
            reinitFocusCoordinates();
            reinitMotionAction();
            if(longPressMoved){
                longPressMoved = false;
            }
        }
        
        // In right-button mode, a lift after a long press clears the long-press flag, records the
        // release position in the last* fields and plays the long-press haptic.
        if(longPressed&&evt.getActionMasked() == MotionEvent.ACTION_UP&&!ifMultiPointer&&activity.circleMenu.isRightButtonMode()){
            longPressed = false;
            
            lastX = getRemoteX(evt);
            lastY = getRemoteY(evt);
            focusX = evt.getX();
            focusY = evt.getY();
            lastAction = evt.getAction();
            lastMetaState = evt.getMetaState();
            Logger2.debug(TAG, "onTouchEvent, send right mouse event");

            BCFactory.getInstance().getBCHaptic().performLongPressHaptic(canvas);
            
            reinitFocusCoordinates();
            reinitMotionAction();

            
        }

        // Every event, including those handled above, also goes to the superclass, whose result is
        // returned.
        return super.onTouchEvent(evt);
        
    }


    @Override
    public String getName()
    {
        return SINGLE_HANDED_MODE_NAME;
    }
    
    /**
     * Called from LongPressRunnable with the copied down event; when the activity returns true,
     * the runnable marks the gesture handled.
     */
    @Override
    protected boolean handleCircleGesture(MotionEvent e){
        Logger2.debug(TAG, "toStratCircleProcess");
        return activity.startCircleProcess(this, e);
    }

    @Override
    public void onDown(MotionEvent arg0) {
        Logger2.debug(TAG, "onAnimationStart");
        // A null event skips starting the circle gesture.
        progressCancelled = false;
        if(arg0!=null)
            super.startCircleGesture(arg0);
    }

    @Override
    public void onMove(MotionEvent arg0) {
        Logger2.debug(TAG, "onAnimationStop");
        // Ending swiping here means later onScroll calls stop producing swipe flags unless scaling
        // is active.
        gestureHandled = true;
        swiping = false;
    }

    @Override
    public void onUp(MotionEvent arg0) {
        Logger2.debug(TAG, "onAnimationCancel,ifProgressCancel="+progressCancelled);
    }

    @Override
    public void onCancel(MotionEvent arg0) {
        Logger2.debug(TAG, "onMouseDownEvent");
        // Sends a pointer event at the event's remote position with the event's own action.
        canvas.getPointer().processPointerEvent(getRemoteX(arg0), getRemoteY(arg0), arg0.getAction(), arg0.getMetaState(), true, false, false, false, 0);
        
    }
    
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        Logger2.debug(TAG, "onDoubleTap at " + System.currentTimeMillis() + ", " + e.toString());
        // mark as double tap
        doubleTapped = true;
        // The ACTION_UP branch of onTouchEvent reads this flag to reset the stored position.
        return super.onDoubleTap(e);
    }
    
    @Override
    public void onLongPress(MotionEvent e) {
        Logger2.debug(TAG, "onLongPress at " + System.currentTimeMillis() + ", " + e.toString());
        super.onLongPress(e);
    }

    /**
     * Scroll distance below one speed step, carried between onScroll calls; onTouchEvent keeps it
     * within a touch and clears it on each down.
     */
    int scrollRemainder;
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        
        boolean result = true;
        Logger2.debug(TAG, "onScroll at " + System.currentTimeMillis());
        // When inScrolling is false, the superclass handles the scroll; onTouchEvent turns it on
        // through resetState for single-finger events while the canvas is not scaled.
        if (!inScrolling){
            result = super.onScroll(e1, e2, distanceX, distanceY);
        }else{
            // Counts as two fingers if either event has more than one pointer; a null event counts
            // as one.
            boolean ifMultiPointer1;
            if(e1!=null)
                ifMultiPointer1 = e1.getPointerCount() > 1;
            else
                ifMultiPointer1 = false;
            boolean ifMultiPointer2 ;
            if(e2!=null)
                ifMultiPointer2 = ifMultiPointer1||e2.getPointerCount() > 1;
            else
                ifMultiPointer2 = ifMultiPointer1||false;
            Logger2.debug(TAG, "onScroll twoFingers = " + ifMultiPointer2);


            if (swiping) {
                twoFingerScrollUp = twoFingerScrollDown = twoFingerScrollRight = twoFingerScrollLeft = swipeUp = swipeDown = swipeRight = swipeLeft = false;
                int dsx, dsy;
                dsx = (int) Math.abs(distanceX);
                dsy = (int) Math.abs(distanceY);
                // The axis with the larger whole-pixel distance wins, and ties go horizontal. A
                // positive distance sets the Down or Right flag and a negative one sets Up or
                // Left, using the two-finger variants when more than one pointer was seen.
                if (dsy > dsx) {
                    if (distanceY > 0) {
                        if (ifMultiPointer2)
                            twoFingerScrollDown = true;
                        else
                            swipeDown = true;
                    } else {
                        if (ifMultiPointer2)
                            twoFingerScrollUp = true;
                        else
                            swipeUp = true;
                    }
                    // Speed is the remainder plus this step, divided by 15 with integer division:
                    // remainder 10 and dsy 7 give 17 / 15 = 1, while remainder 0 and dsy 9 give 0
                    // and leave 9 stored.
                    swipeSpeed = (scrollRemainder + dsy) / 15;
                    scrollRemainder += dsy;
                } else {
                    if (distanceX > 0) {
                        if (ifMultiPointer2)
                            twoFingerScrollRight = true;
                        else
                            swipeRight = true;
                    } else {
                        if (ifMultiPointer2)
                            twoFingerScrollLeft = true;
                        else
                            swipeLeft = true;
                    }
                    swipeSpeed = (scrollRemainder + dsx) / 15;
                    scrollRemainder += dsx;
                }
                
                // A zero speed keeps the accumulated distance; any nonzero speed consumes it, so
                // the next step starts from 0.
                if (swipeSpeed < 1)
                    swipeSpeed = 0;
                else
                    scrollRemainder = 0;
            } else if (inScaling) {
                // The zoom ratio changes by 1% per pixel of vertical distance: distanceY 5 gives
                // 1.05 and distanceY -5 gives 0.95. It is applied around the focus point when
                // scaling is available.
                float ratio = 1.0F + 0.01F * distanceY;
                if (canvas != null && canvas.scaling != null)
                canvas.scaling.adjust(activity, ratio, focusX, focusY);
            }
        }
        return result;
    }

    
}
