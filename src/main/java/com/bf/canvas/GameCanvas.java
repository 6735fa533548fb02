/*
 * Runs one game level as a screen whose keyAction, run and paint overrides from ICanvas each
 * switch on the same two values: status2 picks an overlay screen or live play, and pauseSel picks
 * a dialog inside the pause screen. loadingData must run after setLayer, since it loads that
 * layer's images and then builds the level state. During play, touches steer Lead and fire bombs,
 * Lead and Agg advance in run, and other objects report score, health, bombs and results through
 * the public setters. Leaving through comeGame saves score, rank and any unlocked layer to DB,
 * clears the objects and asks BFFAActivity for the next screen.
 */
package com.bf.canvas;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.jalnotia.bftool.T;
import com.jalnotia.bftool.i.ICanvas;
import com.jalnotia.bftool.pic.Pic;
import com.bf.aabd_gtzx_yd.BFFAActivity;
import com.bf.db.DB;
import com.bf.obj.agg.aggSpr.Agg;
import com.bf.obj.lead.leadPre.Bomb;
import com.bf.obj.lead.leadSpr.Lead;
import com.bf.obj.other.BombOther;
import com.bf.sound.MUAU;
import com.bf.sound.MuAuPlayer;
import com.bf.status.PS;
import com.bf.tool.Alg;
import com.bf.tool.Eff;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;
import com.bf.tool.ShareCtrl;
import com.bf.tool.UIB;

import java.util.ArrayList;

public class GameCanvas extends ICanvas {
	public final String LOGKEY = "GameCanvas";

//	-------------------------------- Object --------------------------------
	public Lead lead;
	/**
	 * Recreated by initObj on every load. clear() sets bomb to null, so loadingData must run again
	 * before run or paint reach paintEff.
	 */
	public Bomb bomb;
	public Agg agg;

//	-------------------------------- Int --------------------------------
	private int layerc, layero;
	/**
	 * pauseSel is pause_ (-1) for the pause menu itself, and 1, 2 or 3 for the sound, help and
	 * exit dialogs. 0 makes keyAction and paint do nothing on the pause screen.
	 */
	private int pause, pauseSel;
	/**
	 * Last touched point. It is not reset when the finger lifts, so keyPause and Lead see the last
	 * position.
	 */
	private int touchX, touchY;
	/**
	 * teaPage is the tutorial page, 0 or 1. Of the status values only status_0 triggers any work.
	 */
	private int status, status2, teaPage;
	/**
	 * scorec is the real score and scorecT the shown one, which runScore moves one step per frame
	 * toward scorec. A jump from 100 to 150 takes 50 frames to show.
	 */
	private int scorec, scorecT;
	/**
	 * Current health, maximum health and bombs left. setLeadHC keeps leadHC within 0..leadHO.
	 */
	private int leadHC, leadHO, leadBS;

//	-------------------------------- Boolean --------------------------------
	private boolean isScroll;
	/**
	 * isPass decides in comeGame whether the stored layer advances. isBoss adds the boss overlay
	 * in paintEff.
	 */
	private boolean isPass, isBoss;

	/**
	 * backgroundSpeed is in pixels per painted frame, because paintBg scrolls inside paint rather
	 * than run.
	 */
	private int backgroundHeight, backgroundSpeed, backgroundSpeedTimer;

//	-------------------------------- Loading Images --------------------------------
	private int[] imageNumsPNG = { 9, 14, 15, 16, 18, 22, 28, 56, 57, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 87, 120, 138, 158, 159, 160, 161,
			162, 163 };
	/**
	 * Empty, so the JPG list holds only the layer background that loadingImage adds.
	 */
	private int[] imageNumsJPG = {};
	/**
	 * The ids actually loaded, kept so disingData releases exactly the same set.
	 */
	private ArrayList<Integer> imageAsPNG = new ArrayList<Integer>();
	private ArrayList<Integer> imageAsJPG = new ArrayList<Integer>();

	private final int status_ = -1;
	private final int status_0 = 0;
	private final int status_1 = 1;

	/**
	 * status2_ (-1) is live gameplay. 0 to 6 select, in order, the pause, result, paintErr,
	 * paintAll, paintStory, tutorial and transition screens.
	 */
	private final int status2_ = -1;
	private final int status2_0 = 0;
	private final int status2_1 = 1;
	private final int status2_2 = 2;
	private final int status2_3 = 3;
	private final int status2_4 = 4;
	private final int status2_5 = 5;
	private final int status2_6 = 6;

	/**
	 * Values taken by pauseSel. pause_1 to pause_3 equal the pause-menu row index that opens them.
	 */
	private final int pause_ = -1;
	private final int pause_0 = 0;
	private final int pause_1 = 1;
	private final int pause_2 = 2;
	private final int pause_3 = 3;

