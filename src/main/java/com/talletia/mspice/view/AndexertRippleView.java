package com.talletia.mspice.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.app.drawables.StyleableIds;
import com.zhejiang.mobile.R;

/**
 * 功能：水波纹控件
 */
public class AndexertRippleView extends RelativeLayout {
	private Bitmap bitmap;
	private Paint paint;
	private int rippleColor;
	/**
	 * The delay between ripple frames, in milliseconds
	 */
	private int frameInterval = 10;
	/**
	 * The total duration of the ripple
	 */
	private int duration = 200;
	/**
	 * The alpha of the ripple
	 */
	private int rippleAlpha = 90;
	private int width, height;
	private float radius = 0, centerX = -1, centerY = -1;
	private boolean running = false;
	private int frame = 0;
	private int fadeFrame = 0;
	private int fadeTime = -1;
	private Boolean animated;
	private ScaleAnimation scaleAnimation;
	private int scaleDuration;
	private float scaleFactor;
	private int inset;
	private Handler handler;
	private Integer rippleType;
	private Boolean centered;
	public static final String TAG = AndexertRippleView.class.getSimpleName();

	private RippleCallback rippleListener;

	private final Runnable frameRunnable = new RippleInvalidateRunnable(this);

	private GestureDetector gestureDetector;

	public AndexertRippleView(Context context) {
		super(context);
		initAttributes(context, null);
	}

	public AndexertRippleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public AndexertRippleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	/**
	 * Initialise attributes from XML and set up all the values required to
	 * perform the animations.
	 * 
	 * @param context
	 *            Context
	 * @param attrs
	 *            Attributes from the layout xml
	 */
	private void initAttributes(Context context, AttributeSet attrs) {

		// Attributes are read by index from StyleableIds.ButtonAttrs. In edit mode, paint, handler
		// and gestureDetector stay null.
		if (!isInEditMode()) {
			TypedArray attr = context.obtainStyledAttributes(attrs,
					StyleableIds.ButtonAttrs);
			rippleColor = attr.getColor(
					4, getResources()
							.getColor(R.color.rippelColor));
			rippleType = attr.getInt(6, 0);
			animated = attr.getBoolean(8, false);
			centered = attr.getBoolean(5, false);
			duration = attr
					.getInteger(2, duration);
			frameInterval = attr.getInteger(
					1, frameInterval);
			rippleAlpha = attr.getInteger(0,
					rippleAlpha);
			inset = attr.getDimensionPixelSize(
					7, 0);
			handler = new Handler();
			scaleFactor = attr.getFloat(9,
					(float) 1.03);
			scaleDuration = attr.getInt(3, 200);
			attr.recycle();

			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(rippleColor);
			paint.setAlpha(rippleAlpha);
			// A RelativeLayout skips its own drawing by default. This flag lets draw paint the
			// ripple.
			setWillNotDraw(false);
			gestureDetector = new GestureDetector(context,
					new RippleGestureListener(this));
			// Needed so getDrawingCache can snapshot the view for ripple type 1.
			setDrawingCacheEnabled(true);
			setClickable(true);
		}
	}

	/**
	 * Set the scale of the child
	 */
	public void setScaleFactor(float scale) {
		this.scaleFactor = scale;
	}

	/**
	 * Gets the color of the ripple
	 * 
	 */
	public int getRippleColor() {
		return this.rippleColor;
	}

	/**
	 * Creates a ripple at the coordinates specified
	 * 
	 */
	public void rippleAt(float x, float y) {
		startRipple(x, y);
	}

	/**
	 * Sets the color of the ripple from a color resource
	 * @param resId
	 */
	public void setRippleColorRes(int resId) {
		this.rippleColor = getResources().getColor(resId);
	}

	/**
	 * The same as {@link #rippleAt(float, float) rippleAt} but takes a
	 * MotionEvent as parameter
	 * 
	 */
	public void rippleFrom(MotionEvent event) {
		startRipple(event.getX(), event.getY());
	}

