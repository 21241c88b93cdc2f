package com.drasano.bVNC;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.zhejiang.mobile.R;

/**
 * Infers whether the soft keyboard is showing from how much of the window stays visible on each
 * layout pass.
 */
class SoftKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RemoteCanvasActivity activity;
    final View view;

    SoftKeyboardLayoutListener(RemoteCanvasActivity activity, View relContentView) {
        this.activity = activity;
        this.view = relContentView;
    }

    // Detecting whether the keyboard opens.
    @SuppressWarnings("deprecation")
    public void onGlobalLayout() {
        Rect aRect = new Rect();
        view.getWindowVisibleDisplayFrame(aRect);
        if (aRect.top == 0 && activity.canvas.bitmapData != null) {
            // After the keyboard goes away, the display can get translated upwards.
            // This undoes this translation if it occurs.
            activity.canvas.setVisibleHeight(aRect.bottom);
            activity.canvas.pan(0, 0);
        }
        // bottom is the view height, and the visible bottom is compared against 81% of it. For
        // example, a height of 2000 gives a 1620 threshold: a visible bottom of 1700 counts as no
        // keyboard, and 1100 counts as keyboard shown.
        int bottom = view.getHeight();
        int new_offset = 0;

        if (aRect.bottom > 0.81*bottom) {
            // Most likely the soft keyboard is gone or hidden.
            new_offset = bottom - aRect.bottom;
            // With no keyboard, new_offset is the height minus the visible bottom, for example
            // 2000 - 1900 = 100. softKeyboardOffset is reset to 0.
            activity.softKeyboardOffset = 0;

            // Mode switches and canvas resets run only when the offset differs from the last pass,
            // so repeated layouts act once per transition.
            if (activity.keyboardHandle != null) {
                activity.keyboardHandle.offsetTopAndBottom(new_offset);

                // We went from the soft keyboard up to no soft keyboard.
                if (activity.lastOffset != new_offset) {
                    // If we switched away from touchpad mode when the soft keyboard was shown,
                    // switch back to touchpad mode now.
                    if (activity.switchedFromTouchpad
                            && activity.getInputHandlerById(R.id.itemInputTouchpad) != activity.inputHandler
                            && activity.canSwitchInputMode(R.id.itemInputTouchpad)) {
                        // Touchpad mode returns only if this listener left it earlier and the
                        // switch is allowed.
                        activity.setInputModeIcon(R.drawable.mode_hand);
                        activity.switchInputMode(R.id.itemInputTouchpad);
                        activity.switchedFromTouchpad = false;
                    }
                    activity.keyboardButton.setBackgroundResource(R.drawable.btn_soft_keyboard_show);
                    // Tell the canvas the keyboard is gone.

                    activity.canvas.setKeyboardOffset(0);
                    activity.canvas.setExtraOffset(0);
                    activity.canvas.resetScroll();
                    activity.canvas.refreshLayout();
                    activity.canvas.invalidate();

                }
            }

            // The toolbar is hidden only on an offset change.
            if (activity.keyboardToolbar != null && activity.lastOffset != new_offset) {
                activity.keyboardToolbar.setVisibility(View.GONE);
                activity.keyboardToolbarShown = false;
            }
        } else {
            // Most likely a soft keyboard has been shown.
            // Get the number of pixels by which we shifted the canvas and
            // shift our handle down by that much.
            new_offset = aRect.bottom - bottom + (int)(20.0f * activity.displayDensity);
            // Example: height 2000, visible bottom 1100 and density 2.0 give 1100 - 2000 + 40 =
            // -860. A negative offset moves the handle up.
            activity.softKeyboardOffset = new_offset;

            if (activity.keyboardHandle != null) {
                activity.keyboardHandle.offsetTopAndBottom(new_offset);

                // We went from no soft keyboard to the soft keyboard.
                if (activity.lastOffset != new_offset) {
                    // Cleared first, then set only if this listener itself switches to
                    // single-handed mode.
                    activity.switchedFromTouchpad = false;
                    if (activity.getInputHandlerById(R.id.itemInputSingleHanded) != activity.inputHandler
                            && activity.canSwitchInputMode(R.id.itemInputSingleHanded)) {
                        activity.setInputModeIcon(R.drawable.mode_mouse);
                        activity.switchInputMode(R.id.itemInputSingleHanded);
                        // Remember the switch so that touchpad mode is restored when the keyboard goes away.
                        activity.switchedFromTouchpad = true;
                    }
                    activity.keyboardButton.setBackgroundResource(R.drawable.btn_soft_keyboard_hide);
                    // Tell the canvas the keyboard has been brought up.

                    activity.canvas.setKeyboardOffset((int) (70.0f * activity.displayDensity));
                    // The canvas offset above is a fixed 70 dp, whatever the keyboard height. A
                    // live SPICE connection also gets a cursor event.
                    if (activity.canvas.getSpiceConnection() != null)
                        activity.canvas.getSpiceConnection().SpiceCursorEvent();

                }
            }
            if (activity.keyboardToolbar != null && activity.lastOffset != new_offset) {
                activity.keyboardToolbar.setVisibility(View.VISIBLE);
                activity.keyboardToolbarShown = true;
            }
            if (activity.floatingButton != null) {
                // popupWindow is read without a null check here, so it must exist whenever
                // floatingButton does in portrait.
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && (activity.floatingButton.getY() > activity.popupWindow.getHeight() - activity.keyboardButton.getY()))
                    activity.floatingButton.offsetTopAndBottom(new_offset);
            }
        }

        if (activity.toolbarVisible) {
            activity.updateToolbar();
        }

        // Stored last, so the next pass can tell a real transition from a repeat layout with the
        // same offset.
        activity.lastOffset = new_offset;
    }
}
