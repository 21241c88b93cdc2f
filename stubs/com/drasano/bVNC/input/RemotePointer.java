// Stands in for the viewer library's pointer (bVNC's RemotePointer): each event goes to the
// connection as a position and a button mask (1 left, 2 middle, 4 right, 0 none held).
package com.drasano.bVNC.input;

import android.view.MotionEvent;

import com.drasano.bVNC.RemoteCanvas;

public class RemotePointer {
    final RemoteCanvas canvas;
    public int pointerX, pointerY;

    public RemotePointer(RemoteCanvas canvas) {
        this.canvas = canvas;
    }

    public boolean processPointerEvent(int x, int y, int action, int metaState, boolean mouseIsDown,
            boolean useRightButton, boolean useMiddleButton, boolean scrollWheel, int direction) {
        int mask = 0;
        if (mouseIsDown && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            mask = useRightButton ? 4 : useMiddleButton ? 2 : 1;
        }
        pointerX = x;
        pointerY = y;
        return canvas.send("POINTER " + x + " " + y + " " + mask);
    }
}
