/*
 * Draws animated overlays for several game screens onto an Android Canvas: a sound settings panel,
 * a help page, a rank header and a level transition. Each screen has an init method that resets
 * its fields and a paint method that draws the current frame and then moves a small state machine
 * one step, so init must run before the first paint. Moving positions and speeds live in int
 * arrays, and each speed grows by a fixed amount every frame. The static eff holds the instance
 * most recently constructed, and the canvas size is read once at construction.
 */
package com.bf.tool;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.jalnotia.bftool.T;
import com.jalnotia.bftool.i.ICanvas;
import com.jalnotia.bftool.pic.Pic;
import com.bf.aabd_gtzx_yd.BFFAActivity;

/**
 * 场景效果：说明
 */
public class Eff {
	/**
	 * Built at class load, then reassigned by the constructor to whichever instance was created
	 * last.
	 */
	public static Eff eff = new Eff();
	private int effWidth;
	private int effHeight;

	public Eff() {
		eff = this;
		// Copied once from the fixed canvas size, so later changes to that size are not seen here.
		effWidth = ICanvas.w_fixed;
		effHeight = ICanvas.h_fixed;
	}

	// -------声音-------

	private int soundSta, soundType;
	/**
	 * x and y of the falling panel; only y is animated, x stays at the centre.
	 */
	private int[] sound1 = new int[2]; // 土豪金
	/**
	 * Stop heights indexed by soundSta: 0 is 30 below centre, 1 is 20 above, 2 is the centre,
	 * giving a fall, a bounce up and a settle.
	 */
	private int[] sound1FinY = new int[3];
	private int[] sound1S = new int[3]; // 0当前速度，1初速度，2加速度
	/**
	 * x and y of the left item; the right item is drawn at effWidth minus this x, so the two slide
	 * in mirrored.
	 */
	private int[] sound2 = new int[2]; // 音乐，音效
	private int sound2FinX;
	private int[] sound2S = new int[2]; // 0速度，1加速度

	/**
	 * Must run before paintSound; type picks the GameData.menu2 image drawn over the panel, which
	 * starts half its image height above y 0.
	 */
	public void initSound(int type) {
		soundType = type;
		soundSta = 0;
		sound1[0] = effWidth / 2;
		sound1[1] = -Pic.imageSrcs(GameData.sound[0]).getHeight() / 2;
		sound1FinY[2] = effHeight / 2;
		sound1FinY[0] = sound1FinY[2] + 30;
		sound1FinY[1] = sound1FinY[2] - 20;
		// The speed runs 5, 15, 25, ..., so the panel covers 5·n² pixels after n frames, e.g. 80
		// after 4.
		sound1S[0] = sound1S[1] = 5;
		sound1S[2] = 10;
		sound2[0] = -Pic.imageSrcs(GameData.sound[1]).getWidth() / 2;
		sound2[1] = 751;
		sound2FinX = 92;// 在左
		// The speed runs 3, 8, 13, ..., so the items accelerate until they are clamped at x 92.
		sound2S[0] = 3;
		sound2S[1] = 5;
	}

	public void paintSound(Canvas g, Paint p) {
		T.TP.paintImage(g, p, Pic.imageSrcs(1), effWidth / 2, effHeight / 2, 0);
		// 土豪金
		T.TP.paintImage(g, p, Pic.imageSrcs(GameData.sound[0]), sound1[0], sound1[1], 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(GameData.menu2[soundType]), sound1[0], sound1[1], 0);
		// 音乐，音效
		T.TP.paintImage(g, p, Pic.imageSrcs(GameData.sound[1]), sound2[0], sound2[1], 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(GameData.sound[2]), effWidth - sound2[0], sound2[1], 0);

		// Drawing comes before this step, so each frame shows the position left by the previous
		// frame; states 0 to 3 run in order and 4 or more leave everything still.
		switch (soundSta) {
		case 0:
		case 2:
			sound1[1] += sound1S[0];
			sound1S[0] += sound1S[2];
			// soundSta is also the index into sound1FinY, so case 0 aims at the low stop and case
			// 2 at the centre; on arrival y is clamped, the speed goes back to 5 and the next
			// state starts.
			if (sound1[1] >= sound1FinY[soundSta]) {
				sound1[1] = sound1FinY[soundSta];
				sound1S[0] = sound1S[1];
				soundSta++;
			}
			break;
		case 1:
			// The rise uses the same growing speed, so it speeds up rather than slowing down.
			sound1[1] -= sound1S[0];
			sound1S[0] += sound1S[2];
			if (sound1[1] <= sound1FinY[1]) {
				sound1[1] = sound1FinY[1];
				sound1S[0] = sound1S[1];
				soundSta++;
			}
			break;
		case 3:
			sound2[0] += sound2S[0];
			sound2S[0] += sound2S[1];
			if (sound2[0] >= sound2FinX) {
				sound2[0] = sound2FinX;
				soundSta++;
			}
			break;
		default:
			break;
		}
	}

