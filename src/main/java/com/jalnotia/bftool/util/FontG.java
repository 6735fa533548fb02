/*
 * Font settings plus a line breaker: getLines measures the string one character at a time and
 * caches the broken lines under the width and text until clearVSFont empties the cache.
 */
package com.jalnotia.bftool.util;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 字体工具：字体、描边宽度、字距行距，以及按宽度断好的行
 */
public class FontG {

	/**
	 * 描边宽度
	 */
	public int linew;

	/**
	 * 字距、行距
	 */
	public int offsetW, offsetH;

	private Typeface typeface = null;

	private HashMap<String, ArrayList<String>> vsFont = new HashMap<String, ArrayList<String>>();

	/**
	 * 加载字体：不加载默认字体时用机器的字体
	 */
	public void loaderFont() {
		typeface = Typeface.DEFAULT;
	}

	public void clearVSFont() {
		// This locks on the cache map, as getLines does.
		synchronized (vsFont) {
			vsFont.clear();
		}
	}

	public void setFont(Paint p, int size) {
		p.setTypeface(typeface);
		p.setTextSize(size);
	}

	/**
	 * 按宽度 w 断行，结果缓存到 clearVSFont
	 */
	public ArrayList<String> getLines(Paint p, String str, int w) {
		synchronized (vsFont) {
			String key = w + "|" + str;
			ArrayList<String> lines = vsFont.get(key);
			if (lines == null) {
				lines = new ArrayList<String>();
				int start = 0;
				float lw = 0;
				for (int i = 0; i < str.length(); i++) {
					float cw = p.measureText(str, i, i + 1) + offsetW;
					// Because of i > start, every line keeps at least one character, so a
					// character wider than w gets a line of its own rather than leaving an empty
					// line.
					if (lw + cw > w && i > start) {
						lines.add(str.substring(start, i));
						start = i;
						lw = cw;
					} else {
						lw += cw;
					}
				}
				lines.add(str.substring(start));
				vsFont.put(key, lines);
			}
			return lines;
		}
	}
}
