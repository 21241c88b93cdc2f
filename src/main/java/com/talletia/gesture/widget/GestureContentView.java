/*
 * Draws a 3x3 pad of points and turns one drag across it into a code of digits 1..9. onTouchEvent
 * collects point indexes into points, and onDraw renders them with connecting lines. On lift the
 * code goes to the GestureCallBack once, after which the locked flag blocks input until the task
 * posted by setResetDelay clears it.
 */
package com.talletia.gesture.widget;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * The 3x3 pattern pad. The points are numbered 1..9 row by row; a pattern is the string of the
 * points in the order they were touched. In verify mode the pattern is compared with the stored
 * code (onCheckedSuccess / onCheckedFail), in setting mode it is handed on (onGestureCodeInput).
 * The drawn pattern stays until setResetDelay clears it; no new pattern is taken meanwhile.
 */
public class GestureContentView extends View {

    private final boolean isVerify;
    private final String storedCode;
    private final GestureCallBack callBack;
    /**
     * Side of the square pad in pixels; each of the three cells is size/3. The short constructor
     * uses the smaller screen side so the pad fits either orientation.
     */
    private final int size;
    /**
     * Indexes 0..8 in touch order without repeats; the code digit of index i is i+1.
     */
    private final List<Integer> points = new ArrayList<Integer>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float touchX, touchY;
    private boolean drawing;
    /**
     * Set on a lift that drew at least one point and cleared only by the task from setResetDelay,
     * so without that call the pad ignores every later touch.
     */
    private boolean locked;

    public GestureContentView(Context context, boolean isVerify, String storedCode,
            GestureCallBack callBack) {
        this(context, isVerify, storedCode, callBack, Math.min(
                context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels));
    }

    public GestureContentView(Context context, boolean isVerify, String storedCode,
            GestureCallBack callBack, int size) {
        super(context);
        this.isVerify = isVerify;
        this.storedCode = storedCode;
        this.callBack = callBack;
        this.size = size;
    }

    /** Shows the pad, size x size pixels, in parent. */
    public void setParentView(ViewGroup parent) {
        parent.addView(this, new ViewGroup.LayoutParams(size, size));
    }

    /** Clears the drawn pattern after delayMs and takes input again. */
    public void setResetDelay(long delayMs) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                points.clear();
                locked = false;
                invalidate();
            }
        }, delayMs);
    }

    private float cell() {
        return size / 3f;
    }

    /** The point under (x, y), 0..8, or -1. */
    private int pointAt(float x, float y) {
        // Example: size 300 gives cell 100; a touch at (150, 260) is column 1, row 2, 10 px from
        // that cell's centre (150, 250), inside radius 35, so it returns index 7, digit 8.
        int col = (int) (x / cell());
        int row = (int) (y / cell());
        if (col < 0 || col > 2 || row < 0 || row > 2) {
            return -1;
        }
        float dx = x - cell() * (col + 0.5f);
        float dy = y - cell() * (row + 0.5f);
        float r = cell() * 0.35f;
        // Only the disk around each centre counts, so passing through the gaps between points
        // selects nothing.
        return dx * dx + dy * dy <= r * r ? row * 3 + col : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return true;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            points.clear();
            drawing = true;
        // ACTION_DOWN falls through so the point under the first touch is taken too.
        case MotionEvent.ACTION_MOVE:
            int p = pointAt(touchX, touchY);
            if (p >= 0 && !points.contains(p)) {
                points.add(p);
            }
            break;
        case MotionEvent.ACTION_UP:
            drawing = false;
            // A lift that touched no point neither calls back nor locks.
            if (points.isEmpty()) {
                break;
            }
            locked = true;
            StringBuilder code = new StringBuilder();
            for (int i : points) {
                code.append(i + 1);
            }
            if (!isVerify) {
                callBack.onGestureCodeInput(code.toString());
            } else if (code.toString().equals(storedCode)) {
                callBack.onCheckedSuccess();
            } else {
                callBack.onCheckedFail();
            }
            break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = cell() * 0.35f;
        paint.setStrokeWidth(4);
        for (int i = 0; i < 9; i++) {
            boolean on = points.contains(i);
            paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(on ? Color.rgb(0x1e, 0x88, 0xe5) : Color.GRAY);
            // Touched points are drawn as small filled dots of a third of the radius, the others
            // as rings.
            canvas.drawCircle(cell() * (i % 3 + 0.5f), cell() * (i / 3 + 0.5f), on ? r / 3 : r, paint);
        }
        paint.setColor(Color.rgb(0x1e, 0x88, 0xe5));
        for (int i = 1; i < points.size(); i++) {
            int a = points.get(i - 1), b = points.get(i);
            canvas.drawLine(cell() * (a % 3 + 0.5f), cell() * (a / 3 + 0.5f),
                    cell() * (b % 3 + 0.5f), cell() * (b / 3 + 0.5f), paint);
        }
        // While the finger is down, a line follows it from the last point taken.
        if (drawing && !points.isEmpty()) {
            int a = points.get(points.size() - 1);
            canvas.drawLine(cell() * (a % 3 + 0.5f), cell() * (a / 3 + 0.5f), touchX, touchY, paint);
        }
    }
}
