/*
 * A single frame loop: init sizes the frame bitmap to the logical size and makes a main-thread
 * Handler, and setFPS (re)starts a runnable that renders one frame and reposts itself. Each frame
 * steps the current screen and invalidates T.cv, whose onDraw scales getFrame() to the view.
 */
package com.jalnotia.bftool.i;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import com.jalnotia.bftool.T;

/**
 * 帧循环：在主线程上按帧率驱动当前界面，并把画好的一帧交给 T.cv 显示
 */
public enum IDisplay {
	INSTANCE;

	private Handler handler;
	private int fps = 30;
	private Bitmap frame;
	private Canvas canvas;
	private Paint paint;
	private int count;

	private final Runnable loop = new Runnable() {
		public void run() {
			if (!T.isAlive) {
				return;
			}
			frame();
			// The delay is integer milliseconds, so 30 fps gives 33 ms. Once T.isAlive is false
			// the loop stops reposting, and only setFPS posts it again.
			handler.postDelayed(this, 1000 / fps);
		}
	};

	public void init() {
		frame = Bitmap.createBitmap(ICanvas.w_fixed, ICanvas.h_fixed, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(frame);
		paint = new Paint();
		if (handler != null) {
			handler.removeCallbacks(loop);
		}
		handler = new Handler(Looper.getMainLooper());
	}

	public void setFPS(int fps) {
		this.fps = fps;
		handler.removeCallbacks(loop);
		handler.post(loop);
	}

	/**
	 * 一帧：界面可能在任一步切换，所以每步都取当前界面
	 */
	private void frame() {
		if (ICanvas.current == null) {
			return;
		}
		count++;
		ICanvas.current.keyAction();
		ICanvas.current.run();
		ICanvas.current.runThread();
		ICanvas.current.paint(canvas, paint);
		if (T.cv != null) {
			T.cv.invalidate();
		}
	}

	public Bitmap getFrame() {
		return frame;
	}

	/** 已画的帧数 */
	public int getCount() {
		return count;
	}
}
