package com.talletia.gesture.widget;

/**
 * Results of a pattern drawn on GestureContentView.
 */
public interface GestureCallBack {

    /** Setting mode: the pattern drawn, as the numbers 1..9 of the points in drawing order. */
    void onGestureCodeInput(String code);

    /** Verify mode: the pattern drawn equals the stored one. */
    void onCheckedSuccess();

    /** Verify mode: the pattern drawn differs from the stored one. */
    void onCheckedFail();
}
