package com.drasano.bVNC;

import android.util.Log;

import com.zhejiang.mobile.R;

/**
 * Background thread that opens the remote session for the canvas and turns any failure into a
 * fatal message for the user.
 */
class ConnectThread extends Thread {
    final RemoteCanvas canvas;

    ConnectThread(RemoteCanvas canvas) {
        this.canvas = canvas;
    }

    public void run() {
        try {
            // Waits one second before connecting. An interrupt here ends up in the catch below
            // like any other failure.
            sleep(1000);

            // If a password is needed, ask for it and wait until one has been entered.
            if (canvas.connection.getConnectionType() == 1 && canvas.connection.getPassword().equals("") && Utils.shouldAsk(canvas.connection.getAskPasswordSetting())) {
                canvas.handler.sendEmptyMessage(ConnectionMessageHandler.SPICE_PASSWORD_INPUT_MSG);
                // Blocks until the password is non-empty. Whoever sets it must notify on the
                // canvas monitor, or this thread waits forever. An interrupt only logs and keeps
                // waiting.
                synchronized (canvas) {
                    while (canvas.connection.getPassword().equals("")) {
                        try {
                            canvas.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            if (canvas.isSpice)
                // This is an SPICE connection, so establish it.
                canvas.startSpiceConnection();
            else if (canvas.isVnc)
                // This is an VNC connection, so establish it.
                canvas.startVncConnection();
            else
                // This is an RDP connection, so establish it.
                canvas.startRdpConnection();

        } catch (Throwable e) {
            // We enter the catch block when the connection is terminated or an error happens.
            if (canvas.maintainConnection) {
                // Reached only while maintainConnection is set; otherwise the throwable is dropped
                // without a message.
                Log.e(RemoteCanvas.TAG, e.toString());
                e.printStackTrace();
                if (canvas.progressDialog.isShowing())
                    canvas.progressDialog.dismiss();

                // Map some of the exceptions to more meaningful text for the user.
                if (e instanceof OutOfMemoryError) {
                    canvas.releaseMemory();
                    canvas.showFatalMessage(canvas.getContext().getString(R.string.error_out_of_memory));
                } else {
                    String error = canvas.getContext().getString(R.string.error_connection_failed);
                    if (e.getMessage() != null) {
                        // A message mentioning SSH keeps the generic text, even if it also
                        // mentions authentication.
                        if ((e.getMessage().indexOf("SSH") < 0) &&
                            (e.getMessage().indexOf("authentication") > -1 || e.getMessage().indexOf("Unknown security result") > -1 ||
                             e.getMessage().indexOf("password check failed") > -1))
                            error = canvas.getContext().getString(R.string.error_vnc_authentication);
                        // Any non-null message is appended after a <br> tag.
                        error += "<br>" + e.getLocalizedMessage();
                    }
                    canvas.showFatalMessage(error);
                }
            }
        }
    }
}