	/**
	 * Starts the ripple at the given coordinates, or at the center when the
	 * ripple is centered.
	 */
	private void startRipple(float x, float y) {
		// A new ripple is ignored while one is running or while the view is disabled.
		if (isEnabled() && !running) {
			if(animated)
				startAnimation(this.scaleAnimation);

			// For a 200x100 view with inset 0, types 0 and 1 give radius 100 and type 2 gives 200.
			radius = Math.max(width, height);
			if (this.rippleType != 2) {
				radius /= 2;
			}
			radius -= this.inset;

			// Type 1 always starts from the measured center and ignores the touch point.
			if (centered || this.rippleType == 1) {
				this.centerX = (getMeasuredWidth() / 2);
				this.centerY = (getMeasuredHeight() / 2);
			} else {
				this.centerX = x;
				this.centerY = y;
			}

			running = true;

			// The snapshot is taken only once and reused, so later content changes do not appear
			// in it.
			if (this.rippleType == 1 && this.bitmap == null)
				this.bitmap = getDrawingCache(true);

			invalidate();
		}
	}

	/**
	 * Launce OnItemClickListener by container to this view if exists
	 * 
	 * @param longClick
	 */
	void notifyItemClick(Boolean longClick) {
		// Only an AdapterView parent gets the click forwarded, with this view's position and item
		// id.
		if (getParent() instanceof AdapterView) {
			AdapterView container = (AdapterView) getParent();
			int position = container.getPositionForView(AndexertRippleView.this);
			long id = container.getItemIdAtPosition(position);
			if (!longClick) {
				if (container.getOnItemClickListener() != null) {
					container.getOnItemClickListener().onItemClick(container, this, position, id);
				}
			} else {
				if (container.getOnItemLongClickListener() != null) {
					container.getOnItemLongClickListener().onItemLongClick(container, this, position, id);
				}
			}
		}
	}

