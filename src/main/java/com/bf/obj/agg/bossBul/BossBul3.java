/*
 * Flies one bullet for the boss using LayerData.boss3. It spawns at obj[0], obj[1] plus the
 * table's offset, and the table also gives the per-frame step and bullet type. Every paint draws
 * the sprite and then advances one frame through movement, a collision test against the lead and a
 * screen-bounds check. Either a hit or an exit sets isDead for good.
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

public class BossBul3 {
	/**
	 * Slots 0 and 1 are the spawn base position; slots 2 to 4 index the boss table.
	 */
	private int[] obj = new int[5];// x,y,bossId,boyStatus,num

	private boolean isDead;

	private int bossW;// 地图宽度
	private int bossH;// 地图高度

	private int[] bul = new int[4];// 子弹属性集
	private int[] bulPre = new int[4];// 子弹参数集
	private int picW;// 子弹宽度
	private int picH;// 子弹高度

	private int speAdd;// 加速

	public BossBul3(int[] obj) {
		this.obj = obj;
		initData();
		initBul();
	}

	private void initData() {
		bossW = ICanvas.w_fixed;
		bossH = ICanvas.h_fixed;

		for (int i = 0; i < 3; i++) {
			bulPre[i] = LayerData.boss3[obj[2]][obj[3]][obj[4]][i + 2];
		}
		// The collision value is stored with the type, so runColl need not look it up each frame.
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
		bul[0] = obj[0] + LayerData.boss3[obj[2]][obj[3]][obj[4]][0];
		bul[1] = obj[1] + LayerData.boss3[obj[2]][obj[3]][obj[4]][1];
		bul[2] = LayerData.aggBul[bulPre[2]][0];
		bul[3] = LayerData.aggBul[bulPre[2]][1];
		speAdd = 10;
	}

	private void run() {
		runMove();
		runColl();
		runDead();
	}

	private void runMove() {
		bul[0] += bulPre[0];
		bul[1] += bulPre[1];
		// Only obj[2] 0 with obj[3] 1 falls: speAdd 10 turns a starting y step of 0 into moves of
		// 0, 10, 20.
		if (obj[2] == 0 && obj[3] == 1)
			bulPre[1] += speAdd;
	}

	private void runColl() {
		if (BFFAActivity.bffa.gameCanvas.lead.runColl(new int[] { bul[0],
				bul[1], bul[2], bul[3] }, bulPre[3]))
			isDead = true;
	}

	private void runDead() {
		// Edges allow half the sprite size past the screen, so a 30-pixel-wide bullet dies once x
		// is at or past -15.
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
