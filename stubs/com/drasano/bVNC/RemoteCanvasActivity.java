// Plain stand-in for the remote-desktop viewer (bVNC's RemoteCanvasActivity, which renders a
// remote-desktop protocol). It takes the connection that IraiService hands over (extra
// com.drasano.bVNC.CONNECTION), connects through ConnectThread to the desktop's host and port,
// hosts the viewer's input handlers, listeners and the saved extra keys (the project's
// ExtraKeyAdapter, reloaded on resume; its last key, KEY_ETC, opens ExtraKeySettingActivity), hands
// typed keys to the canvas's KeyInputHandler, and ends on disconnect or when the remain time
// (minutes) runs out. Members are those the viewer's classes call.
package com.drasano.bVNC;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.drasano.bVNC.input.GestureInputHandler;
import com.drasano.bVNC.input.KeyInputHandler;
import com.drasano.bVNC.input.SingleHandedInputHandler;
import com.talletia.mspice.adapter.ExtraKeyAdapter;
import com.talletia.mspice.data.ExtraKeyItem;
import com.talletia.mspice.data.KeyManager;
import com.talletia.mspice.ui.ExtraKeySettingActivity;
import com.zhejiang.mobile.R;

import java.util.List;
import java.util.Timer;

public class RemoteCanvasActivity extends Activity {
    public static final String TAG = "RemoteCanvasActivity";
    public static final String CONNECTION_EXTRA = "com.drasano.bVNC.CONNECTION";

    RemoteCanvas canvas;
    ConnectionBean connection;
    Database database;
    GestureInputHandler inputHandler;
    InputMethodManager inputMethodManager;
    View menuView, slidingPanel, floatingButton, keyboardHandle, keyboardToolbar, extraKeysToggle;
    View keyboardButton, upKeyButton, downKeyButton, leftKeyButton, rightKeyButton, hideKeysButton;
    int menuPosition = 1;
    ScreenUtils screenUtils = new ScreenUtils();
    PopupWindow popupWindow;
    boolean keyboardToolbarShown, toolbarVisible = true, extraKeysVisible, switchedFromTouchpad, scrolling;
    GridView extraKeysGrid;
    ExtraKeyAdapter extraKeysAdapter;
    public CircleMenu circleMenu;
    float displayDensity;
    int lastOffset, softKeyboardOffset;
    ExitTimerHandler exitTimerHandler;
    private final GestureTracker gestureTracker = new GestureTracker();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContentValues values = getIntent().getParcelableExtra(CONNECTION_EXTRA);
        connection = new ConnectionBean();
        connection.setSpiceIp(values.getAsString("SPICEIP"));
        connection.setSpicePort(values.getAsString("SPICEPORT"));
        connection.setRemainTime(values.getAsString("REMAINTIME"));
        connection.setPassword(values.getAsString("PASSWORD"));
        database = new Database(this);
        displayDensity = getResources().getDisplayMetrics().density;
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        canvas = new RemoteCanvas(this, connection);
        canvas.sessionKey = values.getAsString("SESSIONKEY");
        inputHandler = new SingleHandedInputHandler(this, canvas, true);
        FrameLayout root = new FrameLayout(this);
        root.addView(canvas);

        LinearLayout toolbar = new LinearLayout(this);
        toolbar.setOrientation(LinearLayout.VERTICAL);
        extraKeysGrid = new GridView(this);
        extraKeysGrid.setNumColumns(4);
        extraKeysGrid.setOnTouchListener(new ItemTouchListener(this));
        extraKeysGrid.setVisibility(View.GONE);
        toolbar.addView(extraKeysGrid);
        LinearLayout buttons = new LinearLayout(this);
        keyboardButton = addButton(buttons, R.drawable.btn_soft_keyboard_show);
        keyboardButton.setOnTouchListener(new TouchGestureListener(this));
        keyboardButton.setOnLongClickListener(new LongPressListener(this));
        extraKeysToggle = addButton(buttons, R.drawable.keyset_add);
        // TouchGestureListener tells it from the keyboard button by id.
        extraKeysToggle.setId(View.generateViewId());
        extraKeysToggle.setOnTouchListener(new TouchGestureListener(this));
        extraKeysToggle.setOnLongClickListener(new LongPressListenerTwo(this));
        upKeyButton = addButton(buttons, R.drawable.keyup);
        upKeyButton.setOnTouchListener(new UpKeyTouchListener(this));
        downKeyButton = addButton(buttons, R.drawable.keydown);
        downKeyButton.setOnTouchListener(new DownKeyTouchListener(this));
        leftKeyButton = addButton(buttons, R.drawable.keyleft);
        leftKeyButton.setOnTouchListener(new LeftKeyTouchListener(this));
        rightKeyButton = addButton(buttons, R.drawable.keyright);
        rightKeyButton.setOnTouchListener(new RightKeyTouchListener(this));
        hideKeysButton = addButton(buttons, R.drawable.hidefour);
        hideKeysButton.setOnClickListener(new ToggleButtonsClickListener(this));
        circleMenu = new CircleMenu(this);
        circleMenu.setOnClickListener(new ToolbarClickListener(this));
        buttons.addView(circleMenu);
        toolbar.addView(buttons);
        toolbar.setOnTouchListener(new DragTouchListener(this));
        menuView = slidingPanel = keyboardHandle = toolbar;
        root.addView(toolbar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        root.getViewTreeObserver().addOnGlobalLayoutListener(new SoftKeyboardLayoutListener(this, root));
        setContentView(root);

        exitTimerHandler = new ExitTimerHandler(this);
        String remainTime = connection.getRemainTime();
        if (remainTime != null && remainTime.length() > 0) {
            // The warning comes one minute before the end; ExitTimerHandler finishes a minute later.
            long warnAt = Math.max(0, Long.parseLong(remainTime.trim()) - 1) * 60 * 1000;
            exitTimerHandler.sendEmptyMessageDelayed(ExitTimerHandler.msgWarnRemainTime, warnAt);
        }
        canvas.progressDialog.show();
        new ConnectThread(canvas).start();
    }

