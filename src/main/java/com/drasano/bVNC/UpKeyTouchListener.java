/*
 * Touch handler for the on-screen up arrow. On press it gives haptic feedback, switches to the
 * pressed image and sends an up-arrow key press through the canvas keyboard. On release it
 * restores the normal image, stops the activity's handler messages for code 0 and releases the
 * key. It differs from the other arrow handlers only in choosing separate images on tablets.
 */
package com.drasano.bVNC;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.drasano.android.bc.BCFactory;
import com.drasano.bVNC.input.KeyInputHandler;
import com.zhejiang.mobile.R;
import com.talletia.mspice.util.DeviceUtils;

class UpKeyTouchListener implements View.OnTouchListener {
    final RemoteCanvasActivity activity;

    UpKeyTouchListener(RemoteCanvasActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        KeyInputHandler keyHandler = activity.canvas.getKeyboard();
        boolean rv = true;

        if(event.getAction()==MotionEvent.ACTION_DOWN){
            BCFactory.getInstance().getBCHaptic().performLongPressHaptic(activity.canvas);
            // DeviceUtils.isTablet picks the pad image set, and the same check on release keeps
            // the pressed and released images from the same set.
            if(DeviceUtils.isTablet(activity))
                activity.upKeyButton.setBackgroundResource(R.drawable.keyup_pad_on);
            else
                activity.upKeyButton.setBackgroundResource(R.drawable.keyup_on);
            keyHandler.pressKey(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(event.getAction(), KeyEvent.KEYCODE_DPAD_UP));
        }else if(event.getAction()==MotionEvent.ACTION_UP){
            if(DeviceUtils.isTablet(activity))
                activity.upKeyButton.setBackgroundResource(R.drawable.keyup_pad);
            else
                activity.upKeyButton.setBackgroundResource(R.drawable.keyup);
            activity.stopHanlderMessages(0);
            keyHandler.releaseKey();
        }else{
            // Any other action, such as a move, returns false, so it is not consumed here.
            rv = false;
        }

        return rv;
    }
}
