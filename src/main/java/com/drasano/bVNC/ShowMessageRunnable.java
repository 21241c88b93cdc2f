/*
 * Runnable that shows the message fixed at construction, passing it with the canvas context to
 * Utils.showMessage.
 */
package com.drasano.bVNC;

class ShowMessageRunnable implements Runnable {
    final RemoteCanvas canvas;
    final String message;

    ShowMessageRunnable(final RemoteCanvas canvas, final String message) {
        this.canvas = canvas;
        this.message = message;
    }

    @Override
    public void run() {
        Utils.showMessage(canvas.getContext(), message);
    }
}
