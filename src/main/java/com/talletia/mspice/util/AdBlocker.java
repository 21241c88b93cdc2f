/*
 * Checks a URL against the app's resource list of blocked URL fragments.
 */
package com.talletia.mspice.util;

import android.content.Context;

import com.zhejiang.mobile.R;

public class AdBlocker {

    public static boolean isAdUrl(Context context, String url) {
        String[] adUrls = context.getResources().getStringArray(
                R.array.adBlockUrl);

        // Uses a plain substring match, so a fragment anywhere in the URL counts; an empty list
        // never matches.
        for (String adUrl : adUrls) {
            if (url.contains(adUrl)) {
                return true;
            }
        }

        return false;
    }
}
