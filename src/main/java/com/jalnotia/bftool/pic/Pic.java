/*
 * A cache of decoded bitmaps keyed by number, kept in a ConcurrentHashMap that both the loading
 * and drawing threads use. loadImage reads pic/<id>.png or .jpg from assets only for ids not yet
 * cached. disImage drops ids unless imageSrcsNoDis lists them. imageSrcs returns null for an id
 * that is not loaded.
 */
package com.jalnotia.bftool.pic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jalnotia.bftool.T;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 图片库：按编号从 assets/pic 读取图片，加载线程与绘制线程共用
 */
public class Pic {

	/**
	 * 离屏画面
	 */
	public static Bitmap systemA = null;

	/**
	 * 释放时保留的图片编号
	 */
	public static int[] imageSrcsNoDis = {};

	private static Map<Integer, Bitmap> srcs = new ConcurrentHashMap<Integer, Bitmap>();

	public static Bitmap imageSrcs(int id) {
		return srcs.get(id);
	}

	public static void loadImage(ArrayList<Integer> png, ArrayList<Integer> jpg) {
		load(png, ".png");
		load(jpg, ".jpg");
	}

	private static void load(ArrayList<Integer> ids, String ext) {
		for (Integer id : ids) {
			if (srcs.containsKey(id)) {
				continue;
			}
			try {
				InputStream in = T.resources.getAssets().open("pic/" + id + ext);
				srcs.put(id, BitmapFactory.decodeStream(in));
				in.close();
			} catch (IOException e) {
				// A missing or unreadable asset ends loading with an unchecked exception that
				// names the path.
				throw new IllegalStateException("pic/" + id + ext, e);
			}
		}
	}

	public static void disImage(ArrayList<Integer> png, ArrayList<Integer> jpg) {
		dis(png);
		dis(jpg);
	}

	private static void dis(ArrayList<Integer> ids) {
		for (Integer id : ids) {
			boolean keep = false;
			for (int no : imageSrcsNoDis) {
				keep |= (no == id);
			}
			if (!keep) {
				srcs.remove(id);
			}
		}
	}

	public static void clearSrcs() {
		srcs.clear();
	}
}
