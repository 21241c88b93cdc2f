/*
 * Touch handler for the on-screen right arrow. On press it gives haptic feedback, shows the
 * pressed image and sends a right-arrow key press through the canvas keyboard. On release it
 * restores the normal image, stops the activity's handler messages for code 0 and releases the
 * key.
 */
package com.drasano.bVNC;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.drasano.android.bc.BCFactory;
import com.drasano.bVNC.input.KeyInputHandler;
import com.zhejiang.mobile.R;

class RightKeyTouchListener implements View.OnTouchListener {
    final RemoteCanvasActivity activity;

    RightKeyTouchListener(RemoteCanvasActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        KeyInputHandler keyHandler = activity.canvas.getKeyboard();
        boolean rv = true;

        if(event.getAction()==MotionEvent.ACTION_DOWN){
            BCFactory.getInstance().getBCHaptic().performLongPressHaptic(activity.canvas);
            activity.rightKeyButton.setBackgroundResource(R.drawable.keyright_on);
            keyHandler.pressKey(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(event.getAction(), KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        else
        if(event.getAction()==MotionEvent.ACTION_UP){
            activity.rightKeyButton.setBackgroundResource(R.drawable.keyright);
            activity.stopHanlderMessages(0);
            keyHandler.releaseKey();
        }else{
            // Any other action, such as a move, returns false, so it is not consumed here.
            rv = false;
        }

        return rv;
    }
}
