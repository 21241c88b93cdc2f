/*
 * Runs 300 ms after a touch-down unless a far move or a lift cancels it first. It resets the
 * owner's gesture state and marks the long press. Then, outside drag modes and while the copied
 * down event is still held, it tries to start the circle gesture, giving haptic feedback and
 * marking the gesture handled when that succeeds.
 */
package com.drasano.bVNC.input;

import com.drasano.android.bc.BCFactory;
import com.talletia.mspice.util.Logger2;

class LongPressRunnable implements Runnable {
    
    final SingleHandedInputHandler owner;
    
    LongPressRunnable(final SingleHandedInputHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Logger2.debug("SingleHandedInputHandler", "onLongPress runnable start");
        owner.resetState();
        owner.longPressed = true;
        if (! owner.dragMode && ! owner.rightDragMode && owner.lastTouchEvent != null && owner.handleCircleGesture(owner.lastTouchEvent)) {
            BCFactory.getInstance().getBCHaptic().performLongPressHaptic(owner.canvas);
            owner.gestureHandled = true;
        }
    }
}
