/*
 * Back handler for the suggestion screen. It hides the soft keyboard using the window token of
 * suggestLayout, then closes the screen through exitApp.
 */
package com.talletia.mspice.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SuggestHideKeyboardListener implements View.OnClickListener {

  final SuggestActivity activity;

  SuggestHideKeyboardListener(SuggestActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // getSystemService returns Object, so the cast to InputMethodManager is needed before
    // hideSoftInputFromWindow can be called.
    InputMethodManager imm =
        (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    // HIDE_NOT_ALWAYS keeps a keyboard the user opened explicitly; the screen closes either way.
    imm.hideSoftInputFromWindow(activity.suggestLayout.getWindowToken(),
        InputMethodManager.HIDE_NOT_ALWAYS);
    activity.exitApp();
  }

}
