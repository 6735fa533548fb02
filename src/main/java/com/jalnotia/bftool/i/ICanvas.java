/*
 * Base for screens: show() makes a screen the static current one, and IDisplay calls its
 * keyAction, run, runThread and paint in that order on each frame. CanvasView fills mPoint, and
 * w_fixed and h_fixed size the frame IDisplay draws into.
 */
package com.jalnotia.bftool.i;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import java.util.HashMap;

/**
 * 画布：一个界面，由帧循环每帧调用 keyAction、run、runThread、paint
 */
public abstract class ICanvas {

	/**
	 * 屏幕类型、逻辑宽高
	 */
	public static int screenType, w_fixed, h_fixed;

	/**
	 * 当前触点：手指编号对应逻辑坐标，没有按下的手指不在其中
	 */
	public static HashMap<Integer, Point> mPoint = new HashMap<Integer, Point>();

	/**
	 * 当前显示的界面
	 */
	public static ICanvas current = null;

	/**
	 * 最近一次按键
	 */
	public int keyIng;

	public abstract void keyAction();

	public abstract void run();

	public abstract void runThread();

	public abstract void paint(Canvas g, Paint p);

	/**
	 * 显示这个界面
	 */
	public void show() {
		current = this;
	}

	/**
	 * 记录按键
	 */
	public void keyPressIng(int key) {
		keyIng = key;
	}
}
