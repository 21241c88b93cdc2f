/*
 * Runnable that sets the canvas as the image drawable of its bitmap data. It skips this while the
 * bitmap data is null.
 */
package com.drasano.bVNC;

class NotifyListenerRunnable implements Runnable {
    final RemoteCanvas canvas;

    NotifyListenerRunnable(final RemoteCanvas canvas) {
        this.canvas = canvas;
    }

    @Override
    public void run() {
        if (canvas.bitmapData != null) {
            canvas.bitmapData.setImageDrawable(canvas);
        }
    }
}
