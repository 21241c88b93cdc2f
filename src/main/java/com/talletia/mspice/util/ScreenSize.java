/*
 * Plain mutable holder; the fields are 0 and null until set.
 */
package com.talletia.mspice.util;

/**
 * 屏幕尺寸（像素）及分辨率字符串
 */
public class ScreenSize {

    public int width;

    public int height;

    public String resolution;
}
