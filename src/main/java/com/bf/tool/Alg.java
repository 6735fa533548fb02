/*
 * Geometry helpers for screen coordinates with y pointing down, plus a canvas over Pic.systemA
 * that is rebuilt whenever that bitmap is replaced; the shared instance alg is the one to call.
 */
package com.bf.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.jalnotia.bftool.pic.Pic;

/**
 * 算法：离屏画布、距离、角度、移动、圆（用 StrictMath，每台机器算得一样）
 */
public class Alg {
	public static Alg alg = new Alg();

	private Bitmap bitmap;
	private Canvas canvas;

	/** 离屏画布，画在 Pic.systemA 上 */
	public Canvas getCanvas() {
		// This compares references: a replaced systemA bitmap gets a new Canvas, otherwise the
		// cached one is reused.
		if (bitmap != Pic.systemA) {
			bitmap = Pic.systemA;
			canvas = new Canvas(bitmap);
		}
		return canvas;
	}

	public Bitmap getBitmap() {
		return Pic.systemA;
	}

	/** 两点距离（整像素） */
	public int lineS(int x1, int y1, int x2, int y2) {
		// Casting to double before squaring keeps large differences from overflowing int; the
		// result is truncated, so (0,0) to (3,5) gives 5.
		return (int) StrictMath.sqrt((double) (x2 - x1) * (x2 - x1) + (double) (y2 - y1) * (y2 - y1));
	}

	/** 第一点到第二点的方向，0-359 度，y 向下，270 朝上 */
	public int lineAngle(int x1, int y1, int x2, int y2) {
		int angle = (int) Math.round(StrictMath.toDegrees(StrictMath.atan2(y2 - y1, x2 - x1)));
		return (angle + 360) % 360;
	}

	/** 沿 angle 移动 dist */
	public int[] pointMove(int x, int y, int angle, int dist) {
		double r = StrictMath.toRadians(angle);
		return new int[] { x + (int) Math.round(dist * StrictMath.cos(r)), y + (int) Math.round(dist * StrictMath.sin(r)) };
	}

	/** 圆上每度一点，第 i 点从右方逆时针数 i 度，所以 270 在圆心正下方 */
	public int[][] getRound(int cx, int cy, int r) {
		int[][] round = new int[360][2];
		for (int i = 0; i < round.length; i++) {
			double a = StrictMath.toRadians(i);
			round[i][0] = cx + (int) Math.round(r * StrictMath.cos(a));
			round[i][1] = cy - (int) Math.round(r * StrictMath.sin(a));
		}
		return round;
	}
}
