// Stands in for the viewer library's factory of version-dependent helpers (bVNC's
// android.bc.BCFactory); only the haptic helper is called.
package com.drasano.android.bc;

import android.view.HapticFeedbackConstants;
import android.view.View;

public class BCFactory {
    private static final BCFactory instance = new BCFactory();
    private final BCHaptic haptic = new BCHaptic();

    public static BCFactory getInstance() {
        return instance;
    }

    public BCHaptic getBCHaptic() {
        return haptic;
    }

    public static class BCHaptic {
        public boolean performLongPressHaptic(View view) {
            return view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        }
    }
}
