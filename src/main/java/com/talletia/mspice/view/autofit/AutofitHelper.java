/*
 * Shrinks a TextView's text until it fits the view's inner width within its line limit. create
 * builds a helper, applies any attributes and enables it; enabling registers a text watcher and a
 * layout listener and then runs autoSize. autoSize calls resizeText, which binary-searches in
 * findFittingSize for a size up to maxTextSize that fits, clamps that size to minTextSize and sets
 * it in pixels. The updating flag marks this write so onTextSizeChanged keeps the caller's default
 * size, and any real change is passed to the registered TextSizeListeners.
 */
package com.talletia.mspice.view.autofit;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.app.drawables.StyleableIds;

import java.util.ArrayList;

public class AutofitHelper {
    private static final boolean DEBUG = false;

    private static final String TAG = "AutoFitTextHelper";
    private static final float DEFAULT_PRECISION = 0.5f;
    private static final int DEFAULT_MIN_SIZE_DP = 8;

    private TextWatcher textWatcher = new AutofitTextWatcher(this);
    private View.OnLayoutChangeListener layoutListener = new AutofitLayoutListener(this);

    private ArrayList<TextSizeListener> listeners;

    /**
     * Search stops once the size interval is narrower than this many pixels.
     */
    private float precision;
    private float minTextSize, maxTextSize;
    private float defaultTextSize;

    /**
     * Set to 1 for single-line views and -1 for all others until setMaxLines is called; resizeText
     * does nothing when it is zero or less, or Integer.MAX_VALUE.
     */
    private int maxLines;
    /**
     * Starts false, so the first setEnabled(true) always registers the listeners.
     */
    private boolean enabled;
    private boolean updating;

    private TextPaint textPaint;
    private TextView textView;

