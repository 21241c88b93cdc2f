// Small replacement of the Circle-Progress-View library's view (at.grabner.circleprogress, not on
// Maven Central): a ring filled up to the current value out of 100, set at once (setValue) or
// animated (setValueAnimated), telling a listener when an animation starts and ends.
package at.grabner.circleprogress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    public float currentValue;
    private AnimationStateChangedListener stateListener;
    private ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setColor(Color.rgb(0x33, 0x99, 0xff));
    }

    /** Sets the value at once, ending a running animation first. */
    public void setValue(int value) {
        if (animator != null) {
            animator.cancel();
        }
        currentValue = value;
        invalidate();
    }

    /** Animates from the current value to the given one; the listener sees ANIMATING, then IDLE. */
    public void setValueAnimated(int value, int durationMs) {
        animator = ValueAnimator.ofFloat(currentValue, value);
        animator.setDuration(durationMs);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentValue = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                if (stateListener != null) {
                    stateListener.onAnimationStateChanged(AnimationState.IDLE);
                }
            }
        });
        if (stateListener != null) {
            stateListener.onAnimationStateChanged(AnimationState.ANIMATING);
        }
        animator.start();
    }

    public void setOnAnimationStateChangedListener(AnimationStateChangedListener listener) {
        stateListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, -90, 360 * currentValue / 100, false, paint);
    }
}
