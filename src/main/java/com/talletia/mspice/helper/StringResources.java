/*
 * Static pass-through to ResourceUtil for looking up string resources by id.
 */
package com.talletia.mspice.helper;

import com.talletia.mspice.util.ResourceUtil;

public class StringResources {

    public static String getString(int resId) {
        return ResourceUtil.getString(resId);
    }
}
