/*
 * Stores a settings activity and a target class given at construction; the onClick body is empty,
 * so a click changes nothing.
 */
package com.talletia.mspice.ui;

import android.view.View;

public class SettingClassClickListener implements View.OnClickListener {

  final SettingActivity activity;
  private Class    targetClass;

  public SettingClassClickListener(SettingActivity activity, Class targetClass) {
    this.activity = activity;
    this.targetClass = targetClass;
  }

  @Override
  public void onClick(View v) {
  }
};
