/*
 * Integer geometry: a strict rectangle overlap test, where rectangles that only share an edge do
 * not intersect, and getLine, which steps the longer axis one unit at a time and rounds the other.
 */
package com.jalnotia.bftool.util;

/**
 * 数学工具
 */
public class ToolMath {

	/**
	 * 两个矩形（左上角与宽高）是否相交
	 */
	public boolean intersectRectWithRect(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}

	/**
	 * 从第一个端点到第二个端点的每个整点
	 */
	public int[][] getLine(int x1, int y1, int x2, int y2) {
		int dx = Math.abs(x2 - x1);
		int dy = Math.abs(y2 - y1);
		int n = Math.max(dx, dy);
		int[][] line = new int[n + 1][2];
		for (int i = 0; i <= n; i++) {
			line[i][0] = n == 0 ? x1 : x1 + Math.round((float) (x2 - x1) * i / n);
			line[i][1] = n == 0 ? y1 : y1 + Math.round((float) (y2 - y1) * i / n);
		}
		return line;
	}
}
