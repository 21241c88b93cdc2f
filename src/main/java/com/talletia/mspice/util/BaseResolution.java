/*
 * Base for screen-size strategies. loadScreenSize reads the display metrics and asks two subclass
 * hooks which pixel dimension becomes the width and which becomes the height, then formats the
 * pair with toResolution. Subclasses supply the public getters.
 */
package com.talletia.mspice.util;

import android.util.DisplayMetrics;

/**
 * 分辨率计算基类：屏幕尺寸按当前方向取宽高
 */
public abstract class BaseResolution {

    /**
     * Left for subclasses; this class never assigns it.
     */
    protected ScreenSize screenSize;

    /**
     * 当前屏幕尺寸，宽高由子类按方向选取
     */
    protected ScreenSize loadScreenSize() {
        DisplayMetrics dm = AppContext.getContext().getResources().getDisplayMetrics();
        ScreenSize size = new ScreenSize();
        // Width and height come from two separate hooks, so which dimension ends up in each
        // depends entirely on the subclass.
        size.width = selectSmallerDimension(dm.widthPixels, dm.heightPixels);
        size.height = selectDimensionForOrientation(dm.widthPixels, dm.heightPixels);
        size.resolution = toResolution(size.width, size.height);
        return size;
    }

    /**
     * 例如 1280, 720 得到 "1280x720"
     */
    protected String toResolution(int width, int height) {
        return width + "x" + height;
    }

    protected abstract int selectDimensionForOrientation(int width, int height);

    protected abstract int selectSmallerDimension(int width, int height);

    public abstract ScreenSize getScreenInfo();

    public abstract ScreenSize computeScaledSize();

    public abstract ScreenSize getDefaultSize();
}
