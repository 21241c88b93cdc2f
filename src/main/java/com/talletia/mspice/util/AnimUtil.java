/*
 * Factory methods for ObjectAnimator. Only translateY binds a view; the others leave the target
 * null.
 */
package com.talletia.mspice.util;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 常用属性动画；未指定目标的动画由调用者 setTarget
 */
public class AnimUtil {

    /**
     * Animates the view's translationY property from from to to.
     */
    public static ObjectAnimator translateY(View view, float from, float to) {
        return ObjectAnimator.ofFloat(view, "translationY", from, to);
    }

    public static ObjectAnimator rotation(float from, float to) {
        return ObjectAnimator.ofFloat(null, "rotation", from, to);
    }

    /**
     * The ints widen to float, so rotate(0, 180) behaves like rotation(0f, 180f).
     */
    public static ObjectAnimator rotate(int from, int to) {
        return rotation(from, to);
    }

    /**
     * 绕X轴翻转，用于下拉列表的展开与收起
     */
    public static ObjectAnimator createAnimator(float from, float to) {
        return ObjectAnimator.ofFloat(null, "rotationX", from, to);
    }
}