	/**
	 * Create clipped bitmap from source bitmap
	 */
	private Bitmap createClippedBitmap(int radius) {
		// SRC_IN keeps snapshot pixels only inside the circle around the ripple center, and the
		// rest stays transparent. The caller recycles the result.
		Bitmap clippedBitmap = Bitmap.createBitmap(this.bitmap.getWidth(), this.bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(clippedBitmap);
		Paint p = new Paint();
		Rect rect = new Rect ((int)(this.centerX - radius), (int)(this.centerY - radius), (int)(this.centerX + radius), (int)(this.centerY + radius));
		p.setAntiAlias(true);
		// Entire output will be transparent
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawCircle(this.centerX, this.centerY, radius, p);
	    p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	    // Draw bitmap with clipped circle
		canvas.drawBitmap(this.bitmap, rect, rect, p);
		
		return clippedBitmap;
	}
	
	/**
	 * Set the scale duration
	 * 
	 * @param duration
	 *            - scale duration
	 */
	public void setScaleDuration(int duration) {
		this.scaleDuration = duration;
	}

	/**
	 * Sets the duration of the ripple
	 * 
	 * @param duration
	 *            - in milliseconds
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}

	/**
	 * Set listener
	 */
	public void setRippleListener(RippleCallback listener) {
		rippleListener = listener;
	}

	/**
	 * Set how much the ripple radius is reduced
	 * 
	 * @param pixel
	 *            - inset in pixels
	 */
	public void setInset(int pixel) {
		this.inset = pixel;
	}

	/**
	 * Set how the ripple look
	 * 
	 * @param type
	 *            - the ripple shape
	 */
	public void setRippleType(ShapeType type) {
		this.rippleType = type.ordinal();
	}

	/**
	 * Set the ripple alpha
	 * 
	 * @param alpha
	 */
	public void setRippleAlpha(int alpha) {
		this.rippleAlpha = alpha;
	}

	/**
	 * Set whether or not animate this view
	 * 
	 * @param animate
	 */
	public void setAnimated(Boolean animate) {
		this.animated = animate;
	}

	/**
	 * Set whether the ripple should be centered or not
	 * 
	 * @param centered
	 *            - true to center the ripple
	 */
	public void setCentered(Boolean centered) {
		this.centered = centered;
	}

	/**
	 * Sets the delay between frames
	 * 
	 * @param frameInterval
	 *            - delay between frames in milliseconds
	 */
	public void setFrameInterval(int frameInterval) {
		this.frameInterval = frameInterval;
	}

	/**
	 * Gets the duration of the ripple
	 * 
	 */
	public int getDuration() {
		return duration;
	}

	/**
	 * Gets the scale of the ripple
	 * 
	 */
	public float getScaleFactor() {
		return scaleFactor;
	}

	/**
	 * Gets the scale duration
	 * 
	 */
	public int getScaleDuration() {
		return scaleDuration;
	}

	/**
	 * Gets the delay between frames
	 * 
	 */
	public int getFrameInterval() {
		return frameInterval;
	}

	/**
	 * Gets the ripple alpha
	 * 
	 */
	public int getRippleAlpha() {
		return rippleAlpha;
	}

	/**
	 * Gets the ripple inset
	 * 
	 */
	public int getInset() {
		return inset;
	}

	/**
	 * Gets the animate
	 * 
	 */
	public Boolean getAnimated() {
		return animated;
	}

	/**
	 * Gets the ripple type
	 * 
	 */
	public ShapeType getRippleType() {
		// The int read from XML is not range-checked. It must be a valid ShapeType ordinal here.
		return ShapeType.values()[rippleType];
	}


	/**
	 * Gets the centered
	 * 
	 */
	public Boolean getCentered() {
		return centered;
	}

	/**
	 * Width and height used for the radius come only from here, so they are 0 before the first
	 * layout. The animation scales about the center, then plays once in reverse. It is rebuilt
	 * only on a size change, so new scaleFactor or scaleDuration values apply after the next one.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		height = h;
		scaleAnimation = new ScaleAnimation(1.0f, scaleFactor, 1.0f, scaleFactor,
				w / 2, h / 2);
		scaleAnimation.setDuration(scaleDuration);
		scaleAnimation.setRepeatMode(Animation.REVERSE);
		scaleAnimation.setRepeatCount(1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The ripple and the item click fire only when the gesture detector consumes the event.
		if (gestureDetector.onTouchEvent(event)) {
			rippleFrom(event);
			notifyItemClick(false);
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Touches that land on child views also reach the gesture detector. The super result still
		// decides interception.
		onTouchEvent(event);
		return super.onInterceptTouchEvent(event);
	}

	/**
	 * Draw the view to the canvas
	 */
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (running) {
			// Frames are counted against the duration. With 200 ms and 10 ms per frame, the ripple
			// runs 20 frames. At the end the counters reset and the listener is told.
			if (this.duration <= frame * frameInterval) {
				running = false;
				frame = 0;
				fadeTime = -1;
				fadeFrame = 0;
				invalidate();
				if(rippleListener != null)
					rippleListener.onRipple(this);
			} else {
				// Each frame schedules the next redraw, so the animation continues only while draw
				// keeps being called.
				handler.postDelayed(frameRunnable, frameInterval);
				if (frame == 0)
					canvas.save();
				// The radius grows linearly from 0. At frame 10 of 20 it is half the full radius.
				canvas.drawCircle(centerX, centerY, radius
						* (((float) frame * frameInterval / duration)), paint);
				// A fixed color is used only for the snapshot draw. It is set back to rippleColor
				// below.
				paint.setColor(Color.parseColor("#ffff4444"));
				// Past 40% of the duration, type 1 reveals the snapshot in a growing circle.
				// fadeTime is fixed at the first such frame. Frame 9 at 10 ms out of 200 ms gives
				// 110 ms.
				if(this.rippleType == 1 && bitmap != null && ((float) frame * frameInterval / duration) > 0.4f) {
					if(fadeTime == -1)
						fadeTime = duration - (frame * frameInterval);
					fadeFrame++;
					Bitmap bitmap = createClippedBitmap((int)(radius*(((float)fadeFrame * frameInterval / fadeTime))));
					canvas.drawBitmap(bitmap, 0, 0, paint);
					bitmap.recycle();
				}
				paint.setColor(rippleColor);
				// Type 1 stays at full alpha until 60%, then fades by fadeFrame. Other types fade
				// linearly, so alpha 90 drops to 45 at half the duration.
				if(this.rippleType == 1) {
					if(((float) frame * frameInterval / duration) > 0.6f)
						paint.setAlpha((int) (rippleAlpha - ((rippleAlpha*(((float)fadeFrame * frameInterval / fadeTime))))));
					else
						paint.setAlpha(rippleAlpha);
				}
				else
					paint.setAlpha((int) (rippleAlpha - ((rippleAlpha*(((float) frame * frameInterval / duration))))));
				if (frame == 0)
					canvas.restore();
				// The increment comes after drawing, so the first frame draws a zero radius.
				frame++;
			}
		}
	}
}