	/**
	 * Two copies of the background, each [centreX, centreY], stacked vertically so one can follow
	 * the other without a gap.
	 */
	private int[][] backgroundPositions = new int[2][2];
	/**
	 * leadF holds DB type 2 values and leadTF holds type 3 values. leadF[3] and leadF[4] index
	 * LayerData.lLife.
	 */
	private int[] leadF = new int[7], leadTF = new int[3];
	/**
	 * pauseN rows are [centreX, centreY, width, height] of the four pause buttons. pass rows are
	 * [x, y, target value, shown value] on the result screen.
	 */
	private int[][] pauseN = new int[4][4], pass = new int[5][4];

	private ArrayList<BombOther> bombOthers = new ArrayList<BombOther>();

	/**
	 * Top eight scores, highest first after saveRank.
	 */
	private int[] rank = new int[8];

	/**
	 * layero is the layer count: setPass treats layerc 7 as the last layer. The score starts from
	 * the stored score, so it adds up across levels.
	 */
	private void initDataA() {
		layero = 8;
		scorec = scorecT = getDB(0, 0);
		touchX = touchY = 0;
		isPass = isBoss = false;
	}

	private void initDataB() {
		initStatus();
		initBg();
		initObj();
		initPause();
		initPass();
		initTea();
		initRank();
		initTest();
	}

	/**
	 * Layer 0 opens on the tutorial and later layers go straight to the transition. pauseSel is
	 * reset so the next pause opens on the menu.
	 */
	private void initStatus() {
		setStatus(status_0);
		if (layerc > 0)
			setStatus2(status2_6);
		else
			setStatus2(status2_5);
		setPause(pause_0);
		setPauseSel(pause_);
	}

	/**
	 * Copy 0 is centred on screen and copy 1 sits one image height above it. With a 1000 px image
	 * the centres are h_fixed/2 and h_fixed/2-1000.
	 */
	private void initBg() {
		backgroundHeight = Pic.imageSrcs(GameData.bg[layerc]).getHeight();
		backgroundSpeed = 5;
		backgroundSpeedTimer = 0;
		isScroll = true;
		for (int i = 0; i < backgroundPositions.length; i++) {
			backgroundPositions[i][0] = w_fixed / 2;
			backgroundPositions[i][1] = h_fixed / 2 - backgroundHeight * i;
		}
	}

	/**
	 * leadF is filled first because it indexes lLife. Health starts full at the value for upgrade
	 * leadF[4], and bombs start at the value for leadF[3].
	 */
	private void initObj() {
		int i = 0;
		for (i = 0; i < leadF.length; i++) {
			leadF[i] = getDB(2, i);
		}
		for (i = 0; i < leadTF.length; i++) {
			leadTF[i] = getDB(3, i);
		}
		lead = new Lead();
		leadHC = leadHO = LayerData.lLife[1][1][leadF[4]];
		leadBS = LayerData.lLife[1][0][leadF[3]];
		bomb = new Bomb();
		agg = new Agg();
	}

	/**
	 * Buttons 260x60 are centred horizontally with centres 65 px apart: y 315, 380, 445 and 510.
	 */
	private void initPause() {
		for (int i = 0; i < pauseN.length; i++) {
			pauseN[i][0] = w_fixed / 2;
			pauseN[i][1] = i * 65 + 315;
			pauseN[i][2] = 260;
			pauseN[i][3] = 60;
		}
	}

	/**
	 * Rows 0 to 3 form a column at x 206 and y 257, 313, 369 and 425. Row 4, the total, sits at
	 * 283,545. Targets and shown values start at zero.
	 */
	private void initPass() {
		for (int i = 0; i < pass.length; i++) {
			if (i < pass.length - 1) {
				pass[i][0] = 206;
				pass[i][1] = i * 56 + 257;
			} else {
				pass[i][0] = 283;
				pass[i][1] = 545;
			}
			pass[i][3] = pass[i][2] = 0;
		}
	}

	private void initTea() {
		teaPage = 0;
	}

	private void initRank() {
		for (int i = 0; i < rank.length; i++) {
			rank[i] = DB.db.getRank()[i];
		}
	}

	public void initTest() {

	}

