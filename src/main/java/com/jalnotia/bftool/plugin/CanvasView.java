/*
 * Shows IDisplay's frame stretched over the whole view and keeps ICanvas.mPoint in step with the
 * fingers: a lifted pointer is removed, a cancel empties the map, and any other event rewrites
 * every pointer's position.
 */
package com.jalnotia.bftool.plugin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.jalnotia.bftool.T;
import com.jalnotia.bftool.i.ICanvas;
import com.jalnotia.bftool.i.IDisplay;

/**
 * 通用画布视图：把一帧缩放到自身大小显示，把触屏事件转为 ICanvas.mPoint
 */
public class CanvasView extends View {

	private Rect dst = new Rect();

	public CanvasView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap frame = IDisplay.INSTANCE.getFrame();
		if (frame != null) {
			dst.set(0, 0, getWidth(), getHeight());
			canvas.drawBitmap(frame, null, dst, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// Only the lifting pointer leaves the map; the other fingers keep their last
			// positions.
			ICanvas.mPoint.remove(event.getPointerId(event.getActionIndex()));
			break;
		case MotionEvent.ACTION_CANCEL:
			ICanvas.mPoint.clear();
			break;
		default:
			for (int i = 0; i < event.getPointerCount(); i++) {
				int x = (int) event.getX(i);
				int y = (int) event.getY(i);
				// 动态识别：把视图坐标换算为逻辑坐标
				if (T.isAdaTouchPoint && getWidth() > 0 && getHeight() > 0) {
					// Integer scaling: on a 960-wide view with w_fixed 480, x 601 becomes 300.
					x = x * ICanvas.w_fixed / getWidth();
					y = y * ICanvas.h_fixed / getHeight();
				}
				ICanvas.mPoint.put(event.getPointerId(i), new Point(x, y));
			}
			break;
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}
}
