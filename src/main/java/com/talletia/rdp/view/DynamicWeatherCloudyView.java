/*
 * Draws one cloud bitmap at a moving offset and scrolls it leftward from a background thread that
 * start() creates. Each loop pass shifts the cloud by speed pixels, posts one message to the
 * handler built around this view, then sleeps frameDelay milliseconds. onDraw paints the bitmap at
 * the current offsets, and the loop ends only when running turns false.
 */
package com.talletia.rdp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

public class DynamicWeatherCloudyView extends View implements Runnable{
	private Bitmap cloudBitmap;	//云图片素材
	private int offsetX;		//X方向偏移
	private int offsetY;		//Y方向偏移
	private int frameDelay;		//帧间隔（毫秒）
	private Handler handler;

	/**
	 * Static, so stop() on any instance ends every cloud loop, and start() on one instance
	 * re-enables them all.
	 */
	private static boolean running = true;
	private int speed = 1;	//每帧移动的像素数
	private int step = 1;
	
	public DynamicWeatherCloudyView(Context context, int cloudRes,
			int offsetX, int offsetY, int frameDelay) {
		super(context);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		cloudBitmap = BitmapFactory.decodeResource(getResources(), cloudRes);
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.frameDelay = frameDelay;
		handler = new CloudyRefreshHandler(this);
	}
	
	public void start(){
		running = true;
		// Each call starts a new thread, so calling start() twice runs two loops, each moving the
		// cloud by speed on every frame.
		new Thread(this).start();
	}
	
	public void stop(){
		running = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawBitmap(cloudBitmap, offsetX, offsetY, null);
	}

	@Override
	public void run() {
		while (running) {
			//云移出左边界后从右侧重新进入
			if (cloudBitmap != null && offsetX < -cloudBitmap.getWidth()){
				// Example: a 100-pixel-wide cloud in a 480-pixel-wide view wraps once offsetX
				// reaches -101. It restarts at 480 and is 479 after this pass's decrement.
				offsetX = getWidth();
			}

			offsetX -= speed;
			// Runs on the thread from start(), so each frame is handed to the handler, and frames
			// come about frameDelay milliseconds apart.
			handler.sendMessage(handler.obtainMessage());
			try {
				Thread.sleep(frameDelay);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
}