	@Override
	public void keyAction() {
		// A touch outside live play sets sBool and no touch clears it. A touch during live play
		// leaves it unchanged.
		if (mPoint.get(0) != null) {
			if (status2 != status2_)
				ShareCtrl.sc.sBool = true;
		} else
			ShareCtrl.sc.sBool = false;
		ShareCtrl.sc.sRun();

		if (mPoint.get(0) != null) {
			touchX = mPoint.get(0).x;
			touchY = mPoint.get(0).y;
		}

		// Each screen moves and resizes the shared UIB buttons before testing them, because the
		// same button objects serve different places on different screens.
		switch (status2) {
		case status2_0:
			switch (pauseSel) {
			case pause_0:
				break;
			// Sound dialog: the left button turns music and effects on and reloads them, the right
			// turns them off and releases them. Either one returns to the pause menu.
			case pause_1:
				UIB.uib.tbsl.setTBData(0 + 92, 899 - 148, 200, 100);
				UIB.uib.tbsl.keyAction(mPoint);
				if (UIB.uib.tbsl.getTouchClick()) {
					PS.IS_SoundMU = true;
					PS.IS_SoundAU = true;
					MuAuPlayer.muaup.loadMAData();
					MuAuPlayer.muaup.mupStart();
					setPauseSel(pause_);
				} else {
					UIB.uib.tbsr.setTBData(w_fixed - 92, 899 - 148, 200, 100);
					UIB.uib.tbsr.keyAction(mPoint);
					if (UIB.uib.tbsr.getTouchClick()) {
						PS.IS_SoundMU = false;
						PS.IS_SoundAU = false;
						MuAuPlayer.muaup.mupStop();
						MuAuPlayer.muaup.aupStopAll();
						MuAuPlayer.muaup.disMAData();
						setPauseSel(pause_);
					}
				}
				break;
			case pause_2:
				UIB.uib.tbsr.setTBData(w_fixed - 92, 899 - 148, 200, 100);
				UIB.uib.tbsr.keyAction(mPoint);
				if (UIB.uib.tbsr.getTouchClick()) {
					setPauseSel(pause_);
				}
				break;
			// Exit dialog: the left button saves and leaves through comeGame(0), the right returns
			// to the menu.
			case pause_3:
				UIB.uib.tbsl.setTBData(0 + 92, 899 - 148, 200, 100);
				UIB.uib.tbsl.keyAction(mPoint);
				if (UIB.uib.tbsl.getTouchClick()) {
					setPauseSel(pause_);
					comeGame(0);
				} else {
					UIB.uib.tbsr.setTBData(w_fixed - 92, 899 - 148, 200, 100);
					UIB.uib.tbsr.keyAction(mPoint);
					if (UIB.uib.tbsr.getTouchClick()) {
						setPauseSel(pause_);
					}
				}
				break;
			// On the pause menu itself, a tap anywhere in the 320x420 panel is passed to keyPause,
			// which finds the row.
			default:
				UIB.uib.tb_s.setTBData(w_fixed / 2, h_fixed / 2, 320, 420);
				UIB.uib.tb_s.keyAction(mPoint);
				if (UIB.uib.tb_s.getTouchClick()) {
					keyPause();
				}
				break;
			}
			break;
		// Result screen: the left button goes on with comeGame(2), the right leaves with
		// comeGame(1).
		case status2_1:
			UIB.uib.tb_l.setTBData(0 + 92, 899 - 148, 200, 100);
			UIB.uib.tb_l.keyAction(mPoint);
			if (UIB.uib.tb_l.getTouchClick()) {
				comeGame(2);
			} else {
				UIB.uib.tb_r.setTBData(w_fixed - 92, 899 - 148, 200, 100);
				UIB.uib.tb_r.keyAction(mPoint);
				if (UIB.uib.tb_r.getTouchClick()) {
					comeGame(1);
				}
			}
			break;
		case status2_2:
			UIB.uib.tbsl.setTBData(0 + 107, 592 - 150, 210, 100);
			UIB.uib.tbsl.keyAction(mPoint);
			if (UIB.uib.tbsl.getTouchClick()) {

			} else {
				UIB.uib.tbsr.setTBData(693, 592 - 150, 210, 100);
				UIB.uib.tbsr.keyAction(mPoint);
				if (UIB.uib.tbsr.getTouchClick()) {

				}
			}
			break;
		case status2_3:
			UIB.uib.tbsr.setTBData(740 - 67, 591 - 148, 255, 100);
			UIB.uib.tbsr.keyAction(mPoint);
			if (UIB.uib.tbsr.getTouchClick()) {

			}
			break;
		case status2_4:
			UIB.uib.tb_s.setTBData(w_fixed / 2, h_fixed / 2, w_fixed, h_fixed);
			UIB.uib.tb_s.keyAction(mPoint);
			if (UIB.uib.tb_s.getTouchClick()) {
				setStatus2(status2_5);
			}
			break;
		// Two tutorial pages. A tap on page 1 starts the transition, and setStatus2(status2_5)
		// resets the page to 0.
		case status2_5:
			UIB.uib.tb_s.setTBData(w_fixed / 2, h_fixed / 2, w_fixed, h_fixed);
			UIB.uib.tb_s.keyAction(mPoint);
			if (UIB.uib.tb_s.getTouchClick()) {
				switch (teaPage) {
				case 0:
					teaPage++;
					break;
				case 1:
					setStatus2(status2_6);
					break;
				}
			}
			break;
		case status2_6:
			break;
		default:
			// Buttons are tested in order and the first hit wins, so a touch on the pause, special
			// or bomb button never also steers the lead.
			switch (status) {
			case status_0:
				UIB.uib.tb_r.setTBData(445, 899 - 846, 100, 100);
				UIB.uib.tb_r.keyAction(mPoint);
				if (UIB.uib.tb_r.getTouchClick()) {
					setStatus2(status2_0);
				} else {
					UIB.uib.tb_l.setTBData(80, 758, 160, 90);
					UIB.uib.tb_l.keyAction(mPoint);
					if (UIB.uib.tb_l.getTouchClick()) {

					} else {
						UIB.uib.tb_u.setTBData(386, 944 - 200, 70, 70);
						UIB.uib.tb_u.keyAction(mPoint);
						if (UIB.uib.tb_u.getTouchClick()) {
							lead.setLeadT();
						} else {
							UIB.uib.tb_d.setTBData(447, 950 - 200, 70, 70);
							UIB.uib.tb_d.keyAction(mPoint);
							if (UIB.uib.tb_d.getTouchClick()) {
								keyBS();
							} else {
								UIB.uib.tb_s.setTBData(w_fixed / 2, 417, w_fixed, 630);
								UIB.uib.tb_s.keyAction(mPoint);
								// While the play area reports a touch the lead follows
								// touchX,touchY. Otherwise initPoint(0,0,0) resets it.
								if (UIB.uib.tb_s.getTouchIng()) {
									lead.keyAction(touchX, touchY);
								} else {
									lead.initPoint(0, 0, 0);
								}
							}
						}
					}
				}
				break;
			}
			break;
		}
	}

