/*
 * Runnable that sets the canvas progress dialog's message to the downloading text. It changes a
 * dialog, so it must run on the UI thread.
 */
package com.drasano.bVNC;

import com.zhejiang.mobile.R;

class DownloadProgressMessageSetter implements Runnable {
    final RemoteCanvas canvas;

    DownloadProgressMessageSetter(RemoteCanvas canvas) {
        this.canvas = canvas;
    }

    @Override
    public void run() {
        canvas.progressDialog.setMessage(
                canvas.getContext().getString(R.string.info_progress_dialog_downloading));
    }
}
