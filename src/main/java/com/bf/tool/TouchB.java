/*
 * A rectangular button centred on tb[0],tb[1] that reads finger 0 from the touch map on each
 * keyAction. It reports a click only when the finger went down inside, is still inside, and then
 * lifts. A frame without keyAction resets it, so a press cannot span a gap.
 */
package com.bf.tool;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.jalnotia.bftool.T;
import com.jalnotia.bftool.i.IDisplay;
import com.bf.status.PS;

import java.util.HashMap;

/**
 * 触屏按钮：按下时在区域内、抬起时也在区域内，抬起那一帧算一次点击
 */
public class TouchB {
	private int[] tb = new int[4];		// 中心x[0],中心y[1],宽[2],高[3]
	private boolean isDown;				// 手指按着
	private boolean isDownIn;			// 按下时在区域内
	private boolean isIng;				// 现在在区域内
	private boolean isClick;			// 本帧点击
	private int count;					// 上次检查时的帧数

	public void setTBData(int x, int y, int w, int h) {
		tb[0] = x;
		tb[1] = y;
		tb[2] = w;
		tb[3] = h;
	}

	public void keyAction(HashMap<Integer, Point> mPoint) {
		Point p = mPoint.get(0);
		isClick = false;
		// 上一帧没有检查过这个按钮：它记得的按下已经过时
		if (IDisplay.INSTANCE.getCount() - count > 1) {
			refTB();
		}
		count = IDisplay.INSTANCE.getCount();
		if (p != null) {
			// The finger is tested as a 1x1 rectangle against the box moved to its top-left
			// corner, so a 100x40 box at (240,400) accepts x 190 to 289 and y 380 to 419.
			isIng = T.TM.intersectRectWithRect(p.x, p.y, 1, 1, tb[0] - tb[2] / 2, tb[1] - tb[3] / 2, tb[2], tb[3]);
			if (!isDown) {
				isDown = true;
				isDownIn = isIng;
			}
		} else {
			isClick = isDown && isDownIn && isIng;
			refTB();
		}
	}

	public boolean getTouchIng() {
		return isDown && isIng;
	}

	public boolean getTouchClick() {
		return isClick;
	}

	public void refTB() {
		isDown = isDownIn = isIng = false;
	}

	public void paintDebug(Canvas g, Paint p) {
		if (PS.IS_Debug) {
			p.setStyle(Paint.Style.STROKE);
			p.setColor(Color.RED);
			g.drawRect(tb[0] - tb[2] / 2, tb[1] - tb[3] / 2, tb[0] + tb[2] / 2, tb[1] + tb[3] / 2, p);
			p.setStyle(Paint.Style.FILL);
		}
	}
}