	/**
	 * A bomb is used only when bomb.isBS() allows it and at least one is left. Each use starts the
	 * bomb effect and clears via agg.clearBullets().
	 */
	private void keyBS() {
		if (bomb.isBS()) {
			if (leadBS <= 0)
				leadBS = 0;
			else {
				leadBS--;
				bomb.initBomb(1);
				agg.clearBullets();
			}
		}
	}

	/**
	 * Hit test of a 1x1 rectangle at the touch against each button, using its centre minus half
	 * its size. Row 0 resumes play and rows 1 to 3 set the matching pauseSel. Example: y 390 falls
	 * in row 1 (350..410), which opens the sound dialog.
	 */
	private void keyPause() {
		for (int i = 0; i < pauseN.length; i++) {
			if (T.TM.intersectRectWithRect(touchX, touchY, 1, 1, pauseN[i][0] - pauseN[i][2] / 2, pauseN[i][1] - pauseN[i][3] / 2, pauseN[i][2], pauseN[i][3])) {
				if (i == 0)
					setStatus2(status2_);
				else
					setPauseSel(i);
				break;
			}
		}
	}

	@Override
	public void runThread() {

	}

	@Override
	public void run() {

		// Runs on every screen, so the shown score keeps counting on the result screen too.
		runScore();

		switch (status2) {
		case status2_0:
			switch (pauseSel) {
			case pause_0:
				break;
			default:
				break;
			}
			break;
		case status2_1:
			runPass();
			break;
		case status2_2:
			break;
		case status2_3:
			break;
		case status2_4:
			break;
		case status2_5:
			break;
		case status2_6:
			runTran();
			break;
		default:
			switch (status) {
			case status_0:
				runObj();
				break;
			}
			break;
		}
	}

	/**
	 * Each shown result value counts up by one per frame until it reaches its target. A target of
	 * 12 takes 12 frames.
	 */
	private void runPass() {
		for (int i = 0; i < pass.length; i++) {
			if (pass[i][3] < pass[i][2])
				pass[i][3]++;
		}
	}

	private void runObj() {
		lead.run();
		agg.run();
	}

	/**
	 * Once Eff.eff.getTran() returns true, live play starts and buyGame is called.
	 */
	private void runTran() {
		if (Eff.eff.getTran()) {
			setStatus2(status2_);
			buyGame();
		}
	}

	private void runScore() {
		if (scorec > scorecT)
			scorecT++;
		if (scorec < scorecT)
			scorecT--;
	}

	/**
	 * Changes only the real score; runScore makes the display catch up.
	 */
	public void addScore(int score) {
		scorec = scorec + score;
	}

	public void addBombOther(int[] obj) {
		bombOthers.add(new BombOther(obj));
	}

	/**
	 * All drawing goes into the off-screen canvas from Alg, cleared to black first. The finished
	 * bitmap is then drawn centred onto g in one call.
	 */
	@Override
	public void paint(Canvas g, Paint p) {
		p.setColor(Color.BLACK);
		p.setStyle(Paint.Style.FILL);
		Alg.alg.getCanvas().drawRect(0, 0, w_fixed, h_fixed, p);

		paintCache(Alg.alg.getCanvas(), p);

		T.TP.paintImage(g, p, Alg.alg.getBitmap(), w_fixed / 2, h_fixed / 2, 0);
	}

