/*
 * Fires one bullet for the boss using LayerData.boss4 for its spawn offset, step and type. Most
 * patterns move in a straight line. With obj[2] 0 and obj[3] 1, it instead follows a point path
 * from the boss position toward the lead, speeding up each frame and spawning a bomb where it ends
 * or hits. paint draws first, then runs the move, collision and bounds checks; isDead stays set
 * once raised.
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

public class BossBul4 {
	private int[] obj = new int[5];// x,y,bossId,boyStatus,num

	private boolean isDead;

	private int bossW;// 地图宽度
	private int bossH;// 地图高度

	private int[] bul = new int[4];// 子弹属性集
	private int[] bulPre = new int[4];// 子弹参数集
	private int picW;// 子弹宽度
	private int picH;// 子弹高度

	private int bulCur;// 轨迹当前位置
	private int bulSpe;// 速度
	/**
	 * Points from T.TM.getLine; only built, and only read, in the path pattern.
	 */
	private int[][] bulLoc;// 子弹轨迹

	public BossBul4(int[] obj) {
		this.obj = obj;
		initData();
		initBul();
	}

	private void initData() {
		bossW = ICanvas.w_fixed;
		bossH = ICanvas.h_fixed;

		for (int i = 0; i < 3; i++) {
			bulPre[i] = LayerData.boss4[obj[2]][obj[3]][obj[4]][i + 2];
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
		bul[0] = obj[0] + LayerData.boss4[obj[2]][obj[3]][obj[4]][0];
		bul[1] = obj[1] + LayerData.boss4[obj[2]][obj[3]][obj[4]][1];
		bul[2] = LayerData.aggBul[bulPre[2]][0];
		bul[3] = LayerData.aggBul[bulPre[2]][1];

		if (obj[2] == 0 && obj[3] == 1) {
			// The path starts at obj[0], obj[1] rather than the offset spawn point, and aims at
			// the lead's position at creation time.
			bulLoc = T.TM
					.getLine(obj[0], obj[1], getLead(0), getLead(1));

			bulCur = 0;
			bulSpe = 5;
		}
	}

	private void run() {
		runMove();
		runColl();
		runDead();
	}

	private void runMove() {
		// obj[2] values other than 0, 1 or 2 leave the bullet where it is.
		switch (obj[2]) {
		case 0:
			switch (obj[3]) {
			case 0:
				bul[0] += bulPre[0];
				bul[1] += bulPre[1];
				break;

			case 1:
				// The index advances by 5, 10, 15, so it visits points 5, 15, 30, 50.
				bulCur += bulSpe;
				bulSpe += 5;
				// Passing the end clamps to the last point, kills the bullet and drops a bomb
				// there.
				if (bulCur >= bulLoc.length) {
					bulCur = bulLoc.length - 1;
					isDead = true;
					addBombOther(new int[] { bulLoc[bulCur][0],
							bulLoc[bulCur][1], 0 });
				}
				bul[0] = bulLoc[bulCur][0];
				bul[1] = bulLoc[bulCur][1];
				break;
			}
			break;
		case 1:
		case 2:
			bul[0] += bulPre[0];
			bul[1] += bulPre[1];
			break;
		}
	}

	private void runColl() {
		if (BFFAActivity.bffa.gameCanvas.lead.runColl(new int[] { bul[0],
				bul[1], bul[2], bul[3] }, bulPre[3])) {
			isDead = true;
			// Only the path pattern leaves a bomb on hitting the lead.
			if (obj[2] == 0 && obj[3] == 1) {
				addBombOther(new int[] { bul[0], bul[1], 0 });
			}
		}
	}

	private void runDead() {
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

	private int getLead(int i) {
		return BFFAActivity.bffa.gameCanvas.lead.getLead()[i];
	}

	private void addBombOther(int[] obj) {
		BFFAActivity.bffa.gameCanvas.addBombOther(obj);
	}

	public boolean isDead() {
		return isDead;
	}

}
