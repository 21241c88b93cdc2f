/*
 * Base for screen parts that build their own View: it keeps the Context and a LayoutInflater made
 * from it, which subclasses use in createView, as HelpFragment does.
 */
package com.talletia.mspice.uipad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BaseFragmentView
{
  private Context context;
  private LayoutInflater inflater;

  public BaseFragmentView(Context paramContext)
  {
    this.context = paramContext;
    this.inflater = LayoutInflater.from(this.context);
  }

  public abstract View createView();

  public Context getContext()
  {
    return this.context;
  }

  public LayoutInflater getInflater()
  {
    return this.inflater;
  }
}