	private void paintCache(Canvas g, Paint p) {
		paintStatus(g, p);
		paintDebug(g, p);
		paintTest(g, p);
	}

	private void paintStatus(Canvas g, Paint p) {
		paintBg(g, p);
		paintStatus_0(g, p);
		paintStatus_1(g, p);
	}

	/**
	 * A copy whose centre reaches h_fixed + height/2 is fully below the screen, so it jumps to one
	 * height above the other copy. Example with height 1000 and h_fixed 900: a centre of 1400
	 * moves to the other centre minus 1000. After setScroll(false), speed drops by 1 every 30
	 * frames down to LayerData.speed[layerc].
	 */
	private void paintBg(Canvas g, Paint p) {
		for (int i = 0; i < backgroundPositions.length; i++) {
			T.TP.paintImage(g, p, Pic.imageSrcs(GameData.bg[layerc]), backgroundPositions[i][0], backgroundPositions[i][1], 0);
			backgroundPositions[i][1] = backgroundPositions[i][1] + backgroundSpeed;
		}
		for (int i = 0; i < backgroundPositions.length; i++) {
			if (backgroundPositions[i][1] >= h_fixed + backgroundHeight / 2)
				backgroundPositions[i][1] = backgroundPositions[1 - i][1] - backgroundHeight;
		}
		if (!isScroll) {
			backgroundSpeedTimer++;
			if (backgroundSpeedTimer >= 30) {
				backgroundSpeedTimer = 0;
				backgroundSpeed--;
				if (backgroundSpeed <= LayerData.speed[layerc])
					backgroundSpeed = LayerData.speed[layerc];
			}
		}
	}

	private void paintStatus_0(Canvas g, Paint p) {
		switch (status2) {
		case status2_0:
			switch (pauseSel) {
			case pause_1:
			case pause_2:
			case pause_3:
				break;
			default:
				switch (status) {
				case status_0:
					break;
				}
				break;
			}
			break;
		case status2_6:
			break;
		default:
			switch (status) {
			case status_0:
				break;
			}
			break;
		}
	}

	/**
	 * Sound and exit dialogs share Eff.eff.paintSound. setPauseSel opens them with different
	 * initSound modes.
	 */
	private void paintStatus_1(Canvas g, Paint p) {
		switch (status2) {
		case status2_0:
			switch (pauseSel) {
			case pause_0:
				break;
			case pause_1:
			case pause_3:
				Eff.eff.paintSound(g, p);
				break;
			case pause_2:
				Eff.eff.paintHelp(g, p);
				break;
			default:
				paintPause(g, p);
				break;
			}
			break;
		case status2_1:
			paintPass(g, p);
			break;
		case status2_2:
			paintErr(g, p);
			break;
		case status2_3:
			paintAll(g, p);
			break;
		case status2_4:
			paintStory(g, p);
			break;
		case status2_5:
			paintTeacher(g, p);
			break;
		case status2_6:
			paintTran(g, p);
			break;
		// Order sets the layering: play objects, then the top and bottom HUD, then bomb and boss
		// effects on top.
		default:
			switch (status) {
			case status_0:
				paintMiddle(g, p);
				paintUp(g, p);
				paintDown(g, p);
				paintEff(g, p);
				break;
			}
			break;
		}
	}

	/**
	 * The icon at 445 matches tb_r, the pause button set in keyAction. Showing scorecT makes score
	 * gains animate.
	 */
	private void paintUp(Canvas g, Paint p) {
		T.TP.paintImage(g, p, Pic.imageSrcs(67), 445, 899 - 846 - 0, 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(68), 28, 899 - 846 - 0, 0);
		T.TP.paintNumberX(g, p, Pic.imageSrcs(28), scorecT, 47, 899 - 846, 0, 3);
	}

	/**
	 * Walks backward so removing a dead entry does not skip the next one.
	 */
	private void paintMiddle(Canvas g, Paint p) {
		agg.paint(g, p);
		lead.paint(g, p);
		for (int i = bombOthers.size() - 1; i >= 0; i--) {
			if (bombOthers.get(i).isDead())
				bombOthers.remove(i);
			else
				bombOthers.get(i).paint(g, p);
		}
	}

	private void paintDown(Canvas g, Paint p) {
		T.TP.paintImage(g, p, Pic.imageSrcs(71), w_fixed / 2, h_fixed, 2);

		for (int i = 0; i < 2; i++) {
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(72), 0 + i * 40 + 99, 899 - 161, i, 2, 0);
		}