	// -------说明-------
	private int width15, height15;
	/**
	 * 0 and 2 scroll image 15 inside helpArea and 1 draws a text block there; it also indexes
	 * GameData.help and back.
	 */
	private int helpType;
	private int[] helpArea = new int[4]; // 0左，1上，2右，3下
	private int helpCur;
	private int helpSpe;

	public void initHelp(int type) {
		helpType = type;
		width15 = Pic.imageSrcs(15).getWidth();
		height15 = Pic.imageSrcs(15).getHeight();

		// The box is as wide as image 15, centred, and spans y 148 to 668.
		helpArea[0] = (effWidth - width15) / 2;
		helpArea[1] = 148;
		helpArea[2] = (effWidth + width15) / 2;
		helpArea[3] = 668;
		// The scroll starts half the image height below the box bottom and moves up helpSpe pixels
		// per frame.
		helpCur = helpArea[3] + height15 / 2;
		helpSpe = 1;

	}

	public void paintHelp(Canvas g, Paint p) {
		T.TP.paintImage(g, p, Pic.imageSrcs(1), effWidth / 2, effHeight / 2, 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(14), effWidth / 2, effHeight / 2, 0);

		switch (helpType) {
		case 0:
		case 2:
			// save and restore keep the clip from cutting off the header and back button drawn
			// after the switch.
			g.save();
			g.clipRect(helpArea[0], helpArea[1], helpArea[2], helpArea[3]);
			T.TP.paintImage(g, p, Pic.imageSrcs(15), effWidth / 2, helpCur, 0);
			g.restore();
			helpCur -= helpSpe;
			// Once it is half the image height above the box top it wraps to the start, so the
			// scroll repeats without end.
			if (helpCur <= helpArea[1] - height15 / 2) {
				helpCur = helpArea[3] + height15 / 2;
			}
			break;
		case 1:
			// Passes the box origin and its size, e.g. a height of 668 - 148 = 520.
			T.TS.paintStringX_V(g, p, "游戏类型：飞行射击", helpArea[0], helpArea[1], helpArea[2] - helpArea[0], helpArea[3] - helpArea[1],
					GameData.fontColorI, GameData.fontColorO, 0);
			break;
		}

		T.TP.paintImage(g, p, Pic.imageSrcs(GameData.help[helpType]), effWidth / 2, 100, 0);
		// 返回
		T.TP.paintImage(g, p, Pic.imageSrcs(GameData.back[helpType]), effWidth - 92, 751, 0);
	}

	// -------游戏;
	public void initLayer() {

	}

	public void paintLayer(Canvas g, Paint p) {

	}

	// -------暂停
	public void initPause() {

	}

	public void paintPause(Canvas g, Paint p) {

	}

	// -------过关
	public void initPass() {

	}

	public void paintPass(Canvas g, Paint p) {

	}

	// -------失败
	public void initErr() {

	}

	public void paintErr(Canvas g, Paint p) {

	}

	// -------总分
	public void initAll() {

	}

	public void paintAll(Canvas g, Paint p) {

	}

	// -------排名;
	public void paintRank(Canvas g, Paint p,int avg) {
		T.TP.paintImage(g, p, Pic.imageSrcs(27), effWidth / 2, effHeight / 2, 0);
		
		// Entry 2 of menuO1 goes at the fixed point 146, 76, the others centred at y 89.
		if (avg != 2) {
			T.TP.paintImage(g, p, Pic.imageSrcs(GameData.menuO1[avg]), effWidth / 2, 89, 0);
		} else {
			T.TP.paintImage(g, p, Pic.imageSrcs(GameData.menuO1[avg]), 146, 76, 0);
		}
		// 返回
		T.TP.paintImage(g, p, Pic.imageSrcs(18), 374, 744, 0);
	}

	// -------介绍;
	public void initStory() {

	}

	public void paintStory(Canvas g, Paint p) {

	}

	// -------转场
	private int tranSta, tran1Y; // 动画状态，上下遮条高度
	private int[] tran2 = new int[2]; // 花的坐标
	private int[] tran2FinX = new int[2]; // 转场2关键值(306和174)
	private int[] tran2S = new int[3]; // 转场2，0速度，1初速度，2加速度
	private int[] tran3 = new int[2]; // 关卡
	private int[] tran3FinY = new int[3]; // 转场3关键值，0下，1上，2中
	private int[] tran3S = new int[3]; // 转场3，0速度，1初速度，2加速度
	private boolean tranOver;

	/**
	 * Resets every field; without it a finished transition stays at state 8 and getTran stays
	 * true.
	 */
	public void initTran() {
		tranOver = false;
		tranSta = tran1Y = 0;
		tran2[0] = -Pic.imageSrcs(65).getWidth() / 2;// 在左
		tran2[1] = effHeight / 2;
		tran2FinX[0] = 306;
		tran2FinX[1] = 174;
		tran2S[0] = tran2S[1] = 2;
		tran2S[2] = 3;
		tran3[0] = effWidth / 2;
		tran3[1] = -Pic.imageSrcs(66).getHeight() / 2;
		tran3FinY[2] = effHeight / 2;
		tran3FinY[0] = tran3FinY[2] + 50;
		tran3FinY[1] = tran3FinY[2] - 20;
		tran3S[0] = tran3S[1] = tran3S[2] = 5;
	}