    /**
     * Binary search on the text size in pixels. Each call tries the midpoint of low and high,
     * counts the lines at targetWidth (or assumes one line), and recurses into the lower half when
     * the text needs too many lines or is too wide; otherwise it recurses into the upper half.
     * With low 0, high 40 and precision 0.5, the tries run 20, then 10 or 30, and so on, until the
     * interval drops below 0.5 after seven halvings.
     */
    private static float findFittingSize(CharSequence text, TextPaint paint,
                                         float targetWidth, int maxLines, float low, float high,
                                         float precision, DisplayMetrics dm) {
        float mid = (low + high) / 2.0f;
        int lineCount = 1;
        StaticLayout layout = null;

        // COMPLEX_UNIT_PX returns mid unchanged.
        paint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX, mid, dm));

        // Single-line text skips the layout; its width is measured further below instead.
        if (maxLines != 1) {
            layout = new StaticLayout(text, paint, (int) targetWidth, Layout.Alignment.ALIGN_NORMAL,
                    1.0f, 0.0f, true);
            lineCount = layout.getLineCount();
        }

        // Too many lines: search the lower half, or return low once the interval is below
        // precision.
        if (lineCount > maxLines) {
            // too high

            if ((high - low) < precision) {
                return low;
            }

            return findFittingSize(text, paint, targetWidth, maxLines, low, mid,
                    precision, dm);
        } else if (lineCount < maxLines) {
            // too low
            return findFittingSize(text, paint, targetWidth, maxLines, mid, high,
                    precision, dm);
        } else {
            // may be just right, check width
            float maxLineWidth = 0;

            // The line count fits, so the widest line decides.
            if (maxLines == 1) {
                maxLineWidth = paint.measureText(text, 0, text.length());
            } else {
                for (int i = 0; i < lineCount; i++) {
                    if (layout.getLineWidth(i) > maxLineWidth) {
                        maxLineWidth = layout.getLineWidth(i);
                    }
                }
            }

            // precision check: no way to get more precise
            if ((high - low) < precision) {
                return low;
            }

            // Wider than the target means shrink, narrower means grow, and an exact match returns
            // mid.
            if (maxLineWidth > targetWidth) {
                // too high

                return findFittingSize(text, paint, targetWidth, maxLines, low, mid,
                        precision, dm);
            } else if (maxLineWidth < targetWidth) {
                // too low

                return findFittingSize(text, paint, targetWidth, maxLines, mid, high,
                        precision, dm);
            } else {
                // just right!
                return mid;
            }
        }
    }

    /**
     * Sets the paint to currentSize pixels and returns the line count when the text is wrapped to
     * targetWidth.
     */
    private static int countLines(CharSequence text, TextPaint paint, float currentSize,
                                  float targetWidth, DisplayMetrics dm) {
        paint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX, currentSize, dm));
        StaticLayout layout = new StaticLayout(text, paint, (int) targetWidth, Layout.Alignment.ALIGN_NORMAL,
                1.0f, 0.0f, true);
        return layout.getLineCount();
    }

    public static AutofitHelper create(TextView view) {
        return create(view, null, 0);
    }

    public static AutofitHelper create(TextView view, AttributeSet attrs) {
        return create(view, attrs, 0);
    }

    /**
     * Attribute index 2 gives the enabled flag (default true), index 0 a pixel minimum size and
     * index 1 the precision; each defaults to the helper's current value. They are applied before
     * setEnabled(true), and that call always registers the listeners because a new helper starts
     * disabled.
     */
    public static AutofitHelper create(TextView view, AttributeSet attrs, int defStyle) {
        AutofitHelper helper = new AutofitHelper(view);

        boolean enabled = true;
        if (attrs != null) {
            Context context = view.getContext();

            int minTextSize = (int) helper.getMinTextSize();
            float precision = helper.getPrecision();

            TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.ToolbarAttrs, defStyle, 0);

            enabled = ta.getBoolean(2, true);
            minTextSize = ta.getDimensionPixelSize(0, minTextSize);
            precision = ta.getFloat(1, precision);
            ta.recycle();

            helper.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize)
                    .setPrecision(precision);
        }

        helper.setEnabled(enabled);

        return helper;
    }

    /**
     * The default and maximum sizes start at the view's current pixel text size, the minimum at 8
     * × scaledDensity (16 px at 2.0), and the precision at 0.5.
     */
    private AutofitHelper(TextView view) {
        Context context = view.getContext();
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;

        textView = view;
        textPaint = new TextPaint();

        storeDefaultTextSize(view.getTextSize());
        maxLines = getSingleLineMode(view);
        minTextSize = scaledDensity * DEFAULT_MIN_SIZE_DP;
        maxTextSize = defaultTextSize;
        precision = DEFAULT_PRECISION;
    }

    /**
     * Listeners are iterated directly, so adding or removing one inside onSizeChanged throws
     * ConcurrentModificationException.
     */
    private void notifyListeners(float oldSize, float newSize) {
        if (listeners != null) {
            for (TextSizeListener listener : listeners) {
                listener.onSizeChanged(oldSize, newSize);
            }
        }
    }

    /**
     * Does nothing when maxLines is zero or less or Integer.MAX_VALUE, or when the view has no
     * inner width. For example, a width of 300 with padding 10 on each side leaves a targetWidth
     * of 280.
     */
    private static void resizeText(TextView view, TextPaint paint, float minTextSize,
                                   float maxTextSize, int maxLines, float precision) {
        if (maxLines <= 0 || maxLines == Integer.MAX_VALUE) return;

        int targetWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        if (targetWidth <= 0) return;

        CharSequence text = view.getText();
        // Measuring the transformed text matches what the view actually draws.
        TransformationMethod method = view.getTransformationMethod();

        if (method != null) {
            text = method.getTransformation(text, view);
        }

        Context context = view.getContext();
        Resources r;

        if (context == null) {
            r = Resources.getSystem();
        } else {
            r = context.getResources();
        }

        DisplayMetrics dm = r.getDisplayMetrics();

        // Copying the view's paint keeps its typeface and style in every measurement.
        paint.set(view.getPaint());
        paint.setTextSize(maxTextSize);

        // The search over 0 to maxTextSize runs only when the text overflows at maxTextSize,
        // judged by width for single-line views or by the wrapped line count. Otherwise
        // maxTextSize is applied as it is.
        if ((maxLines == 1 && paint.measureText(text, 0, text.length()) > targetWidth) ||
                countLines(text, paint, maxTextSize, targetWidth, dm) > maxLines) {
            maxTextSize = findFittingSize(text, paint, targetWidth, maxLines, 0,
                    maxTextSize, precision, dm);
        }

        // The result is clamped even if the text then overflows.
        if (maxTextSize < minTextSize) {
            maxTextSize = minTextSize;
        }

        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
    }

    private static int getSingleLineMode(TextView view) {
        TransformationMethod method = view.getTransformationMethod();

        if (method != null && method instanceof SingleLineTransformationMethod) {
            return 1;
        }

        return -1;
    }

    /**
     * Unchanged values do not rerun autoSize.
     */
    private void setMinTextSizePx(float minTextSize) {
        if (minTextSize != this.minTextSize) {
            this.minTextSize = minTextSize;
            autoSize();
        }
    }

    private void setMaxTextSizePx(float maxTextSize) {
        if (maxTextSize != this.maxTextSize) {
            this.maxTextSize = maxTextSize;
            autoSize();
        }
    }

    /**
     * Runs whatever the enabled state. Listeners hear only about a real change, and they receive
     * the new size first and the old size second.
     */
    final void autoSize() {
        float oldSize = textView.getTextSize();

        updating = true;
        resizeText(textView, textPaint, minTextSize, maxTextSize, maxLines, precision);
        updating = false;

        float newSize = textView.getTextSize();

        if (newSize != oldSize) {
            notifyListeners(newSize, oldSize);
        }
    }

    private void storeDefaultTextSize(float defaultSize) {
        if (defaultTextSize != defaultSize) {
            this.defaultTextSize = defaultSize;
        }
    }

    public float getPrecision() {
        return precision;
    }

    public AutofitHelper setPrecision(float precision) {
        if (this.precision != precision) {
            this.precision = precision;
            autoSize();
        }

        return this;
    }

    /**
     * A positive count lets multi-line views be resized; changing the count resizes at once.
     */
    public AutofitHelper setMaxLines(int maxLines) {
        if (this.maxLines != maxLines) {
            this.maxLines = maxLines;
            autoSize();
        }

        return this;
    }

    /**
     * Converts minSize from the given unit to pixels using the context's display metrics, or the
     * system's when the context is null; 12 sp at scaledDensity 2 gives 24 px.
     */
    public AutofitHelper setMinTextSize(int unit, float minSize) {
        Context context = textView.getContext();
        Resources r;

        if (context == null) {
            r = Resources.getSystem();
        } else {
            r = context.getResources();
        }

        setMinTextSizePx(TypedValue.applyDimension(
                unit, minSize, r.getDisplayMetrics()));
        return this;
    }

    /**
     * Duplicates are kept, so a listener added twice is notified twice.
     */
    public AutofitHelper addListener(TextSizeListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        listeners.add(listener);
        return this;
    }

    /**
     * Enabling attaches both listeners and resizes at once; disabling detaches them and restores
     * defaultTextSize.
     */
    public AutofitHelper setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;

            if (enabled) {
                textView.addTextChangedListener(textWatcher);
                textView.addOnLayoutChangeListener(layoutListener);
                autoSize();
            } else {
                textView.removeTextChangedListener(textWatcher);
                textView.removeOnLayoutChangeListener(layoutListener);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
            }
        }

        return this;
    }

    public float getMinTextSize() {
        return minTextSize;
    }

    public AutofitHelper setMinTextSizeSp(float minTextSize) {
        return setMinTextSize(TypedValue.COMPLEX_UNIT_SP, minTextSize);
    }

    /**
     * Same conversion as setMinTextSize; the pixel value becomes the upper bound of the search.
     */
    public AutofitHelper setMaxTextSize(int unit, float maxSize) {
        Context context = textView.getContext();
        Resources r;

        if (context == null) {
            r = Resources.getSystem();
        } else {
            r = context.getResources();
        }

        setMaxTextSizePx(TypedValue.applyDimension(
                unit, maxSize, r.getDisplayMetrics()));
        return this;
    }

    public AutofitHelper removeListener(TextSizeListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }

        return this;
    }

    public float getMaxTextSize() {
        return maxTextSize;
    }

    public AutofitHelper setMaxTextSizeSp(float maxTextSize) {
        return setMaxTextSize(TypedValue.COMPLEX_UNIT_SP, maxTextSize);
    }

    /**
     * Ignored while autoSize runs. Otherwise the size, converted to pixels, becomes
     * defaultTextSize, which is restored on disable; maxTextSize keeps its value.
     */
    public void onTextSizeChanged(int unit, float size) {
        if (updating) return;

        Context context = textView.getContext();
        Resources r;

        if (context == null) {
            r = Resources.getSystem();
        } else {
            r = context.getResources();
        }

        float newTextSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());

        storeDefaultTextSize(newTextSize);
    }

    public void setDefaultTextSize(float textSize) {
        onTextSizeChanged(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public int getMaxLines() {
        return maxLines;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public float getDefaultTextSize() {
        return defaultTextSize;
    }
}
