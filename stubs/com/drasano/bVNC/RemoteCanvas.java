// Plain stand-in for the viewer's canvas (bVNC's RemoteCanvas, which renders a remote-desktop
// protocol). It draws nothing: it opens a socket to the desktop's host and port, sends the session
// key, writes each input event as one text line ("POINTER x y mask", "KEY code 1|0"), and reports
// the end of the connection to ConnectionMessageHandler. The soft keyboard types through the
// project's PaddedInputConnection. Members are those the viewer's classes call.
package com.drasano.bVNC;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Html;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ImageView;

import com.drasano.bVNC.input.KeyInputHandler;
import com.drasano.bVNC.input.RemotePointer;
import com.talletia.mspice.util.Toaster;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RemoteCanvas extends ImageView {
    public static final String TAG = "RemoteCanvas";

    RemoteCanvasActivity activity;
    ConnectionBean connection;
    String sessionKey;
    Handler handler;
    ProgressDialog progressDialog;
    boolean maintainConnection = true;
    boolean connected, wasConnected;
    boolean isSpice = true, isVnc;
    BitmapData bitmapData;
    InputState inputState;
    String toastText;
    Toaster toastHelper = new Toaster();
    public Scaling scaling = new Scaling();
    ColorModel colorModel;
    int keyboardOffset, extraOffset;

    private final KeyInputHandler keyboard = new KeyInputHandler(this);
    private final RemotePointer pointer = new RemotePointer(this);
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private Session session;

    public RemoteCanvas(RemoteCanvasActivity activity, ConnectionBean connection) {
        super(activity);
        this.activity = activity;
        this.connection = connection;
        handler = new ConnectionMessageHandler(this);
        progressDialog = new ProgressDialog(activity);
        setFocusableInTouchMode(true);
    }

    /** Connects to the desktop and reads until the other side closes. */
    void startSpiceConnection() throws IOException {
        // Unlike the library's canvas, which speaks the SPICE protocol and draws the remote
        // screen, this stub opens a plain socket to the same host and port. It discards every byte
        // it reads and reports the disconnect once the stream ends or fails.
        Socket socket = new Socket(connection.getSpiceIp(), Integer.parseInt(connection.getSpicePort()));
        session = new Session(socket);
        wasConnected = true;
        send("SESSION " + sessionKey);
        handler.sendEmptyMessage(ConnectionMessageHandler.RDP_CONNECTED_MSG);
        InputStream in = socket.getInputStream();
        try {
            while (in.read() != -1) {
            }
        } catch (IOException e) {
        }
        handler.sendEmptyMessage(ConnectionMessageHandler.RDP_DISCONNECTED_MSG);
    }

    /**
     * Always throws in this stub, so a VNC connection fails at once, whereas the library's canvas
     * connects over VNC here.
     */
    void startVncConnection() throws IOException {
        throw new IOException("VNC is not supported by this viewer");
    }

    /**
     * Likewise throws for RDP, which the library's canvas supports.
     */
    void startRdpConnection() throws IOException {
        throw new IOException("RDP is not supported by this viewer");
    }

    void closeConnection() {
        maintainConnection = false;
        if (session != null) {
            try {
                session.socket.close();
            } catch (IOException e) {
            }
        }
        sender.shutdown();
    }

    /** Queues one line for the connection; false when there is none. */
    public boolean send(final String line) {
        final Session s = session;
        if (s == null || sender.isShutdown()) {
            return false;
        }
        sender.execute(new Runnable() {
            public void run() {
                try {
                    s.out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                    s.out.flush();
                } catch (IOException e) {
                }
            }
        });
        return true;
    }

    /** The soft keyboard's keys come as key events, which the activity hands to the KeyInputHandler. */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new PaddedInputConnection(this, this, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return activity.inputHandler.onTouchEvent(event);
    }

    void showFatalMessage(final String error) {
        handler.post(new Runnable() {
            public void run() {
                if (!activity.isFinishing()) {
                    new AlertDialog.Builder(activity).setMessage(Html.fromHtml(error)).setCancelable(false)
                            .setPositiveButton(android.R.string.ok, new FinishActivityClickListener(activity)).show();
                }
            }
        });
    }

    void showCertDialog(X509Certificate cert) {
        showSpiceCertDialog(cert.getSubjectDN().toString(), cert.getIssuerDN().toString(), "");
    }

    void showSpiceCertDialog(String subject, String issuer, String fingerprint) {
        new AlertDialog.Builder(activity).setMessage(subject + "\n" + issuer + "\n" + fingerprint)
                .setPositiveButton(android.R.string.ok, new CloseDialogClickListener(activity))
                .setNegativeButton(android.R.string.cancel, new FinishActivityClickListener(activity)).show();
    }

    /** Asks for the password that ConnectThread waits for. */
    void showPasswordInput() {
        final EditText input = new EditText(activity);
        new AlertDialog.Builder(activity).setView(input).setCancelable(false)
                .setNegativeButton(android.R.string.cancel, new FinishActivityClickListener(activity))
                .setPositiveButton(android.R.string.ok, new android.content.DialogInterface.OnClickListener() {
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        synchronized (RemoteCanvas.this) {
                            connection.setPassword(input.getText().toString());
                            RemoteCanvas.this.notifyAll();
                        }
                    }
                }).show();
    }

    void releaseMemory() {
        bitmapData = null;
    }

    public KeyInputHandler getKeyboard() {
        return keyboard;
    }

    public RemotePointer getPointer() {
        return pointer;
    }

    Session getSpiceConnection() {
        return session;
    }

    void setColorModel(ColorModel cm) {
        colorModel = cm;
    }

    void setKeyboardOffset(int offset) {
        keyboardOffset = offset;
    }

    void setExtraOffset(int offset) {
        extraOffset = offset;
    }

    void resetScroll() {
        scrollTo(0, 0);
    }

    void refreshLayout() {
        requestLayout();
    }

    void setVisibleHeight(int height) {
    }

    public void pan(int dx, int dy) {
        scrollBy(dx, dy);
    }

    void onKeyboardToggled() {
        requestFocus();
    }

    public boolean isScale() {
        return scaling.zoom != 1;
    }

    /** Moves the remote cursor to the point, no button held. */
    public void sendTagPoint(int x, int y) {
        pointer.processPointerEvent(x, y, MotionEvent.ACTION_MOVE, 0, false, false, false, false, 0);
    }

    class Session {
        final Socket socket;
        final OutputStream out;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            out = socket.getOutputStream();
        }

        /** Repeats the cursor position. */
        void SpiceCursorEvent() {
            send("POINTER " + pointer.pointerX + " " + pointer.pointerY + " 0");
        }
    }

    static class BitmapData {
        Bitmap bitmap;

        void setImageDrawable(ImageView view) {
            view.setImageBitmap(bitmap);
        }
    }

    static class InputState {
        boolean active;
    }

    public static class Scaling {
        public float zoom = 1;

        public void adjust(RemoteCanvasActivity activity, float ratio, float focusX, float focusY) {
            zoom *= ratio;
        }
    }
}