	/**
	 * Becomes true only when state 7 has moved the flower and level number off the top, and stays
	 * so until initTran.
	 */
	public boolean getTran() {
		return tranOver;
	}

	public void paintTran(Canvas g, Paint p) {
		// Black bars with alpha 200 grow from both edges; at height 0 they cover nothing.
		paintShady2(g, p, 0, 0, effWidth, tran1Y, new int[] { 0, 0, 0 }, 200);
		paintShady2(g, p, 0, effHeight - tran1Y, effWidth, effHeight, new int[] { 0, 0, 0 }, 200);

		// 花
		T.TP.paintImageX_FV(g, p, Pic.imageSrcs(65), tran2[0], tran2[1], 0, 2, 0);
		// Second copy at effWidth minus x, passing 1 where the first passes 0, so the pair moves
		// mirrored.
		T.TP.paintImageX_FV(g, p, Pic.imageSrcs(65), effWidth - tran2[0], tran2[1], 1, 2, 0);

		// 关卡
		T.TP.paintNumberX(g, p, Pic.imageSrcs(66), BFFAActivity.bffa.gameCanvas.getLayerc() + 1, tran3[0], tran3[1], 0, 0);

		// 0 grows the bars 5 px a frame to 60 (12 frames), 1 and 2 swing the flower right to 306
		// and back to 174, 3 to 5 drop, bounce and settle the level number, 6 shrinks the bars, 7
		// flies everything up, 8 idles.
		switch (tranSta) {
		case 0:
			tran1Y += 5;
			if (tran1Y >= 60) {
				tran1Y = 60;
				tranSta++;
			}
			break;
		case 1:
			// 花向右
			tran2[0] += tran2S[0];
			// The speed runs 2, 5, 8, ... and is set back to 2 at each stop.
			tran2S[0] += tran2S[2];
			if (tran2[0] >= tran2FinX[0]) {
				tran2[0] = tran2FinX[0];
				tran2S[0] = tran2S[1];
				tranSta++;
			}
			break;
		case 2:
			// 花向左
			tran2[0] -= tran2S[0];
			tran2S[0] += tran2S[2];
			if (tran2[0] <= tran2FinX[1]) {
				tran2[0] = tran2FinX[1];
				tran2S[0] = tran2S[1];
				tranSta++;
			}
			break;
		case 3:
		case 5:
			// 关卡
			tran3[1] += tran3S[0];
			tran3S[0] += tran3S[2];
			// tranSta - 3 maps state 3 to the low stop and state 5 to the centre.
			if (tran3[1] >= tran3FinY[tranSta - 3]) {
				tran3[1] = tran3FinY[tranSta - 3];
				tran3S[0] = tran3S[1];
				tranSta++;
			}
			break;
		case 4:
			// 关卡
			tran3[1] -= tran3S[0];
			tran3S[0] += tran3S[2];
			if (tran3[1] <= tran3FinY[1]) {
				tran3[1] = tran3FinY[1];
				tran3S[0] = tran3S[1];
				tranSta++;
			}
			break;
		case 6:
			// 上下杠
			tran1Y -= 5;
			if (tran1Y <= 0) {
				tran1Y = 0;
				tranSta++;
			}
			break;
		case 7:
			// 花与关卡上移
			tran2[1] -= tran2S[0];
			tran3[1] -= tran2S[0];
			tran2S[0] += tran2S[2];
			// Ends when the flower's y reaches minus a quarter of its image height; the level
			// number is parked above the screen as at the start.
			if (tran2[1] <= -Pic.imageSrcs(65).getHeight() / 4) {
				tran2[1] = -Pic.imageSrcs(65).getHeight() / 4;
				tran3[1] = -Pic.imageSrcs(66).getHeight() / 2;
				tran2S[0] = tran2S[1];
				tranSta++;
				tranOver = true;
			}
			break;
		default:
			break;
		}
	}

	/** 共有的部分画阴影1 */
	public void paintShady1(Canvas g, Paint p) {
		// Dims the whole area with black at alpha 100, then sets alpha back to 255 so later
		// drawing with the same Paint is opaque.
		p.setColor(Color.rgb(0, 0, 0));
		p.setStyle(Paint.Style.FILL);
		p.setAlpha(100);
		g.drawRect(0, 0, effWidth, effHeight, p);
		p.setAlpha(255);
	}

	/** 共有的部分画阴影2 */
	public void paintShady2(Canvas g, Paint p, int x1, int y1, int x2, int y2, int[] color, int alpha) {
		// Color.rgb yields an opaque colour, so alpha must be set after it; color needs at least
		// three values.
		p.setColor(Color.rgb(color[0], color[1], color[2]));
		p.setStyle(Paint.Style.FILL);
		p.setAlpha(alpha);
		g.drawRect(x1, y1, x2, y2, p);
		p.setAlpha(255);
	}

}
