/*
 * A pickup item that scrolls down at the background speed, loops through its animation frames and
 * flags itself dead once it has left the bottom of the screen. Each paint call first advances this
 * state through run, so drawing and movement happen together, once per frame.
 */
package com.bf.obj.lead.leadPre;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.jalnotia.bftool.T;
import com.jalnotia.bftool.i.ICanvas;
import com.jalnotia.bftool.pic.Pic;
import com.bf.aabd_gtzx_yd.BFFAActivity;
import com.bf.tool.GameData;

public class Prop {
	private int[]			prop	= new int[5];							// 道具[0x,1y,2w,3h,4id]

	/**
	 * Frame count per prop id; the image height divided by this gives the height of one frame.
	 */
	private int[]			spr		= { 4, 4, 4, 4 };

	private int				spe;
	private boolean			isDead;
	private int				sprTC, sprTO;

	public Prop(int x, int y, int id) {
		prop[0] = x;
		prop[1] = y;
		prop[2] = Pic.imageSrcs(GameData.prop[id]).getWidth();
		prop[3] = Pic.imageSrcs(GameData.prop[id]).getHeight() / spr[id];
		prop[4] = id;
		spe = BFFAActivity.bffa.gameCanvas.getBgSpe();
		isDead = false;
		sprTC = sprTO = 0;
	}

	/** 运行 */
	private void run() {
		prop[1] += spe;

		// The centre must pass the screen height plus half the frame height, so the item is fully
		// off screen before it is dropped.
		if (prop[1] >= ICanvas.h_fixed + prop[3] / 2) isDead = true;
		if (spr[prop[4]] != 1) {
			sprTC++;
			// The counter cycles 0..11, and dividing by 3 gives frames 0..3, each shown for three
			// ticks.
			if (sprTC >= 12) sprTC = 0;
			sprTO = sprTC / 3;
		}
	}

	/** 画入口 */
	public void paint(Canvas g, Paint p) {
		run();
		paintStatus(g, p);
	}

	/** 添加画状态 */
	public void paintStatus(Canvas g, Paint p) {
		paintProp(g, p);
		paintTest(g, p);
	}

	/** 画道具 */
	public void paintProp(Canvas g, Paint p) {
		T.TP.paintImageX_FV(g, p, Pic.imageSrcs(GameData.prop[prop[4]]), prop[0], prop[1], sprTO, spr[prop[4]], 0);
	}

	/** console */
	public void paintTest(Canvas g, Paint p) {
	}

	public boolean isDead() {
		return isDead;
	}

	public void setDead(boolean isDead) {
		this.isDead = isDead;
	}

	public int getProp(int prop_i) {
		return prop[prop_i];
	}
}
