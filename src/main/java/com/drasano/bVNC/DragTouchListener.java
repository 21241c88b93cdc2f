/*
 * Lets the user drag the activity's menu view along a single axis, kept within screen bounds. On
 * touch down it records the view's position and the offset from the finger's raw screen point. On
 * each move it places the view at finger plus offset when inside the allowed range. The return
 * value is true only once the view has moved more than 4 px from where it started, so touches that
 * were not drags go on to the view's own handling, such as clicks.
 */
package com.drasano.bVNC;

import android.view.MotionEvent;
import android.view.View;

import com.talletia.mspice.util.DeviceUtils;

class DragTouchListener implements View.OnTouchListener {
    final RemoteCanvasActivity activity;
    /**
     * Set during a gesture and reset on each touch down; becomes the return value of onTouch.
     */
    boolean dragged;
    float startViewX;
    float startViewY;
    float offsetX;
    float offsetY;

    DragTouchListener(RemoteCanvasActivity act) {
        activity = act;
        dragged = false;
    }

    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            dragged = false;
            //update startX/Y
            startViewX = activity.menuView.getX();
            startViewY = activity.menuView.getY();


            // Adding this offset back during moves keeps the grab point under the finger: view at
            // y=300 and finger at raw y=350 give -50, so the finger at 420 places the view at 370.
            offsetX = activity.menuView.getX() - event.getRawX();
            offsetY = activity.menuView.getY() - event.getRawY();
            break;

        case MotionEvent.ACTION_MOVE:
            // Compares the position recorded at touch down with the current one, so the drag check
            // counts movement already applied by earlier moves.
            float diffX = startViewX - activity.menuView.getX();
            float diffY = startViewY - activity.menuView.getY();
            float movePosY = event.getRawY() + offsetY;
            float movePosX = event.getRawX() + offsetX;
            //menu position 1 moves vertically, menu position 2 moves horizontally
            if (DeviceUtils.isTablet(activity)) {
                //check if it reach left, top, right, bottom 
                if ((activity.menuPosition == 1 
                        && movePosY >= 0 && movePosY <= activity.getScreenHeight() - activity.screenUtils.dpToPx(500))) {
                    // Menu position 1 moves only vertically and position 2 only horizontally, from
                    // 0 up to the screen size minus 500dp on tablets (180dp on phones); duration 0
                    // moves the view at once.
                    activity.menuView.animate().y(movePosY).setDuration(0).start();
                } else if ((activity.menuPosition == 2
                        && movePosX >= 0 && movePosX <= activity.screenUtils.getScreenWidth() - activity.screenUtils.dpToPx(500))) {
                    activity.menuView.animate().x(movePosX).setDuration(0).start();
                }
            } else {
                //check if it reach left, top, right, bottom 
                if ((activity.menuPosition == 1 
                        && movePosY >= 0 && movePosY <= activity.getScreenHeight() - activity.screenUtils.dpToPx(180))) {
                    activity.menuView.animate().y(movePosY).setDuration(0).start();
                } else if ((activity.menuPosition == 2
                        && movePosX >= 0 && movePosX <= activity.screenUtils.getScreenWidth() - activity.screenUtils.dpToPx(180))) {
                    activity.menuView.animate().x(movePosX).setDuration(0).start();
                }
            }

            // Movement of 4 px or less still counts as a tap rather than a drag.
            if (Math.abs(diffX) > 4 || Math.abs(diffY) > 4) {
                dragged = true;
            }

            break;
        }

        return dragged;
    }

}
