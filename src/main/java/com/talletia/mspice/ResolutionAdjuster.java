/*
 * Picks a target size from the full-screen flag and a tablet check, then scales the current screen
 * size so that one side equals that target while keeping the aspect ratio. Landscape scales by
 * height and portrait by width. The BaseResolution hooks choose the larger or smaller side
 * according to orientation. getDefaultSize and computeScaledSize reload the screen size on each
 * call.
 */
package com.talletia.mspice;

import android.content.res.Configuration;

import com.talletia.mspice.util.AppContext;
import com.talletia.mspice.util.BaseResolution;
import com.talletia.mspice.util.DeviceUtils;
import com.talletia.mspice.util.ScreenSize;

public class ResolutionAdjuster extends BaseResolution {
    public static final String TAG = ResolutionAdjuster.class.getSimpleName();

    public static final String VERSION = "4.01.12T8";

    public static final int SIZE_SMALL = 480;
    public static final int SIZE_MEDIUM = 648;
    public static final int SIZE_LARGE = 720;

    private boolean fullScreen = false;

    public ResolutionAdjuster() {
        super();
        setFullScreen(false);
    }

    /**
     * Full screen always gives 648; otherwise a tablet gives 720 and any other device 480.
     */
    public int getTargetSize() {
        int size;
        if (!fullScreen && DeviceUtils.isTablet(AppContext.getContext())) {
            size = SIZE_LARGE;
        } else if (!fullScreen) {
            size = SIZE_SMALL;
        } else {
            size = SIZE_MEDIUM;
        }
        return size;
    }

    @Override
    protected int selectDimensionForOrientation(int width, int height) {
        // The larger side, except in landscape, where the smaller side is used.
        int result = Math.max(width, height);
        if (AppContext.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            result = Math.min(width, height);
        }
        return result;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    @Override
    protected int selectSmallerDimension(int width, int height) {
        // The mirror of selectDimensionForOrientation: the smaller side, except in landscape.
        int result = Math.min(width, height);
        if (AppContext.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            result = Math.max(width, height);
        }
        return result;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    @Override
    public ScreenSize getScreenInfo() {
        return loadScreenSize();
    }

    /**
     * Scales the screen size down so that its shorter side matches the target size.
     */
    @Override
    public ScreenSize computeScaledSize() {
        // Refreshes the inherited screenSize field on every call before scaling.
        screenSize = loadScreenSize();
        ScreenSize result = new ScreenSize();
        int orientation = AppContext.getContext().getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // When this side is already below the target, or the orientation is neither landscape
            // nor portrait, width and height stay as a new ScreenSize holds them.
            if (screenSize.height >= getTargetSize()) {
                // Example: a 2400x1080 landscape screen with target 720 gives a ratio of 1.5, so
                // the result is 1600x720.
                float scaleRatio = (float) screenSize.height / getTargetSize();
                result.width = (int) ((float) screenSize.width / scaleRatio);
                result.height = getTargetSize();
            }
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait scales by width instead; for example, 1080x2400 with target 480 gives a
            // ratio of 2.25, so the result is 480x1066, since the cast truncates 1066.67.
            if (screenSize.width >= getTargetSize()) {
                float scaleRatio = (float) screenSize.width / getTargetSize();
                result.height = (int) ((float) screenSize.height / scaleRatio);
                result.width = getTargetSize();
            }
        }

        // The resolution is built from the scaled values, including unscaled defaults when no
        // branch applied.
        result.resolution = toResolution(result.width, result.height);
        return result;
    }

    @Override
    public ScreenSize getDefaultSize() {
        return computeScaledSize();
    }
}
