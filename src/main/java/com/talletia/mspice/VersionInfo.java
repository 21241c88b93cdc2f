/*
 * Reads the installed package's versionName and versionCode through the app-wide context from
 * AppContext. Each getter asks the PackageManager anew rather than caching, and turns any failure
 * into its fallback value.
 */
package com.talletia.mspice;

import android.content.Context;

import com.talletia.mspice.util.AppContext;

/** Version name and code of the installed package ("" and 0 if the lookup fails). */
public class VersionInfo {

    public String getVersion() {
        try {
            Context c = AppContext.getContext();
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public int getBuild() {
        try {
            Context c = AppContext.getContext();
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
