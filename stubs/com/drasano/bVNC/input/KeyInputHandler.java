// Stands in for the viewer library's keyboard handler (bVNC's KeyInputHandler): pressed keys go
// down to the connection and stay held until releaseKey lets all of them go, last pressed first.
package com.drasano.bVNC.input;

import android.view.KeyEvent;

import com.drasano.bVNC.RemoteCanvas;

import java.util.ArrayList;
import java.util.List;

public class KeyInputHandler {
    final RemoteCanvas canvas;
    final List<Integer> heldKeys = new ArrayList<Integer>();

    public KeyInputHandler(RemoteCanvas canvas) {
        this.canvas = canvas;
    }

    public boolean pressKey(int keyCode, KeyEvent event) {
        heldKeys.add(keyCode);
        return canvas.send("KEY " + keyCode + " 1");
    }

    public void releaseKey() {
        for (int i = heldKeys.size() - 1; i >= 0; i--) {
            canvas.send("KEY " + heldKeys.get(i) + " 0");
        }
        heldKeys.clear();
    }
}
