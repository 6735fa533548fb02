/*
 * Flies one boss bullet. Its spawn offset, per-frame step and type come from LayerData.boss1 at
 * obj[2], obj[3], obj[4], and its size and hit values come from LayerData.aggBul. Each paint call
 * draws the sprite, then moves it, tests it against the lead and checks the screen edges. isDead
 * reports the result and is never cleared.
 */
package com.bf.obj.agg.bossBul;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.jalnotia.bftool.T;
import com.jalnotia.bftool.i.ICanvas;
import com.jalnotia.bftool.pic.Pic;
import com.bf.aabd_gtzx_yd.BFFAActivity;
import com.bf.tool.Alg;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;

public class BossBul1 {
	private int[] obj = new int[5];// x,y,bossId,boyStatus,num

	private boolean isDead;

	private int bossW;// 地图宽度
	private int bossH;// 地图高度

	private int[] bul = new int[4];// 子弹属性集
	/**
	 * Slots 0 and 1 are the per-frame step, 2 selects the bullet type and its image, and 3 is
	 * passed with every collision test.
	 */
	private int[] bulPre = new int[4];// 子弹参数集
	private int picW;// 子弹宽度
	private int picH;// 子弹高度

	private int speAdd;// 加速

	public BossBul1(int[] obj) {
		this.obj = obj;
		initData();
		// Must follow initData, because it reads bulPre[2].
		initBul();
	}

	private void initData() {
		bossW = ICanvas.w_fixed;
		bossH = ICanvas.h_fixed;

		for (int i = 0; i < 3; i++) {
			bulPre[i] = LayerData.boss1[obj[2]][obj[3]][obj[4]][i + 2];
		}
		bulPre[3] = LayerData.aggBul[bulPre[2]][2];

		if (obj[2] == 2) {
			int[] sun = Alg.alg.pointMove(0, 0, bulPre[0], bulPre[1]);
			bulPre[0] = sun[0];
			bulPre[1] = sun[1];
		}

		picW = Pic.imageSrcs(GameData.aggBul[bulPre[2]]).getWidth();
		picH = Pic.imageSrcs(GameData.aggBul[bulPre[2]]).getHeight();

		isDead = false;
	}

	private void initBul() {
		bul[0] = obj[0] + LayerData.boss1[obj[2]][obj[3]][obj[4]][0];
		bul[1] = obj[1] + LayerData.boss1[obj[2]][obj[3]][obj[4]][1];
		bul[2] = LayerData.aggBul[bulPre[2]][0];
		bul[3] = LayerData.aggBul[bulPre[2]][1];
		speAdd = 5;
	}

	private void run() {
		runMove();
		runColl();
		runDead();
	}

	private void runMove() {
		bul[0] += bulPre[0];
		bul[1] += bulPre[1];
		// In this pattern the y step grows after each move, so a starting step of 3 gives moves of
		// 3, 8, 13.
		if (obj[2] == 1 && obj[3] == 1)
			bulPre[1] += speAdd;
	}

	private void runColl() {
		if (BFFAActivity.bffa.gameCanvas.lead.runColl(new int[] { bul[0],
				bul[1], bul[2], bul[3] }, bulPre[3]))
			isDead = true;
	}

	private void runDead() {
		// A bullet dies once its center is half an image past an edge; with picW 21, x must reach
		// -10.
		if (bul[0] <= -picW / 2)
			isDead = true;
		if (bul[0] >= bossW + picW / 2)
			isDead = true;
		if (bul[1] <= -picH / 2)
			isDead = true;
		if (bul[1] >= bossH + picH / 2)
			isDead = true;
	}

	public void paint(Canvas g, Paint p) {
		paintStatus(g, p);

		paintTest(g, p);

		run();
	}

	public void paintStatus(Canvas g, Paint p) {

		T.TP
				.paintImage(g, p, Pic.imageSrcs(GameData.aggBul[bulPre[2]]),
						bul[0], bul[1], 0);
	}

	public void paintTest(Canvas g, Paint p) {
	}

	public boolean isDead() {
		return isDead;
	}

}
