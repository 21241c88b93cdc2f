/*
 * Looks up drawables and strings by resource id through the app-wide context; the private
 * constructor keeps the class static-only.
 */
package com.talletia.mspice.util;

import android.graphics.drawable.Drawable;

public class ResourceUtil {

	public static final int NO_VALUE = -1;
	private static final String TAG = ResourceUtil.class.getSimpleName();

	private ResourceUtil()
	{
		
	}

	public static Drawable getDrawable(int resId)
	{
		return AppContext.getContext().getResources().getDrawable(resId);
	}
	
	public static String getString(int resId)
	{
		return AppContext.getContext().getResources().getString(resId);
	}
}
