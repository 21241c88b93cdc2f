/*
 * Animation that, on each frame, runs the base step and then hands the child and the filled-in
 * Transformation to the gallery's transformChild.
 */
package com.talletia.mspice.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ChildTransformAnimation extends Animation {
    final GalleryView gallery;

    View child;

    ChildTransformAnimation(GalleryView view, View childView) {
        this.gallery = view;
        this.child = childView;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        gallery.transformChild(child, t);
    }
}