		for (int i = 0; i < 4; i++) {
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(69), 0 + i * 58 + 127, 899 - 131, 0, 3, 0);
		}
		// clip the filled bar to the remaining health
		g.save();
		// The left edge moves right as health drops, by integer division. With leadHO 100 and
		// leadHC 75 it is 100 + 226*25/100 = 156, leaving 156..326 filled.
		g.clipRect(100 + (226 * (leadHO - leadHC)) / leadHO, 757, 326, 778);
		for (int i = 0; i < 4; i++) {
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(69), 0 + i * 58 + 127, 899 - 131, 1, 3, 0);
		}
		g.restore();

		// Drawn at the same positions as tb_u and tb_d in keyAction, with the bomb count under the
		// bomb button.
		T.TP.paintImage(g, p, Pic.imageSrcs(74), 386, 744, 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(73), 447, 750, 0);
		T.TP.paintNumberX(g, p, Pic.imageSrcs(75), leadBS, 447, 775, 0, 0);
	}

	private void paintEff(Canvas g, Paint p) {
		bomb.paint(g, p);
		if (isBoss)
			T.TP.paintImage(g, p, Pic.imageSrcs(56), w_fixed / 2, h_fixed / 2 - 40, 0);
	}

	/**
	 * Frame i of image 79 is drawn at pauseN[i], so each button drawn matches the area keyPause
	 * tests.
	 */
	private void paintPause(Canvas g, Paint p) {
		T.TP.paintImage(g, p, Pic.imageSrcs(77), w_fixed / 2, h_fixed / 2, 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(78), w_fixed / 2, 899 - 683, 0);

		for (int i = 0; i < pauseN.length; i++) {
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(79), pauseN[i][0], pauseN[i][1], i, 4, 0);
		}
	}

	private void paintPass(Canvas g, Paint p) {
		T.TP.paintImage(g, p, Pic.imageSrcs(14), w_fixed / 2, h_fixed / 2, 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(80), w_fixed / 2, h_fixed / 2, 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(81), w_fixed / 2, 899 - 707, 0);

		T.TP.paintImage(g, p, Pic.imageSrcs(82), 0 + 92, 899 - 148 + 0, 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(22), w_fixed - 92, 899 - 148 + 0, 0);

		for (int i = 0; i < pass.length; i++) {
			T.TP.paintNumberX(g, p, Pic.imageSrcs(120), pass[i][3], pass[i][0], pass[i][1], -5, 3);
		}
	}

	private void paintErr(Canvas g, Paint p) {
		Eff.eff.paintErr(g, p);
	}

	private void paintAll(Canvas g, Paint p) {
		Eff.eff.paintAll(g, p);
	}

	private void paintStory(Canvas g, Paint p) {
		Eff.eff.paintStory(g, p);
	}

	/**
	 * Draws the page picked by teaPage over the shared panel.
	 */
	private void paintTeacher(Canvas g, Paint p) {
		T.TP.paintImage(g, p, Pic.imageSrcs(77), w_fixed / 2, h_fixed / 2, 0);
		switch (teaPage) {
		case 0:
			T.TP.paintImage(g, p, Pic.imageSrcs(159), 0 + 277, 899 - 432, 0);
			T.TP.paintImage(g, p, Pic.imageSrcs(160), 0 + 261 - 0, 899 - 535 + 0, 0);
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(84), 0 + 133 - 0, 899 - 554 - 0, 0, 2, 0);
			T.TP.paintImage(g, p, Pic.imageSrcs(158), 0 + 117 - 0, 899 - 453 - 0, 0);
			break;
		case 1:
			T.TP.paintImage(g, p, Pic.imageSrcs(73), w_fixed / 2, 899 - 550 + 0, 0);
			T.TP.paintImage(g, p, Pic.imageSrcs(158), 0 + 216 - 0, 899 - 475 - 0, 0);
			T.TP.paintImage(g, p, Pic.imageSrcs(161), w_fixed / 2, 899 - 424 + 0, 0);
			break;
		}
	}

	private void paintTran(Canvas g, Paint p) {
		Eff.eff.paintTran(g, p);
	}

	/**
	 * Mirrors keyAction: each screen outlines exactly the buttons it tests there.
	 */
	private void paintDebug(Canvas g, Paint p) {
		switch (status2) {
		case status2_0:
			switch (pauseSel) {
			case pause_0:
				break;
			case pause_1:
			case pause_3:
				UIB.uib.tbsl.paintDebug(g, p);
				UIB.uib.tbsr.paintDebug(g, p);
				break;
			case pause_2:
				UIB.uib.tbsr.paintDebug(g, p);
				break;
			default:
				UIB.uib.tb_s.paintDebug(g, p);
				break;
			}
			break;
		case status2_1:
			UIB.uib.tb_l.paintDebug(g, p);
			UIB.uib.tb_r.paintDebug(g, p);
			break;
		case status2_2:
			UIB.uib.tbsl.paintDebug(g, p);
			UIB.uib.tbsr.paintDebug(g, p);
			break;
		case status2_3:
			UIB.uib.tbsr.paintDebug(g, p);
			break;
		case status2_4:
			UIB.uib.tb_s.paintDebug(g, p);
			break;
		case status2_5:
			UIB.uib.tb_s.paintDebug(g, p);
			break;
		case status2_6:
			break;
		default:
			switch (status) {
			case status_0:
				UIB.uib.tb_r.paintDebug(g, p);
				UIB.uib.tb_l.paintDebug(g, p);
				UIB.uib.tb_d.paintDebug(g, p);
				UIB.uib.tb_u.paintDebug(g, p);
				UIB.uib.tb_s.paintDebug(g, p);
				break;
			}
			break;
		}
	}

	private void paintTest(Canvas g, Paint p) {

	}

	/**
	 * Images must load before initDataB, because initBg reads the background image height.
	 */
	public void loadingData() {
		initDataA();
		loadingImage();
		initDataB();

		UIB.uib.refUIB();
	}

	public void disingData() {
		Pic.disImage(imageAsPNG, imageAsJPG);
	}

	/**
	 * Clearing first keeps repeated loads from adding duplicate ids. Each GameData.agg id also
	 * loads the next two ids, so every entry needs three consecutive images. A boss id of 0 means
	 * that layer loads no boss sprite.
	 */
	private void loadingImage() {
		imageAsPNG.clear();
		imageAsJPG.clear();

		for (int intTemp : imageNumsPNG)
			imageAsPNG.add(new Integer(intTemp));
		for (int intTemp : imageNumsJPG)
			imageAsJPG.add(new Integer(intTemp));

		imageAsJPG.add(new Integer(GameData.bg[layerc]));

		for (int i = 0; i < GameData.sound.length; i++)
			imageAsPNG.add(new Integer(GameData.sound[i]));

		for (int i = 0; i < GameData.laser.length; i++)
			imageAsPNG.add(new Integer(GameData.laser[i]));

		for (int j = 0; j < 3; j++) {
			for (int i = 0; i < GameData.agg.length; i++) {
				imageAsPNG.add(new Integer(GameData.agg[i] + j));
			}
		}

		if (GameData.bossSpr[layerc] != 0)
			imageAsPNG.add(new Integer(GameData.bossSpr[layerc]));

		for (int intTemp : GameData.moon)
			imageAsPNG.add(new Integer(intTemp));

		for (int intTemp : GameData.moonShady)
			imageAsPNG.add(new Integer(intTemp));

		for (int intTemp : GameData.aggShady)
			imageAsPNG.add(new Integer(intTemp));

		for (int intTemp : GameData.aggWhite)
			imageAsPNG.add(new Integer(intTemp));

		for (int intTemp : GameData.prop)
			imageAsPNG.add(new Integer(intTemp));

		for (int intTemp : GameData.leadBul1)
			imageAsPNG.add(new Integer(intTemp));
		for (int intTemp : GameData.leadBul2)
			imageAsPNG.add(new Integer(intTemp));
		for (int intTemp : GameData.leadBul3)
			imageAsPNG.add(new Integer(intTemp));

		for (int intTemp : GameData.aggBul)
			imageAsPNG.add(new Integer(intTemp));

		for (int intTemp : GameData.bombOther)
			imageAsPNG.add(new Integer(intTemp));

		Pic.loadImage(imageAsPNG, imageAsJPG);
	}

	/**
	 * Acts only during live play. Other screens are left as they are.
	 */
	public void pauseGame() {
		if (status2 == status2_)
			setStatus2(status2_0);
	}

	public void setLayer(int layerc) {
		this.layerc = layerc;
	}

	public int getLayerc() {
		return layerc;
	}

	private void setStatus(int status) {
		this.status = status;
		switch (status) {
		case status_0:
			break;
		case status_1:
			break;
		}
	}

	/**
	 * Entering the error, all, story, tutorial or transition screen sets up its Eff state or page
	 * first. Live play, pause and result need no setup here.
	 */
	private void setStatus2(int status2) {
		this.status2 = status2;
		switch (status2) {
		case status2_2:
			Eff.eff.initErr();
			break;
		case status2_3:
			Eff.eff.initAll();
			break;
		case status2_4:
			Eff.eff.initStory();
			break;
		case status2_5:
			initTea();
			break;
		case status2_6:
			Eff.eff.initTran();
			break;
		}
	}

	public void setPause(int pause) {
		this.pause = pause;
		switch (pause) {
		case pause_0:
			break;
		case pause_1:
			break;
		}
	}

	public void setPauseSel(int pauseSel) {
		this.pauseSel = pauseSel;
		switch (pauseSel) {
		case pause_1:
			Eff.eff.initSound(0);
			break;
		case pause_2:
			Eff.eff.initHelp(0);
			break;
		case pause_3:
			Eff.eff.initSound(2);
			break;
		}
	}

	/**
	 * The layer unlocks only when the level was passed and layerc equals the stored layer. Passing
	 * layer 2 with 2 stored saves 3, while replaying an older layer saves no change. Choice 0 or 1
	 * goes to the menu canvas with that value; choice 2 shows the game canvas again, one layer on
	 * if passed.
	 */
	private void comeGame(int i) {
		if (isPass && layerc == DB.db.getLayer())
			saveDB(true);
		else
			saveDB(false);

		clear();

		switch (i) {
		case 0:
		case 1:
			BFFAActivity.bffa.showGameMenuCanvasT(i);
			break;
		case 2:
			if (isPass)
				BFFAActivity.bffa.gameCanvas.setLayer(layerc + 1);
			BFFAActivity.bffa.showGameCanvas();
			break;
		}
	}

	/**
	 * Leaves bomb null, so this canvas cannot run or paint until loadingData builds a new Bomb.
	 */
	private void clear() {
		lead.clear();
		bomb = null;
		agg.clear();
		bombOthers.clear();
	}

	/**
	 * Type 0 is the stored score, 1 the current health, 2 and 3 entries of the lead arrays. Any
	 * other type gives 0.
	 */
	public int getDB(int type, int index) {
		int score = 0;
		switch (type) {
		case 0:
			score = DB.db.getScore();
			break;
		case 1:
			score = leadHC;
			break;
		case 2:
			score = DB.db.getLead()[index];
			break;
		case 3:
			score = DB.db.getLeadT()[index];
			break;
		}

		return score;
	}

	/**
	 * Adds a change, negative for damage, then clamps it: 20 health hit by -30 gives 0.
	 */
	public void setLeadHC(int hp) {
		leadHC = leadHC + hp;
		if (leadHC <= 0)
			leadHC = 0;
		if (leadHC >= leadHO)
			leadHC = leadHO;
	}

	/**
	 * Score and rank are saved every time. The layer advances only when bool is true.
	 */
	private void saveDB(boolean bool) {
		if (bool)
			DB.db.setLayer(layerc + 1);
		DB.db.setScore(scorec);
		saveRank();
		DB.db.saveDB();
	}

	/**
	 * Adds the current score as a ninth entry, sorts all nine highest first by swapping, and keeps
	 * the first eight, so the lowest drops out. Equal scores are all kept.
	 */
	private void saveRank() {
		int[] bt = new int[rank.length + 1];

		for (int i = 0; i < rank.length; i++)
			bt[i] = rank[i];
		bt[bt.length - 1] = scorec;

		for (int i = 0; i < bt.length - 1; i++) {
			for (int j = i + 1; j < bt.length; j++) {
				if (bt[i] < bt[j]) {
					int t = bt[i];
					bt[i] = bt[j];
					bt[j] = t;
				}
			}
		}

		for (int i = 0; i < rank.length; i++)
			rank[i] = bt[i];

		DB.db.setRank(rank);
	}

	public void buyGame() {

	}

	/**
	 * On the last layer isPass is forced false, so the stored layer never moves past it. Health
	 * and bombs fill rows 2 and 3, and the total counts bombs tenfold: 30 + 12 + 80 + 2*10 = 142,
	 * added to scorec.
	 */
	public void setPass(boolean isPass) {
		this.isPass = isPass;
		if (!isPass)
			MuAuPlayer.muaup.aupStart(MUAU.AU_1);
		if (layerc == layero - 1)
			this.isPass = false;
		pass[2][2] = leadHC;
		pass[3][2] = leadBS;
		pass[4][2] = pass[0][2] + pass[1][2] + pass[2][2] + pass[3][2] * 10;
		scorec = scorec + pass[4][2];
		setStatus2(status2_1);
	}

	public void setBoss(boolean boss) {
		this.isBoss = boss;
	}

	/**
	 * Counts one more event into the target of row i. Only rows 0 and 1 keep these counts, since
	 * setPass(boolean) overwrites rows 2 to 4.
	 */
	public void setPass(int i) {
		pass[i][2]++;
	}

	/**
	 * Adds one bomb, capped at the same lLife value that set the starting count.
	 */
	public void setLeadBS() {
		leadBS++;
		if (leadBS >= LayerData.lLife[1][0][leadF[3]])
			leadBS = LayerData.lLife[1][0][leadF[3]];
	}

	/**
	 * Passing false makes paintBg start slowing the background.
	 */
	public void setScroll(boolean scroll) {
		this.isScroll = scroll;
	}

	public int getLeadF(int i) {
		return leadF[i];
	}

	public int getLeadTF(int i) {
		return leadTF[i];
	}

	public int getBgSpe() {
		return backgroundSpeed;
	}
}
