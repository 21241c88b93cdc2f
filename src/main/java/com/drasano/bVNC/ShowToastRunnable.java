/*
 * Runnable that shows a short toast. It reads canvas.toastText when it runs, not when it is
 * created.
 */
package com.drasano.bVNC;

import android.widget.Toast;

class ShowToastRunnable implements Runnable {
    final RemoteCanvas canvas;

    ShowToastRunnable(final RemoteCanvas canvas) {
        this.canvas = canvas;
    }

    @Override
    public void run() {
        Toast.makeText(canvas.getContext(), canvas.toastText, Toast.LENGTH_SHORT).show();
    }
}
