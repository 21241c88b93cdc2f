/*
 * TextView drawn as a rounded progress button. Each onDraw fills the full bounds with outerColor
 * and a 5-pixel inset with innerColor. It then fills a progressColor bar whose width is
 * progress/max of the view, and centres the label on top. Colours, max, progress, label and text
 * size start from indexed StyleableIds.ListAttrs attributes. Only setProgress requests a redraw;
 * the other setters take effect on the next draw.
 */
package com.talletia.mspice.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.app.drawables.StyleableIds;
import com.talletia.mspice.util.Logger2;

public class ProgressButton extends TextView {
	private static final String TAG = ProgressButton.class.getSimpleName();
	
    private Paint paint;  
    private int progressColor;
    private int innerColor;  
    private int outerColor;  
    private int labelColor;  
    /**
     * max is the progress at which the bar spans the full width. A max of 0 makes the integer
     * division in onDraw throw.
     */
    private int max = 100;  
    private int progress;
  
    private String label; 
    private float textSize = 22f;  
  
    private Paint.FontMetrics fontMetrics;  
    private RectF spareRect;  
    private RectF outerRect;
    private RectF innerRect;
  
    /**
     * Corner radius in pixels for every rectangle. It is also the progress level below which the
     * bar shrinks vertically.
     */
    private int cornerRadius = 25;  
  
    private boolean animating = false;  
  
    public ProgressButton(Context context, AttributeSet attrs) {  
        super(context, attrs);  
  
        initAttributes(context, attrs);  
    }  
  
    public ProgressButton(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
  
        initAttributes(context, attrs);  
  
    }
  
    /**
     * Reads attribute indices 0, 2, 3, 4, 5 and 6. progressColor and innerColor are not read, so
     * they stay 0, which is fully transparent, until set.
     */
    private void initAttributes(Context context, AttributeSet attrs) {  
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableIds.ListAttrs);  
        outerColor = attributes.getInteger(0, 0xff00ff00);  
        labelColor = attributes.getInteger(2, 0xffffffff);  
        max = attributes.getInteger(5, 100);  
        progress = attributes.getInteger(4, 0);  
        label = attributes.getString(3);  
        textSize = attributes.getDimension(6, 40);
		attributes.recycle();  
  
  
    }  
  
    /** 
     * 设置progressButton外层的颜色。 
     * @param outerColor 
     */  
    public void setOuterColor(int outerColor) {  
        this.outerColor = outerColor;  
    }  
  
    /** 
     * 设置画笔 
     * @param paint 
     */  
    public void setPaint(TextPaint paint) {  
        this.paint = paint;  
    }  
  
    /** 
     * 设置文本的文字 
     * @param label 
     */  
    public void setLabel(String label) {  
        this.label = label;   
    }  
    
    /** 
     * 设置progress的颜色
     * @param progressColor 
     */  
    public void setProgressColor(int progressColor) {  
        this.progressColor = progressColor;   
    }  
  
    /** 
     * 设置文字颜色。 
     * @param labelColor 
     */  
    public void setLabelColor(int labelColor) {  
        this.labelColor = labelColor;  
    }  
  
    /** 
     * 设置progressButton内部背景的颜色  
     * @param innerColor 
     */  
    public void setInnerColor(int innerColor) {  
        this.innerColor = innerColor;  
    }  
  
    /** 
     * 设置当前进度 
     * @param progress 
     */  
    public void setProgress(int progress) {  
        // Values above max are ignored and the old progress is kept; negative values are accepted.
        if(progress<=this.max)  
        {  
        this.progress = progress;  
        // postInvalidate queues a redraw and may be called from a non-UI thread.
        postInvalidate();  
        }  
    }  
  
  
    /** 
     * 设置这个progressbutton的圆角半径 
     * @param cornerRadius 
     */  
    public void setCornerRadius(int cornerRadius) {  
        this.cornerRadius = cornerRadius;  
    } 
  
    @Override  
    protected void onDraw(final Canvas canvas) {  
    	// The TextView's own text is drawn first, so everything below paints over it.
    	super.onDraw(canvas);
    	
        // A new Paint is built on every draw, replacing any paint from setPaint.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);//消除锯齿 
        paint.setStrokeWidth(25);
        paint.setColor(outerColor);
        
        outerRect = new RectF(0, 0, this.getWidth(), this.getHeight());  

        canvas.drawRoundRect(outerRect, cornerRadius, cornerRadius, paint);
        
        innerRect = new RectF(5, 5, this.getWidth() - 5, this.getHeight() - 5);
        paint.setColor(innerColor);
        canvas.drawRoundRect(innerRect, cornerRadius, cornerRadius, paint);
        
        Logger2.debug(TAG, "scanprogress" + progress);
        paint.setColor(progressColor);
        
        // For small progress the bar shrinks vertically and uses progress as its corner radius.
        // With radius 25, progress 10, max 100 and a 200x80 view, the bar is 5..15 wide by 20..60
        // tall.
        if(progress <= cornerRadius){
        	innerRect=new RectF(innerRect.left,
			        			cornerRadius + (int)innerRect.left - progress,
			        			this.getWidth()*progress/max - (int)innerRect.left,
			        			this.getHeight() - cornerRadius + progress - (int)innerRect.left); 
        	canvas.drawRoundRect(innerRect, progress, progress, paint);
        }
        else{
        	// Past the corner radius the bar fills the inset height. With progress 50 on a
        	// 200-wide view, its right edge is 200*50/100 - 5 = 95.
        	innerRect=new RectF(innerRect.left,
					        	(int)innerRect.top,
					        	this.getWidth()*progress/max - (int)innerRect.left,
					        	this.getHeight() - (int)innerRect.left); 
        	canvas.drawRoundRect(innerRect, cornerRadius, cornerRadius, paint);
        }
        
        
        //draw label  
        if(!"".equals(label) && null!=label)  
        {  
        paint.setTextSize(textSize);  
        fontMetrics = paint.getFontMetrics();  
        paint.setColor(labelColor);  
        // Centres the text box vertically. For height 80, ascent -30 and descent 8, the baseline
        // is 40 - 8 + 19 = 51.
        float baseline = this.getHeight()/2 - fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent)/2;
        canvas.drawText(label, (this.getMeasuredWidth() - paint.measureText(this.label)) / 2, baseline, paint);  
        } 
    } 
    
    /**
     * The label drawn in onDraw uses the textSize field, so this call changes only the TextView's
     * own text size.
     */
    @Override
    public void setTextSize(float size) {
    	super.setTextSize(size);
	}
    
}
