/*
 * Draws a 3x3 grid of rings and fills each point whose digit appears in the path string; setPath
 * redraws it.
 */
package com.talletia.gesture.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small 3x3 preview of the pattern being set: the points of the pattern are filled.
 */
public class LockIndicator extends View {

    private String path = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockIndicator(Context context) {
        super(context);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cells come from the smaller side, so the grid stays square in a non-square view.
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        float radius = cell / 3f;
        paint.setStrokeWidth(2);
        for (int i = 0; i < 9; i++) {
            // Digit i+1 marks index i, so path "159" fills the diagonal; order, repeats and other
            // characters have no effect.
            boolean on = path.indexOf((char) ('1' + i)) >= 0;
            paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(on ? Color.rgb(0x1e, 0x88, 0xe5) : Color.GRAY);
            canvas.drawCircle(cell * (i % 3 + 0.5f), cell * (i / 3 + 0.5f), radius, paint);
        }
    }
}
