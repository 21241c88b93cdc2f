/*
 * Touch handler for the extra keys grid that sends a key only when the press and the release land
 * on the same cell. It maps each event's coordinates to a grid cell, tracks where the press began
 * and where the finger is now, and releases the pressed key on lift. It always returns false, so
 * the grid still gets every event.
 */
package com.drasano.bVNC;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.talletia.mspice.data.ExtraKeyItem;

class ItemTouchListener implements View.OnTouchListener {
    final RemoteCanvasActivity activity;
    /**
     * pressedPosition holds the cell of the last ACTION_DOWN and currentPosition the latest cell
     * seen. -1 means none yet.
     */
    int pressedPosition, currentPosition;

    ItemTouchListener(RemoteCanvasActivity activity) {
        this.activity = activity;
        pressedPosition = -1;
        currentPosition = -1;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int x = (int)(event.getX());
        int y = (int)(event.getY());
        int position = activity.extraKeysGrid.pointToPosition(x, y);
        // Lifting outside every cell still releases the key pressed earlier.
        if(position == AdapterView.INVALID_POSITION) {
            if(event.getAction() == MotionEvent.ACTION_UP) {
                if(pressedPosition != -1) {
                    activity.releaseExtraKey(pressedPosition);
                }
            }
            return false;
        }

        ExtraKeyItem item = (ExtraKeyItem)activity.extraKeysAdapter.getItem(position);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedPosition = position;
                currentPosition = position;
                if(!item.unholdWhenUp) {
                    item.ifClick = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                currentPosition = position;
                break;
            case MotionEvent.ACTION_UP:
                // For example, press cell 3, move to 5, move back to 3 and lift: both positions
                // equal 3, so the key is sent.
                if(pressedPosition == position && currentPosition == position) {
                    activity.sendExtraKey(item);
                }
                activity.releaseExtraKey(pressedPosition);
                break;
            default:
                break;
        }

        activity.extraKeysAdapter.updateItem(position);
        return false;
    }
}