    private View addButton(LinearLayout parent, int background) {
        ImageButton button = new ImageButton(this);
        button.setBackgroundResource(background);
        parent.addView(button);
        return button;
    }

    /** Shows the saved extra keys, again after ExtraKeySettingActivity; KEY_ETC, which opens it, last. */
    @Override
    protected void onResume() {
        super.onResume();
        KeyManager keyManager = new KeyManager();
        List<ExtraKeyItem> keys = keyManager.getEntries(keyManager.loadKeyCodes());
        keys.add(keyManager.getEntry(KeyManager.KEY_ETC));
        extraKeysGrid.setAdapter(extraKeysAdapter = new ExtraKeyAdapter(keys));
    }

    /** Keys typed on the viewer (the canvas's PaddedInputConnection) go to the desktop, back excepted. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK ? super.onKeyDown(keyCode, event)
                : canvas.getKeyboard().pressKey(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            canvas.getKeyboard().releaseKey();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        exitTimerHandler.removeCallbacksAndMessages(null);
        canvas.closeConnection();
        database.close();
        super.onDestroy();
    }

    void setScrolling() {
        scrolling = true;
    }

    /** The stand-in repeats no keys, so there are no messages to stop. */
    void stopHanlderMessages(int what) {
    }

    int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Only the single-handed mode exists in this stub. Any other id gives null, so
     * canSwitchInputMode is false for it, whereas the library's activity offers several input
     * modes.
     */
    GestureInputHandler getInputHandlerById(int id) {
        return id == R.id.itemInputSingleHanded ? inputHandler : null;
    }

    boolean canSwitchInputMode(int id) {
        return getInputHandlerById(id) != null;
    }

    void switchInputMode(int id) {
        inputHandler = getInputHandlerById(id);
    }

    /**
     * Empty in this stub, so the input-mode icon never changes, whereas the library's activity
     * shows the chosen mode's icon.
     */
    void setInputModeIcon(int drawable) {
    }

    void showExtraKeysToolbar(boolean show, boolean hideKeyboard) {
        extraKeysVisible = show;
        extraKeysGrid.setVisibility(show ? View.VISIBLE : View.GONE);
        if (hideKeyboard) {
            inputMethodManager.hideSoftInputFromWindow(canvas.getWindowToken(), 0);
        }
    }

    /** Presses the item's keys in order; a key that is not held is let go at once. KEY_ETC opens settings. */
    void sendExtraKey(ExtraKeyItem item) {
        if (item.index == KeyManager.KEY_ETC) {
            startActivity(new Intent(this, ExtraKeySettingActivity.class));
            return;
        }
        KeyInputHandler keyboard = canvas.getKeyboard();
        for (int code : item.keyEvents) {
            keyboard.pressKey(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        }
        if (item.unholdWhenUp) {
            keyboard.releaseKey();
        }
    }

    void releaseExtraKey(int position) {
        canvas.getKeyboard().releaseKey();
        if (position != -1) {
            extraKeysAdapter.getItem(position).ifClick = false;
            extraKeysAdapter.updateItem(position);
        }
    }

    void updateToolbar() {
        menuView.setVisibility(toolbarVisible ? View.VISIBLE : View.GONE);
    }

    void updateLayout() {
        canvas.refreshLayout();
    }

    void updateControls() {
        updateToolbar();
    }

    void onToolbarClick(View v) {
        updateControls();
    }

    void showRemainTimeWarning() {
        new Timer(true).schedule(new RepeatToastTask(this,
                Toast.makeText(this, R.string.remain_time_warning, Toast.LENGTH_LONG)), 0);
    }

    public boolean startCircleProcess(SingleHandedInputHandler handler, MotionEvent e) {
        // No cursor ring here: the press point starts the circle gesture at once.
        handler.onDown(e);
        return true;
    }

    public GestureTracker getGestureTracker() {
        return gestureTracker;
    }

    public void onCursorProgressStopped() {
        scrolling = false;
    }

    class ScreenUtils {
        int dpToPx(int dp) {
            return (int) (dp * displayDensity);
        }

        int getScreenWidth() {
            return getResources().getDisplayMetrics().widthPixels;
        }
    }

    public static class GestureTracker {
        long lastDownTime;

        public void recordDownEvent(MotionEvent e) {
            lastDownTime = e.getDownTime();
        }
    }

    /** Right-button mode switch: checked, the circle gesture presses the right button. */
    public static class CircleMenu extends ToggleButton {
        CircleMenu(Context context) {
            super(context);
        }

        public boolean isRightButtonMode() {
            return isChecked();
        }
    }
}
