/*
 * String helpers: literal splitting, int arrays parsed from and joined into text with a separator,
 * and outlined text drawn one character at a time into a box, using FontG's cached line breaks.
 */
package com.jalnotia.bftool.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.jalnotia.bftool.T;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 字串工具
 */
public class ToolStr {

	/**
	 * 按字面分隔符切分
	 */
	public String[] split(String str, String sep) {
		// Pattern.quote makes separators such as '.' or '|' split literally; trailing empty pieces
		// are dropped, as String.split does.
		return str.split(Pattern.quote(sep));
	}

	public int[] getInts(String str, String sep) {
		String[] strs = split(str, sep);
		int[] ints = new int[strs.length];
		for (int i = 0; i < strs.length; i++) {
			// Each piece is trimmed, but an empty or non-numeric piece throws
			// NumberFormatException.
			ints[i] = Integer.parseInt(strs[i].trim());
		}
		return ints;
	}

	public String getStrs(int[] ints, String sep) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < ints.length; i++) {
			if (i > 0) {
				sb.append(sep);
			}
			sb.append(ints[i]);
		}
		return sb.toString();
	}

	/**
	 * 在 (x,y) 起 w*h 的框内断行绘制，里面 rgbIn，描边 rgbOut；左对齐，放不下的行不画
	 */
	public void paintStringX_V(Canvas g, Paint p, String str, int x, int y, int w, int h, int[] rgbIn, int[] rgbOut, int anchor) {
		T.FG.setFont(p, T.fontSize);
		ArrayList<String> lines = T.FG.getLines(p, str, w);
		int lineH = T.fontSize + T.FG.offsetH;
		// Only whole lines that fit are drawn: with fontSize 20, offsetH 4 and h 50, two lines
		// fit.
		for (int i = 0; i < lines.size() && (i + 1) * lineH <= h; i++) {
			String line = lines.get(i);
			float lx = x;
			// y is the top of the box, and adding fontSize moves down to the baseline.
			float by = y + i * lineH + T.fontSize;
			for (int j = 0; j < line.length(); j++) {
				// Each character gets its outline first and its fill on top; the stroke straddles
				// the glyph edge, so doubling linew leaves linew showing outside.
				p.setStyle(Paint.Style.STROKE);
				p.setStrokeWidth(T.FG.linew * 2);
				p.setColor(Color.rgb(rgbOut[0], rgbOut[1], rgbOut[2]));
				g.drawText(line, j, j + 1, lx, by, p);
				p.setStyle(Paint.Style.FILL);
				p.setColor(Color.rgb(rgbIn[0], rgbIn[1], rgbIn[2]));
				g.drawText(line, j, j + 1, lx, by, p);
				lx += p.measureText(line, j, j + 1) + T.FG.offsetW;
			}
		}
		p.setStrokeWidth(0);
	}
}
