/*
 * Drawing helpers that place a bitmap by an anchor point. getLU turns the anchor, the point and
 * the drawn size into a top-left corner, and each paint method uses that corner with the shared
 * Matrix or source and destination Rect. Each call overwrites those shared objects.
 */
package com.jalnotia.bftool.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.jalnotia.bftool.T;

/**
 * 图片工具：按对齐方式、变换、帧、缩放、旋转绘制图片，绘制图片数字
 */
public class ToolPic {

	/**
	 * 图片加密方式，只有 T.ENC_NONE
	 */
	private int encryption = T.ENC_NONE;

	private Matrix mat = new Matrix();
	private Rect src = new Rect();
	private Rect dst = new Rect();

	public void setEncryption(int type, int[] data) {
		encryption = type;
	}

	/**
	 * 对齐点 (x,y) 上 w*h 的框的左上角
	 */
	private int[] getLU(int x, int y, int w, int h, int anchor) {
		switch (anchor) {
		case T.ANCHOR_CHU:
			return new int[] { x - w / 2, y };
		case T.ANCHOR_CHD:
			return new int[] { x - w / 2, y - h };
		case T.ANCHOR_CVL:
			return new int[] { x, y - h / 2 };
		case T.ANCHOR_CVR:
			return new int[] { x - w, y - h / 2 };
		case T.ANCHOR_LU:
			return new int[] { x, y };
		case T.ANCHOR_RU:
			return new int[] { x - w, y };
		case T.ANCHOR_LD:
			return new int[] { x, y - h };
		case T.ANCHOR_RD:
			return new int[] { x - w, y - h };
		default:
			// Any other anchor centres the box on (x,y).
			return new int[] { x - w / 2, y - h / 2 };
		}
	}

	public void paintImage(Canvas g, Paint p, Bitmap img, int x, int y, int anchor) {
		paintImage(g, p, img, x, y, anchor, T.TRANS_NONE);
	}

	/**
	 * 变换：先镜像，再顺时针旋转 90 度的倍数
	 */
	public void paintImage(Canvas g, Paint p, Bitmap img, int x, int y, int anchor, int trans) {
		int w = img.getWidth();
		int h = img.getHeight();
		int turn = trans % 4;
		// A quarter or three-quarter turn swaps width and height, so a 20x10 image turned once is
		// anchored as a 10x20 box.
		int dw = turn % 2 == 0 ? w : h;
		int dh = turn % 2 == 0 ? h : w;
		int[] lu = getLU(x, y, dw, dh, anchor);
		// Moving the image centre to the origin lets the mirror and rotation happen in place; the
		// last translate puts that centre in the middle of the anchored box.
		mat.setTranslate(-w / 2f, -h / 2f);
		if (trans >= T.TRANS_MIRROR) {
			mat.postScale(-1, 1);
		}
		mat.postRotate(turn * 90);
		mat.postTranslate(lu[0] + dw / 2f, lu[1] + dh / 2f);
		g.drawBitmap(img, mat, p);
	}

	/**
	 * 画竖排帧条中的第 frame 帧
	 */
	public void paintImageX_FV(Canvas g, Paint p, Bitmap img, int x, int y, int frame, int frames, int anchor) {
		int w = img.getWidth();
		// Frames are stacked vertically, so a frame is the height divided by frames; frame 2 of a
		// 60-high, 3-frame strip uses source rows 40 to 60.
		int h = img.getHeight() / frames;
		int[] lu = getLU(x, y, w, h, anchor);
		src.set(0, frame * h, w, frame * h + h);
		dst.set(lu[0], lu[1], lu[0] + w, lu[1] + h);
		g.drawBitmap(img, src, dst, p);
	}

	/**
	 * 缩放到 w*h，左上角在 (x,y)
	 */
	public void paintImageZoom(Canvas g, Paint p, Bitmap img, int x, int y, int w, int h) {
		// A zero or negative size draws nothing.
		if (w <= 0 || h <= 0) {
			return;
		}
		dst.set(x, y, x + w, y + h);
		g.drawBitmap(img, null, dst, p);
	}

	/**
	 * 绕图片上的点 (ax,ay) 旋转 angle 度，该点落在 (x,y)
	 */
	public void paintImageRotate(Canvas g, Paint p, Bitmap img, int ax, int ay, int angle, int x, int y) {
		mat.setTranslate(-ax, -ay);
		mat.postRotate(angle);
		mat.postTranslate(x, y);
		g.drawBitmap(img, mat, p);
	}

	public void paintNumberX(Canvas g, Paint p, Bitmap img, int num, int x, int y, int gap, int anchor) {
		paintNumberX(g, p, img, num, x, y, gap, 1, anchor);
	}

	/**
	 * 图片数字：img 为横排的 0-9 十格，至少 digits 位，不足补 0
	 */
	public void paintNumberX(Canvas g, Paint p, Bitmap img, int num, int x, int y, int gap, int digits, int anchor) {
		String str = String.valueOf(num);
		// Padding only lengthens, so 7 with 3 digits draws 007, while 1234 draws all four digits.
		while (str.length() < digits) {
			str = "0" + str;
		}
		int cw = img.getWidth() / 10;
		int ch = img.getHeight();
		// The width counts one gap fewer than the digits, so 3 digits 12 px wide with gap 2 span
		// 40 px.
		int[] lu = getLU(x, y, str.length() * (cw + gap) - gap, ch, anchor);
		for (int i = 0; i < str.length(); i++) {
			int d = str.charAt(i) - '0';
			int dx = lu[0] + i * (cw + gap);
			src.set(d * cw, 0, d * cw + cw, ch);
			dst.set(dx, lu[1], dx + cw, lu[1] + ch);
			g.drawBitmap(img, src, dst, p);
		}
	}
}
