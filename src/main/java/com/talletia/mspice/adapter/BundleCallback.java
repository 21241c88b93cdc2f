/*
 * Declares one callback, onBundleResult, that receives a Bundle result.
 */
package com.talletia.mspice.adapter;

import android.os.Bundle;

public interface BundleCallback {
    public void onBundleResult(Bundle bundle);
}
