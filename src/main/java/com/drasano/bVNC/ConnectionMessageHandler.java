/*
 * Handler that turns connection events, posted as message codes, into UI actions on the remote
 * canvas. Each code selects one case: a certificate dialog, a password prompt, a connected or
 * disconnected state update, or a fatal error message. For the two certificate cases the payload
 * travels in the message's obj field, so the sender must attach the type that case expects. Codes
 * not listed in the switch are ignored.
 */
package com.drasano.bVNC;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zhejiang.mobile.R;

import java.security.cert.X509Certificate;

class ConnectionMessageHandler extends Handler {
    /**
     * Message codes read in handleMessage. The value 6 is not assigned, and any code outside this
     * set falls through the switch with no action.
     */
    public static final int SHOW_PROGRESS_DIALOG_MSG            = 1;
    public static final int SPICE_PASSWORD_INPUT_MSG            = 2;
    public static final int SSL_CERT_DIALOG_MSG                 = 3;
    public static final int RDP_CONNECTED_MSG                   = 4;
    public static final int RDP_DISCONNECTED_MSG                = 5;
    public static final int RDP_CONNECTION_FAILED_MSG           = 7;
    public static final int RDP_UNABLE_TO_CONNECT_MSG           = 8;
    public static final int RDP_AUTHENTICATION_FAILED_MSG       = 9;

    final RemoteCanvas canvas;

    ConnectionMessageHandler(RemoteCanvas canvas) {
        this.canvas = canvas;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG_MSG:
                // The sender must put an X509Certificate in obj, or this cast throws
                // ClassCastException.
                X509Certificate cert = (X509Certificate) msg.obj;
                canvas.showCertDialog(cert);
                break;
            case SSL_CERT_DIALOG_MSG:
                // Expects a Bundle holding subject, issuer and fingerprint strings. A missing key
                // passes null to the dialog.
                Bundle bundle = (Bundle) msg.obj;
                canvas.showSpiceCertDialog(bundle.getString("subject"), bundle.getString("issuer"),
                        bundle.getString("fingerprint"));
                break;
            case RDP_CONNECTED_MSG:
                canvas.connected = true;
                if (canvas.activity != null) {
                    // Once the connection is up, screen orientation is left to the sensor.
                    canvas.activity.setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
                if (canvas.progressDialog != null && canvas.progressDialog.isShowing()) {
                    canvas.progressDialog.dismiss();
                }
                break;
            case RDP_DISCONNECTED_MSG:
                canvas.connected = false;
                // Messages are shown only while the connection should be kept. wasConnected
                // chooses between a link that was interrupted and one that never came up.
                if (canvas.maintainConnection) {
                    if (canvas.progressDialog != null && canvas.progressDialog.isShowing()) {
                        canvas.progressDialog.dismiss();
                    }
                    if (canvas.wasConnected) {
                        canvas.showFatalMessage(canvas.getContext().getString(R.string.error_connection_interrupted));
                    } else {
                        canvas.showFatalMessage(canvas.getContext().getString(R.string.error_spice_unable_to_connect));
                    }
                }
                break;
            case RDP_CONNECTION_FAILED_MSG:
                // Each of the three failure codes shows its own fixed fatal message and leaves the
                // connected flag unchanged.
                canvas.showFatalMessage(canvas.getContext().getString(R.string.error_rdp_connection_failed));
                break;
            case RDP_UNABLE_TO_CONNECT_MSG:
                canvas.showFatalMessage(canvas.getContext().getString(R.string.error_rdp_unable_to_connect));
                break;
            case RDP_AUTHENTICATION_FAILED_MSG:
                canvas.showFatalMessage(canvas.getContext().getString(R.string.error_rdp_authentication_failed));
                break;
            case SPICE_PASSWORD_INPUT_MSG:
                canvas.showPasswordInput();
                break;
        }
    }
}
