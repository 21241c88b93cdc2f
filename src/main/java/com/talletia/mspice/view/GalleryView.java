/*
 * Draws Gallery children without rotating them, moving each one along the camera's z axis by an
 * amount that grows with its distance from the gallery's center and is capped by maxAngle. Up to
 * ICE_CREAM_SANDWICH_MR1 the platform's static-transformation hook does this; above it, drawChild
 * attaches an animation to each child and transformChild repeats the same calculation. Both paths
 * measure against centerX, which onSizeChanged refreshes, and both share one Camera. Flings are
 * ignored.
 */
package com.talletia.mspice.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.RelativeLayout;

public class GalleryView extends Gallery {
    /**
     * One Camera serves all children; applyTransformation brackets its use with save and restore
     * so each child starts from the same camera state.
     */
    private Camera camera = new Camera();

    /**
     * Scales and caps the per-child value; at 0 every child gets 0.
     */
    private int maxAngle = 60;
    private int zOffset = -120;
    private int centerX;
    public int getMaxAngle() {
        return maxAngle;
    }

    public void setMaxAngle(int maxAngle) {
        this.maxAngle = maxAngle;
    }
    public GalleryView(Context context) {
        super(context);
        setStaticTransformationsEnabled(true);
    }

    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStaticTransformationsEnabled(true);
    }

    public GalleryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setStaticTransformationsEnabled(true);
    }

    /**
     * Returning false without calling super means a fling does not scroll the gallery.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected boolean getChildStaticTransformation(android.view.View child,
                                                   android.view.animation.Transformation t) {
        // Only old platforms use this hook; on newer ones it returns false and the animation
        // attached in drawChild does the work.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            final int itemCenterX = getViewCenter(child);
            final int width = child.getWidth();
            t.clear();
            t.setTransformationType(Transformation.TYPE_MATRIX);

            if (itemCenterX == this.centerX) {
                applyTransformation((RelativeLayout) child, t, 0);
            } else {
                // Example: centerX 540 and a 200-wide child centered at 300 give (240 / 200) * 60
                // = 72, which the check below clamps to 60; a child right of center gets a
                // negative value.
                int rotAngle = (int) (((float) (this.centerX - itemCenterX) / width) * maxAngle);
                int currentMAxAngle = maxAngle;
                if (maxAngle != 0) {
                    if (Math.abs(rotAngle) > maxAngle) {
                        if (rotAngle < 0) {
                            rotAngle = -currentMAxAngle;
                        } else {
                            rotAngle = currentMAxAngle;
                        }
                    }

                }

                applyTransformation((RelativeLayout) child, t, rotAngle);
            }

            return true;
        }

        return false;
    }

    /**
     * The angle is used only by magnitude, as a z translation of five units per degree, so 60
     * becomes 300; the pre and post translations apply the camera matrix about the child's center
     * rather than its top-left corner.
     */
    private void applyTransformation(RelativeLayout child, Transformation t,
                                     int rotationAngle) {
        this.camera.save();
        final Matrix matrix = t.getMatrix();
        int mHeight = child.getHeight();
        int mWidth = child.getWidth();
        int absRotationAngle = Math.abs(rotationAngle);
        this.camera.translate(0.0f, 0.0f, absRotationAngle * 5);

        this.camera.getMatrix(matrix);
        matrix.preTranslate(-(mWidth / 2), -(mHeight / 2));
        matrix.postTranslate(mWidth / 2, mHeight / 2);
        this.camera.restore();

    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Newer platforms no longer apply static transformations, so an animation carries them
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            if (child.getAnimation() == null) {
                child.setAnimation(new ChildTransformAnimation(this, child));
            }
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    /**
     * Repeats the static-transformation calculation without the platform check and always returns
     * true; as there, every child must be a RelativeLayout or the cast throws.
     */
    protected boolean transformChild(View child, Transformation transformation) {
        final int itemCenterX = getViewCenter(child);
        final int width = child.getWidth();
        transformation.clear();
        transformation.setTransformationType(Transformation.TYPE_MATRIX);

        if (itemCenterX == centerX) {
            applyTransformation((RelativeLayout) child, transformation, 0);
        } else {
            int rotAngle = (int) (((float) (centerX - itemCenterX) / width) * maxAngle);
            int currentMAxAngle = maxAngle;
            if (maxAngle != 0) {
                if (Math.abs(rotAngle) > maxAngle) {
                    if (rotAngle < 0) {
                        rotAngle = -currentMAxAngle;
                    } else {
                        rotAngle = currentMAxAngle;
                    }
                }

            }

            applyTransformation((RelativeLayout) child, transformation,
                    rotAngle);

        }
        return true;
    }

    /**
     * Uses the child's left edge in the gallery's coordinates, so the result is comparable with
     * centerX.
     */
    private static int getViewCenter(View view) {
        return view.getLeft() + view.getWidth() / 2;
    }

    public int getZOffset() {
        return zOffset;
    }

    public void setZOffset(int offset) {
        this.zOffset = offset;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Updated before super so it matches the new size; until the first size change it stays 0.
        this.centerX = getCenterX();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Example: width 1080 with 20-pixel padding on each side gives 1040 / 2 + 20 = 540.
     */
    private int getCenterX() {
        final int childSpace = getWidth() - getPaddingLeft()
                - getPaddingRight();
        return childSpace / 2 + getPaddingLeft();
    }

}
