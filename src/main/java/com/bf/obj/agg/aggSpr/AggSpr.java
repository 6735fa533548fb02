/*
 * Drives one enemy through its life, one step per frame. The constructor reads the enemy's type
 * data from LayerData tables by obj[0], places it off screen by obj[0] and obj[1], and resets the
 * hurt, death and boss counters. Each paint call runs run() first and then draws, so movement,
 * firing, hit flash, freeze and death all advance once per paint call. Movement is a state machine
 * per obj[0], kept in moveSta, that edits aggPos and aggSpe. Hits come in through runColl, which
 * lowers aggHp and switches aggSta, and isDead turns true once the enemy leaves the screen or
 * finishes dying.
 */
package com.bf.obj.agg.aggSpr;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.jalnotia.bftool.T;
import com.jalnotia.bftool.i.ICanvas;
import com.jalnotia.bftool.pic.Pic;
import com.bf.aabd_gtzx_yd.BFFAActivity;
import com.bf.sound.MUAU;
import com.bf.sound.MuAuPlayer;
import com.bf.tool.Alg;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;

public class AggSpr {

	/**
	 * Screen size from ICanvas, used for placement, edge bounces and the bounds test.
	 */
	private int aggW;
	private int aggH;
	/**
	 * Size of the type's image. Entry and exit tests allow half of it, so the centre may sit up to
	 * half an image past an edge.
	 */
	private int picW;
	private int picH;

	private int[] obj = new int[4];// 0型号1列数2特殊属性（路线）3样式

	private int[] aggPre = new int[6];// 0血量1得分2冰冻时间3显示类型4碰撞伤害5类型

	/**
	 * Apart from initAgg, only setStatus changes this, and setStatus plays the death sound when
	 * the value becomes 2.
	 */
	private int aggSta;// -1不显示0正常1冰冻2死亡
	/**
	 * Only type 6 uses this: a point list from T.TM.getLine toward its pos1 target, stepped
	 * through with pathCur.
	 */
	private int[][] path;
	private int pathCur;

	private int[] aggPos = new int[4];// 0横坐标1纵坐标2宽3高
	private int aggHp;

	private int[] aggSpe = new int[3];// 横向速度纵向速度

	/**
	 * Type 6 targets, indexed by obj[1] from 0 to 5.
	 */
	private int[][] pos1 = new int[][] { { 438, 266 }, { 365, 266 },
			{ 289, 266 }, { 49, 266 }, { 124, 266 }, { 203, 266 } };
	/**
	 * Type 8 start heights, indexed by obj[1] from 0 to 3.
	 */
	private int[] pos2 = new int[] { -150, -300, -50, -200 };
	/**
	 * Type 9 start points, indexed by obj[1] from 0 to 3.
	 */
	private int[][] pos3 = new int[][] { { 74, -165 }, { 150, -50 },
			{ 304, -50 }, { 406, -165 } };
	/**
	 * Frame counter shared by the hold phases of types 6, 10, 16 and 17. Each hold sets it back to
	 * 0 when it ends.
	 */
	private int pauseTime;

	/**
	 * Movement phase. Its meaning differs for each obj[0], and runAggBul also reads it to decide
	 * when a type may fire.
	 */
	private int moveSta;

	/**
	 * 0 means no flash, 1 means fading in, 2 means fading out.
	 */
	private int hurtSta;
	/**
	 * Counts the frames spent in state 1. runIce compares it with aggPre[2].
	 */
	private int hurtTime;
	/**
	 * Alpha of the white overlay. It moves in steps of 51, so 5 frames up to 255 and 5 back down.
	 */
	private int hurtTran;

	/**
	 * Point list from Alg.alg.getRound, used by types 18, 19 and 21. radC indexes it.
	 */
	private int[][] rad;
	/**
	 * Radius for type 21. It grows from 1 to 150 and the list is rebuilt each frame.
	 */
	private int radO;
	private int radC;

	/**
	 * Animation counter from 0 to 5. paintAgg draws frame aggSpr / 3, so each of two frames shows
	 * for 3 calls.
	 */
	private int aggSpr;

	/**
	 * Frame drawn by paintDead: deadC / 2 while deadC runs from 0 to 17.
	 */
	private int deadO;
	private int deadC;
	/**
	 * deadNO is the number of offsets in LayerData.aggDead for the type, and deadNC is the offset
	 * now drawn.
	 */
	private int deadNO;
	private int deadNC;
	private int[] dead = new int[2];
	/**
	 * Prop index from 0 to 3 for runDead to drop, or -1 for none.
	 */
	private int deadType;
	private boolean isDead;

	/**
	 * Boss phase from 0 to 2, chosen from health in runBul.
	 */
	private int bossSta;
	/**
	 * Sub-pattern flag that toggles between 0 and 1. runBul resets it to 0 whenever the phase
	 * changes.
	 */
	private int bossStaTime;
	/**
	 * bossT1 to bossT3 are separate frame timers. Phase changes leave them unreset, so a new phase
	 * may fire earlier than its full interval.
	 */
	private int bossT1;
	private int bossT2;
	private int bossT3;
	/**
	 * Rotating bullet index used by the spray patterns of bosses 2 to 4.
	 */
	private int bossIndex;

	/**
	 * Firing counters. They are never set explicitly, so they start at 0. addSta is 0 until the
	 * first shot and 1 after it, which makes the first interval shorter than the later ones.
	 */
	private int addTime2;
	private int addTime1;
	private int addSta;
	private int addNum;

	/**
	 * The array passed in is kept as obj itself, so later changes by the caller show here.
	 * initData must run before initAgg and initDead, because both read aggPre[5] and the picture
	 * size.
	 */
	public AggSpr(int[] data) {
		obj = data;
		initData();
		initAgg();
		initHurt(0);
		initDead();
		initBoss();
	}

	private void initData() {// 初始化数据
		aggW = ICanvas.w_fixed;
		aggH = ICanvas.h_fixed;
		// The type index is looked up first because every other table read here is indexed by it.
		aggPre[5] = LayerData.aggForm[1][obj[0]];
		for (int i = 0; i < 5; i++) {
			// Rows 0 to 4 of aggData fill aggPre[0..4]. Rows 5 and 6 hold the hit box and are read
			// in initAgg.
			aggPre[i] = LayerData.aggData[i][aggPre[5]];
		}
		picW = Pic.imageSrcs(GameData.aggSpr[aggPre[5]]).getWidth();
		picH = Pic.imageSrcs(GameData.aggSpr[aggPre[5]]).getHeight();
	}

	private void initAgg() {// 初始化飞机
		aggPos[2] = LayerData.aggData[5][aggPre[5]];
		aggPos[3] = LayerData.aggData[6][aggPre[5]];
		aggSta = -1;
		moveSta = 0;
		aggSpr = 0;
		aggHp = aggPre[0];
		radC = 0;
		radO = 1;
		// Every case starts the enemy outside the screen with aggSta -1, so runIn switches it on
		// once it comes into view.
		switch (obj[0]) {
		case 0:
		case 1:
			// Type 0 starts at x 80 and type 1 at aggW - 80. Each obj[1] lifts the start 100 px
			// higher, so a column enters one by one; obj[1] = 2 starts at -picH/2 - 200.
			aggPos[0] = (obj[0] == 0 ? 80 : aggW - 80);
			aggPos[1] = -picH / 2 - obj[1] * 100;
			aggSpe[1] = 10;
			aggSpe[0] = aggSpe[2] = 0;
			break;
		case 2:
		case 3:
			switch (obj[0]) {
			case 2:
				// obj[1] of 0, 1 and 2 gives picW/2, about aggW/2, and aggW - picW/2. The product
				// is formed before the division by 2.
				aggPos[0] = picW / 2 + obj[1] * (aggW - picW) / 2;
				aggPos[1] = -picH / 2;
				aggSpe[1] = 10;
				aggSpe[0] = aggSpe[2] = 0;
				break;
			case 3:
				// Columns sit 110 px apart starting from 80, each with an offset from
				// T.getRandom(10).
				aggPos[0] = T.getRandom(10) + 80 + obj[1] * 110;
				aggPos[1] = -picH / 2 - T.getRandom(50) + 20;
				aggSpe[1] = 10;
				aggSpe[0] = aggSpe[2] = 0;
				break;
			}
			break;
		case 4:
		case 5:
		case 6:
			switch (obj[0]) {
			case 4:
			case 5:
				aggPos[0] = (obj[0] == 4 ? 50 : aggW - 50);
				aggPos[1] = -picH / 2 - obj[1] * 70;
				aggSpe[1] = 15;
				aggSpe[0] = aggSpe[2] = 0;
				break;
			case 6:
				// obj[1] 0 to 2 start left of the screen and 3 to 5 right of it, at height 610 +
				// 50 * (obj[1] % 3). Speeds are 6, 4, 2 and -6, -4, -2, so obj[1] 5 gets 4 - 6 =
				// -2.
				aggPos[0] = obj[1] < 3 ? -picW / 2 : aggW + picW / 2;
				aggPos[1] = obj[1] < 3 ? 610 + obj[1] % 3 * 50 : 610 + obj[1]
						% 3 * 50;
				aggSpe[0] = obj[1] < 3 ? 6 - obj[1] * 2 : obj[1] % 3 * 2 - 6;
				aggSpe[1] = aggSpe[2] = 0;
				pauseTime = 0;
				break;
			}
			break;
		case 7:
		case 8:
			switch (obj[0]) {
			case 7:
				aggPos[0] = obj[1] == 0 ? picW / 2 : aggW - picW / 2;
				aggPos[1] = -picH / 2;
				aggSpe[1] = 10;
				aggSpe[0] = aggSpe[2] = 0;
				break;
			case 8:
				// obj[1] 0 and 1 use the left lane at 120; 2 and 3 use the right lane.
				aggPos[0] = obj[1] / 2 == 0 ? 120 : aggW - 120;
				aggPos[1] = pos2[obj[1]];
				aggSpe[1] = 15;
				aggSpe[0] = aggSpe[2] = 0;
				break;
			}
			break;
		case 9:
			aggPos[0] = pos3[obj[1]][0];
			aggPos[1] = pos3[obj[1]][1];
			aggSpe[1] = 7;
			aggSpe[0] = aggSpe[2] = 0;
			break;
		case 10:
			// obj[1] 0 and 1 start left and 2 and 3 start right. Even values start at height 194
			// and move sideways; odd values start at 556 and also climb 6 per frame.
			aggPos[0] = obj[1] / 2 == 0 ? -picW / 2 : aggW + picW / 2;
			aggPos[1] = obj[1] % 2 == 0 ? 194 : 556;
			switch (obj[1]) {
			case 0:
				aggSpe[0] = 4;
				aggSpe[1] = 0;
				break;
			case 1:
				aggSpe[0] = 3;
				aggSpe[1] = -6;
				break;
			case 2:
				aggSpe[0] = -4;
				aggSpe[1] = 0;
				break;
			case 3:
				aggSpe[0] = -3;
				aggSpe[1] = -6;
				break;
			}
			break;
		case 11:
			// An even obj[1] starts at -picW/2 moving +5, an odd one at aggW + picW/2 moving -5.
			// obj[1] 0 and 1 start near y 200, and 2 and 3 near 600 (between 550 and 650).
			aggPos[0] = picW / 2 * (obj[1] % 2 * 2 - 1) + obj[1] % 2 * aggW;
			aggPos[1] = T
					.getRandom(obj[1] / 2 * 400 + 200 - 50, obj[1] / 2 * 400
							+ 200 + 50);
			aggSpe[0] = -(obj[1] % 2 * 2 - 1) * 5;
			aggSpe[1] = 0;
			break;
		case 12:
		case 13:
		case 14:
			// Columns sit 60 px apart, from x 60 for obj[1] = 0.
			aggPos[0] = obj[1] * 60 + 60;
			aggPos[1] = -picH / 2 - T.getRandom(100);
			aggSpe[0] = 0;
			aggSpe[1] = 15;
			break;
		case 15:
			aggPos[0] = obj[1] == 0 ? 150 : aggW - 150;
			aggPos[1] = -picH / 2;
			aggSpe[0] = obj[1] == 0 ? 4 : -4;
			aggSpe[1] = 3;
			// moveSta is set to match the starting direction, so runMove waits for the right edge
			// when moving right (obj[1] = 0) and for the left edge otherwise.
			moveSta = obj[1] == 0 ? 0 : 1;
			break;
		case 16:
			aggPos[0] = 420;
			aggPos[1] = -picH / 2 - obj[1] * 150;
			aggSpe[0] = 0;
			aggSpe[1] = 10;
			break;
		case 17:
			aggPos[0] = aggW - 420;
			aggPos[1] = -picH / 2 - obj[1] * 150;
			aggSpe[0] = 0;
			aggSpe[1] = 10;
			break;
		case 18:
		case 19:
			aggPos[0] = aggW / 2;
			aggPos[1] = -picH / 2;
			aggSpe[0] = 0;
			aggSpe[1] = 3;
			// The circle is centred at (aggW/2, 0) with radius aggW/2. runMove indexes rad from
			// 225 to 315, so the list must hold at least 316 points.
			rad = Alg.alg.getRound(aggW / 2, 0, aggW / 2);
			radC = rad.length * 3 / 4;
			break;
		case 20:
			aggPos[0] = aggW / 2;
			aggPos[1] = -picH / 2;
			aggSpe[0] = 0;
			aggSpe[1] = 4;
			break;
		case 21:
			aggPos[0] = aggW / 2;
			aggPos[1] = -picH / 2;
			aggSpe[0] = 0;
			aggSpe[1] = 6;
			// The radius starts at 1 and runMove rebuilds this list as radO grows.
			rad = Alg.alg.getRound(aggW / 2, aggH / 2, radO);
			break;
		}
	}

	private void initHurt(int sta) {// 初始化受伤特效
		hurtSta = sta;
		hurtTran = 0;
		hurtTime = 0;
	}

	private void initDead() {// 初始化飞机死亡
		deadO = 0;
		deadC = 0;
		deadNC = 0;
		// Later, runDead steps deadNC through every offset of the type and paintDead reads them.
		deadNO = LayerData.aggDead[aggPre[5]].length;
		dead[0] = dead[1] = 0;
		isDead = false;
		// The argument to T.getRandom shrinks by 50 for each level from getLayerc. Ordinary types
		// map a roll of up to 30 to prop 0, 31 to 33 to 1, 34 to 36 to 2, and 37 to 40 to 3. A
		// roll of 35, for example, gives deadType 2.
		int type = T.getRandom(450 - getLayerc() * 50);
		if (aggPre[5] < 7) {
			if (type <= 30) {
				deadType = 0;
			} else if (type <= 33) {
				deadType = 1;
			} else if (type <= 36) {
				deadType = 2;
			} else if (type <= 40) {
				deadType = 3;
			} else {
				deadType = -1;
			}
		} else {
			// Types 7 and above never drop a prop.
			deadType = -1;
		}
	}

	/**
	 * Also public, so the owner can restart a boss's pattern timers.
	 */
	public void initBoss() {// 初始化
		bossSta = 0;
		bossStaTime = 0;
		bossT3 = 0;
		bossT2 = 0;
		bossT1 = 0;
		bossIndex = 0;
	}

	public boolean runColl(int[] data, int atk) {// 运行碰撞
		boolean isC = false;
		// Only state 0 can be hit. Off-screen, frozen and dying enemies ignore hits, so a hit that
		// freezes blocks further hits until runIce thaws the enemy.
		if (isAggSta(0)) {
			// Both boxes are kept as centre and size and are passed here as top-left corner plus
			// size. For example, data {100, 100, 20, 20} becomes corner 90, 90.
			if (T.TM.intersectRectWithRect(
					data[0] - data[2] / 2, data[1] - data[3] / 2, data[2],
					data[3], aggPos[0] - aggPos[2] / 2, aggPos[1] - aggPos[3]
							/ 2, aggPos[2], aggPos[3])) {
				hurt(atk);
				isC = true;
			}
		}
		return isC;
	}

	private void hurt(int num) {// 受伤
		// Health is clamped at 0. A lethal hit sets state 2, calls setPass(0) and adds score
		// aggPre[1]; any other hit sets state 1 and starts the white flash.
		aggHp -= num;
		if (aggHp <= 0) {
			aggHp = 0;
			setStatus(2);
			BFFAActivity.bffa.gameCanvas.setPass(0);
			BFFAActivity.bffa.gameCanvas.addScore(aggPre[1]);
		} else {
			setStatus(1);
			initHurt(1);
		}
	}

	private void run() {// 运行
		// Cases 0 and 1 fall through into -1 on purpose. On-screen enemies check bounds, fire and
		// flash, then every state except 2 moves, enters, animates and tests the lead. State -1
		// skips runBound, so starting above the screen does not end the enemy, and frozen enemies
		// keep moving and firing.
		switch (aggSta) {
		case 0:
		case 1:
			runBound();
			runBul();
			runHurt();
		case -1:
			runMove();
			runIn();
			runSpr();
			runLead();
			break;
		}
		// A dying enemy does nothing but runDead, so it stops moving and firing.
		switch (aggSta) {
		case 1:
			runIce();
			break;
		case 2:
			runDead();
			break;
		}

	}

	private void runMove() {// 运行移动
		switch (obj[0]) {
		case 0:
		case 1:
			aggPos[0] += aggSpe[0];
			aggPos[1] += aggSpe[1];
			// Types 0 and 1 fall until their centre reaches picH/2, then zigzag down at 6: phase 1
			// moves right until x reaches aggW, phase 2 moves left until x reaches 0. Type 0
			// starts rightward and type 1 leftward.
			switch (moveSta) {
			case 0:
				if (aggPos[1] >= picH / 2) {
					moveSta = obj[0] == 0 ? 1 : 2;
					aggSpe[0] = obj[0] == 0 ? 9 : -9;
					aggSpe[1] = 6;
				}
				break;
			case 1:
				if (aggPos[0] >= aggW) {
					moveSta = 2;
					aggSpe[0] = -aggSpe[0];
				}
				break;
			case 2:
				if (aggPos[0] <= 0) {
					moveSta = 1;
					aggSpe[0] = -aggSpe[0];
				}
				break;
			}
			break;
		case 2:
		case 3:
			aggPos[0] += aggSpe[0];
			aggPos[1] += aggSpe[1];
			if (obj[0] == 2) {
				switch (moveSta) {
				case 0:
					if (aggPos[1] >= picH / 2) {
						// The middle column (obj[1] = 1) only slows to 7 and stays in phase 0. The
						// side columns drift inward at 3 until they are 130 px from their own
						// edge, then fall straight at 8. Type 3 keeps its entry speed.
						if (obj[1] != 1) {
							moveSta = 1;
							aggSpe[0] = obj[1] == 0 ? 3 : -3;
							aggSpe[1] = 7;
						} else {
							aggSpe[1] = 7;
						}
					}
					break;
				case 1:
					if (obj[1] == 0) {
						if (aggPos[0] >= 130) {
							aggSpe[0] = 0;
							aggSpe[1] = 8;
							moveSta = 2;
						}
					} else {
						if (aggPos[0] <= aggW - 130) {
							aggSpe[0] = 0;
							aggSpe[1] = 8;
							moveSta = 2;
						}
					}
					break;
				}
			}
			break;
		case 4:
		case 5:
		case 6:
			aggPos[0] += aggSpe[0];
			aggPos[1] += aggSpe[1];
			switch (obj[0]) {
			case 4:
			case 5:
				switch (moveSta) {
				case 0:
					// Types 4 and 5 dive to y 650, clamp there, and climb back out diagonally, 6
					// px sideways and 10 px up per frame, until runBound ends them at the top.
					if (aggPos[1] >= 650) {
						aggPos[1] = 650;
						moveSta = 1;
						aggSpe[0] = obj[0] == 4 ? 6 : -6;
						aggSpe[1] = -10;
					}
					break;
				}
				break;
			case 6:
				switch (moveSta) {
				case 0:
					// obj[1] of 0, 1 and 2 stop at x 160, 100 and 40. The right side mirrors this
					// from aggW - 160. The speed is zeroed so that later phases move only through
					// path or an explicit speed.
					if (obj[1] <= 2) {
						if (aggPos[0] >= 160 - obj[1] * 60) {
							moveSta = 1;
							aggSpe[0] = aggSpe[1] = 0;
						}
					} else {
						if (aggPos[0] <= aggW - 160 + obj[1] % 3 * 60) {
							moveSta = 1;
							aggSpe[0] = aggSpe[1] = 0;
						}
					}
					break;
				case 1:
					pauseTime++;
					if (pauseTime >= 10) {
						pauseTime = 0;
						moveSta = 2;
						// After a 10-frame hold, a line is built from the current spot to the pos1
						// target. It is built only here, so phase 2 always has a path.
						path = T.TM.getLine(aggPos[0], aggPos[1],
								pos1[obj[1]][0], pos1[obj[1]][1]);
						pathCur = 0;
					}
					break;
				case 2:
					// Jumps 10 points per frame and clamps to the last point. The aggPos set above
					// is then overwritten, because aggSpe is 0 here.
					pathCur += 10;
					if (pathCur >= path.length - 1) {
						pathCur = path.length - 1;
						moveSta = 3;
					}
					aggPos[0] = path[pathCur][0];
					aggPos[1] = path[pathCur][1];
					break;
				case 3:
					pauseTime++;
					if (pauseTime >= 50) {
						pauseTime = 0;
						moveSta = 4;
						aggSpe[1] = -10;
					}
					break;
				}
				break;
			}
			break;
		case 7:
		case 8:
			aggPos[0] += aggSpe[0];
			aggPos[1] += aggSpe[1];
			if (obj[0] == 7) {
				switch (moveSta) {
				case 0:
					// Type 7 falls to y 270, then bounces between x 0 and aggW while falling 6,
					// clamped at each wall. Type 8 keeps its straight entry speed.
					if (aggPos[1] >= 270) {
						moveSta = obj[1] == 0 ? 1 : 2;
						aggSpe[0] = obj[1] == 0 ? 4 : -4;
						aggSpe[1] = 6;
					}
					break;
				case 1:
					if (aggPos[0] >= aggW) {
						aggPos[0] = aggW;
						moveSta = 2;
						aggSpe[0] = -aggSpe[0];
					}
					break;
				case 2:
					if (aggPos[0] <= 0) {
						aggPos[0] = 0;
						moveSta = 1;
						aggSpe[0] = -aggSpe[0];
					}
					break;
				}
			}
			break;
		case 9:
			aggPos[0] += aggSpe[0];
			aggPos[1] += aggSpe[1];
			switch (moveSta) {
			case 0:
				// At y 200, obj[1] 0 to 3 fan out sideways at 15, 4, -4 and -15 while falling at
				// 15.
				if (aggPos[1] >= 200) {
					moveSta = 1;
					switch (obj[1]) {
					case 0:
						aggSpe[0] = 15;
						break;
					case 1:
						aggSpe[0] = 4;
						break;
					case 2:
						aggSpe[0] = -4;
						break;
					case 3:
						aggSpe[0] = -15;
						break;
					}
					aggSpe[1] = 15;
				}
				break;
			}
			break;
		case 10:
			aggPos[0] += aggSpe[0];
			aggPos[1] += aggSpe[1];
			switch (moveSta) {
			case 0:
				// Phase 0 ends once the enemy is 30 px inside its side (horizontal starts) or
				// above half the screen (climbing starts). Then it holds 30 frames and dives at
				// 15.
				switch (obj[1]) {
				case 0:
					if (aggPos[0] >= 30) {
						moveSta = 1;
					}
					break;
				case 1:
				case 3:
					if (aggPos[1] <= aggH / 2) {
						moveSta = 1;
					}
					break;
				case 2:
					if (aggPos[0] <= aggW - 30) {
						moveSta = 1;
					}
					break;
				}
				break;
			case 1:
				pauseTime++;
				if (pauseTime >= 30) {
					pauseTime = 0;
					aggSpe[0] = 0;
					aggSpe[1] = 15;
					moveSta = 2;
				}
				break;
			}
			break;
		case 11:
			aggPos[0] += aggSpe[0];
			aggPos[1] += aggSpe[1];
			// At the quarter line, the vertical speed is copied from the horizontal speed. obj[1]
			// 0 and 1 turn downward: for obj[1] = 1, aggSpe[1] = -(-5) = 5. obj[1] 2 and 3 turn
			// upward at -5.
			switch (obj[1]) {
			case 0:
				if (moveSta == 0) {
					if (aggPos[0] >= aggW / 4) {
						aggSpe[1] = aggSpe[0];
						moveSta++;
					}
				}
				break;
			case 1:
				if (moveSta == 0) {
					if (aggPos[0] <= aggW * 3 / 4) {
						aggSpe[1] = -aggSpe[0];
						moveSta++;
					}
				}
				break;
			case 2:
				if (moveSta == 0) {
					if (aggPos[0] >= aggW / 4) {
						aggSpe[1] = -aggSpe[0];
						moveSta++;
					}
				}
				break;
			case 3:
				if (moveSta == 0) {
					if (aggPos[0] <= aggW * 3 / 4) {
						aggSpe[1] = aggSpe[0];
						moveSta++;
					}
				}
				break;
			}
			break;
		case 12:
		case 13:
		case 14:
			aggPos[0] += aggSpe[0];
			aggPos[1] += aggSpe[1];
			break;
		case 15:
			aggPos[0] += aggSpe[0];
			aggPos[1] += aggSpe[1];
			// Type 15 falls at 3 and bounces between x 0 and aggW, clamped at each wall.
			switch (moveSta) {
			case 0:
				if (aggPos[0] >= aggW) {
					aggPos[0] = aggW;
					aggSpe[0] = -aggSpe[0];
					moveSta = 1;
				}
				break;
			case 1:
				if (aggPos[0] <= 0) {
					aggPos[0] = 0;
					aggSpe[0] = -aggSpe[0];
					moveSta = 0;
				}
				break;
			}
			break;
		case 16:
			aggPos[0] += aggSpe[0];
			aggPos[1] += aggSpe[1];
			// Type 16 falls to y 200, holds 80 frames, slides left at 10 until x reaches 55, holds
			// 60 frames, then drops at 10. Type 17 follows the same plan, stopping at y 300 and
			// sliding right until x reaches 420.
			switch (moveSta) {
			case 0:
				if (aggPos[1] >= 200) {
					moveSta = 1;
					aggSpe[0] = aggSpe[1] = 0;
				}
				break;
			case 1:
				pauseTime++;
				if (pauseTime >= 80) {
					pauseTime = 0;
					aggSpe[0] = -10;
					aggSpe[1] = 0;
					moveSta = 2;
				}
				break;
			case 2:
				if (aggPos[0] <= 55) {
					moveSta = 3;
					aggSpe[0] = aggSpe[1] = 0;
				}
				break;
			case 3:
				pauseTime++;
				if (pauseTime >= 60) {
					pauseTime = 0;
					aggSpe[0] = 0;
					aggSpe[1] = 10;
					moveSta = 4;
				}
				break;
			}
			break;
		case 17:
			aggPos[0] += aggSpe[0];
			aggPos[1] += aggSpe[1];
			switch (moveSta) {
			case 0:
				if (aggPos[1] >= 300) {
					moveSta = 1;
					aggSpe[0] = aggSpe[1] = 0;
				}
				break;
			case 1:
				pauseTime++;
				if (pauseTime >= 80) {
					pauseTime = 0;
					aggSpe[0] = 10;
					aggSpe[1] = 0;
					moveSta = 2;
				}
				break;
			case 2:
				if (aggPos[0] >= 420) {
					moveSta = 3;
					aggSpe[0] = aggSpe[1] = 0;
				}
				break;
			case 3:
				pauseTime++;
				if (pauseTime >= 60) {
					pauseTime = 0;
					aggSpe[0] = 0;
					aggSpe[1] = 10;
					moveSta = 4;
				}
				break;
			}
			break;
		case 18:
		case 19:
			switch (moveSta) {
			case 0:
				aggPos[0] += aggSpe[0];
				aggPos[1] += aggSpe[1];
				// The drop ends at aggW / 2, a width-based value, before the first circle step.
				// The first sweep direction is 1 plus T.getRandom(2).
				if (aggPos[1] >= aggW / 2) {
					aggPos[1] = aggW / 2;
					moveSta = 1 + T.getRandom(2);
				}
				break;
			case 1:
				// Phases 1 and 2 sweep radC back and forth between 225 and 315, placing the enemy
				// on a point of rad each frame.
				radC++;
				if (radC >= 315) {
					radC = 315;
					moveSta = 2;
				}
				aggPos[0] = rad[radC][0];
				aggPos[1] = rad[radC][1];
				break;
			case 2:
				radC--;
				if (radC <= 225) {
					radC = 225;
					moveSta = 1;
				}
				aggPos[0] = rad[radC][0];
				aggPos[1] = rad[radC][1];
				break;
			}
			break;
		case 20:
			aggPos[0] += aggSpe[0];
			aggPos[1] += aggSpe[1];
			// Type 20 first settles at y picH/2. It then loops through phases 1 to 8: down to mid
			// height, right to the edge, up to the top, back to centre, down again, left to the
			// edge, up, and back to centre, after which phase 1 repeats. Every corner is clamped
			// so no overshoot builds up.
			switch (moveSta) {
			case 0:
				if (aggPos[1] >= picH / 2) {
					aggPos[1] = picH / 2;
					moveSta++;
				}
				break;
			case 1:
				if (aggPos[1] >= aggH / 2) {
					aggPos[1] = aggH / 2;
					aggSpe[0] = 4;
					aggSpe[1] = 0;
					moveSta++;
				}
				break;
			case 2:
				if (aggPos[0] >= aggW - picW / 2) {
					aggPos[0] = aggW - picW / 2;
					aggSpe[0] = 0;
					aggSpe[1] = -4;
					moveSta++;
				}
				break;
			case 3:
				if (aggPos[1] <= picH / 2) {
					aggPos[1] = picH / 2;
					aggSpe[0] = -4;
					aggSpe[1] = 0;
					moveSta++;
				}
				break;
			case 4:
				if (aggPos[0] <= aggW / 2) {
					aggPos[0] = aggW / 2;
					aggSpe[0] = 0;
					aggSpe[1] = 4;
					moveSta++;
				}
				break;
			case 5:
				if (aggPos[1] >= aggH / 2) {
					aggPos[1] = aggH / 2;
					aggSpe[0] = -4;
					aggSpe[1] = 0;
					moveSta++;
				}
				break;
			case 6:
				if (aggPos[0] <= picW / 2) {
					aggPos[0] = picW / 2;
					aggSpe[0] = 0;
					aggSpe[1] = -4;
					moveSta++;
				}
				break;
			case 7:
				if (aggPos[1] <= picH / 2) {
					aggPos[1] = picH / 2;
					aggSpe[0] = 4;
					aggSpe[1] = 0;
					moveSta++;
				}
				break;
			case 8:
				if (aggPos[0] >= aggW / 2) {
					aggPos[0] = aggW / 2;
					aggSpe[0] = 0;
					aggSpe[1] = 4;
					moveSta = 1;
				}
				break;
			}
			break;
		case 21:
			// Type 21 drops to the screen centre, then orbits it. Phase 1 widens the radius by 1
			// each frame up to 150, and phase 2 keeps it there. radC advances 3 points per frame
			// and wraps to 0 before it reaches the last index.
			switch (moveSta) {
			case 0:
				aggPos[0] += aggSpe[0];
				aggPos[1] += aggSpe[1];
				if (aggPos[1] >= aggH / 2) {
					aggPos[1] = aggH / 2;
					moveSta++;
				}
				break;
			case 1:
			case 2:
				if (moveSta == 1) {
					radO++;
					if (radO >= 150) {
						radO = 150;
						moveSta++;
					}
					rad = Alg.alg.getRound(aggW / 2, aggH / 2, radO);
				}
				radC += 3;
				if (radC >= rad.length - 1) {
					radC = 0;
				}
				aggPos[0] = rad[radC][0];
				aggPos[1] = rad[radC][1];
				break;
			}
			break;
		}

	}

	/**
	 * An enemy starts in state -1 off screen and turns to state 0 the first frame its centre lies
	 * within half an image of the screen; a frozen enemy is left to runIce, which thaws it after
	 * its freeze frames.
	 */
	private void runIn() {// 进入
		if (isAggSta(-1) && aggPos[0] > -picW / 2 && aggPos[0] < aggW + picW / 2
				&& aggPos[1] > -picH / 2 && aggPos[1] < aggH + picH / 2) {
			setStatus(0);
		}
	}

	private void runBound() {// 运行边界
		// The enemy is finished once its centre is half an image past any edge. Enemies that leave
		// upward, such as types 4, 5, 6 and 10, end through the top check.
		if (aggPos[0] >= aggW + picW / 2) {
			isDead = true;
		}
		if (aggPos[0] <= -picW / 2) {
			isDead = true;
		}
		if (aggPos[1] >= aggH + picH / 2) {
			isDead = true;
		}
		if (aggPos[1] <= -picH / 2) {
			isDead = true;
		}
	}

	private void runDead() {// 运行死亡
		// Ordinary types finish in one step: an explosion is added at their position and the
		// rolled prop is dropped, if any.
		if (aggPre[5] < 7) {
			isDead = true;
			BFFAActivity.bffa.gameCanvas.addBombOther(new int[] { aggPos[0],
					aggPos[1], 3 });
			if (deadType != -1) {
				BFFAActivity.bffa.gameCanvas.lead.addProp(aggPos[0], aggPos[1],
						deadType);
			}
		} else {
			// Bosses step through every aggDead offset, 18 frames each, so the death lasts deadNO
			// * 18 frames. deadO runs from 0 to 8 within each offset, and vibrator(100L) is called
			// on every one of these frames.
			deadC++;
			if (deadC >= 18) {
				deadC = 0;
				deadNC++;
				if (deadNC >= deadNO) {
					deadNC = deadNO - 1;
					isDead = true;
				}
			} else {
				deadO = deadC / 2;
			}
			BFFAActivity.bffa.vibrator(100L);
		}
	}

	private void runSpr() {// 运行动画
		// Only display type 2 animates. For any other aggPre[3], aggSpr stays at 0.
		if (aggPre[3] == 2) {
			aggSpr++;
			if (aggSpr >= 6) {
				aggSpr = 0;
			}
		}
	}

	private void runLead() {// 运行主角碰撞
		// The lead is tested every frame in states -1, 0 and 1 with damage aggPre[4]. Type 9 is
		// skipped.
		if (aggPre[5] != 9) {
			BFFAActivity.bffa.gameCanvas.lead.runColl(new int[] { aggPos[0],
					aggPos[1], aggPos[2], aggPos[3] }, aggPre[4]);
		}
	}

	private void runBul() {// 运行子弹
		// The same check gates ordinary and boss fire, and boss phase is only updated while it
		// passes.
		if (BFFAActivity.bffa.gameCanvas.bomb.isBS()) {
			if (aggPre[5] <= 6) {
				runAggBul();
			} else {
				// Boss health decides the attack phase: at least two thirds is phase 0, at least
				// one third is phase 1, below that phase 2. Nothing fires while the bomb check
				// fails. A new phase starts with its first pattern.
				int lastSta = bossSta;
				// With aggPre[0] = 300, health of 200 or more is phase 0, 100 to 199 is phase 1,
				// and below 100 is phase 2. Both thresholds use integer division.
				if (aggHp >= aggPre[0] * 2 / 3) {
					bossSta = 0;
				} else if (aggHp >= aggPre[0] / 3) {
					bossSta = 1;
				} else {
					bossSta = 2;
				}
				if (bossSta != lastSta) {
					bossStaTime = 0;
				}
				switch (aggPre[5]) {
				case 7:
					runBoss1Bul();
					break;
				case 8:
					runBoss2Bul();
					break;
				case 9:
					runBoss3Bul();
					break;
				case 10:
					runBoss4Bul();
					break;
				}
			}
		}
	}

	private void runAggBul() {// 运行飞机子弹
		// Ordinary enemies fire only while their centre is at least 80 px above the bottom. Types
		// with no case here (3, 10, 12 to 14, and anything else) never fire.
		if (aggPos[1] <= aggH - 80) {
			switch (obj[0]) {
			case 0:
			case 1:
				if (moveSta > 0) {
					// While addSta is 0 the interval is 10 frames; after the first shot it becomes
					// 50 for types 0 and 1, 40 for type 2 and 22 for type 8.
					addTime(addSta * 40 + 10);
				}
				break;
			case 2:
				addTime(addSta * 30 + 10);
				break;
			case 4:
			case 5:
				if (moveSta > 0) {
					addTime(25);
				}
				break;
			case 6:
				if (moveSta == 3) {
					addTime(10);
				}
				break;
			case 7:
				if (moveSta > 0) {
					// Bursts of 5 shots, 5 frames apart. The first burst starts after a 2-frame
					// wait and later bursts after 52 frames. Types 9 and 11 below work the same
					// way with 3 shots.
					addTime2++;
					if (addTime2 >= addSta * 50 + 2) {
						addTime1++;
						if (addTime1 >= 5) {
							addTime1 = 0;
							addAggBul();
							addNum++;
							if (addNum >= 5) {
								addTime2 = 0;
								addNum = 0;
								addSta = 1;
							}
						}
					}
				}
				break;
			case 8:
				addTime(addSta * 20 + 2);
				break;
			case 9:
			case 11:
				if (moveSta > 0) {
					addTime2++;
					if (addTime2 >= addSta * 50 + 2) {
						addTime1++;
						if (addTime1 >= 5) {
							addTime1 = 0;
							addAggBul();
							addNum++;
							if (addNum >= 3) {
								addTime2 = 0;
								addNum = 0;
								addSta = 1;
							}
						}
					}
				}
				break;
			case 15:
				// Waits 40 frames, then fires 6 shots 2 frames apart, and repeats. addSta is not
				// used here.
				addTime2++;
				if (addTime2 >= 40) {
					addTime1++;
					if (addTime1 >= 2) {
						addTime1 = 0;
						addAggBul();
						addNum++;
						if (addNum >= 6) {
							addTime2 = 0;
							addNum = 0;
						}
					}
				}
				break;
			case 16:
			case 17:
				// Types 16 and 17 fire every 15 frames, but only during their two holds.
				if (moveSta == 1 || moveSta == 3) {
					addTime(15);
				}
				break;
			}
		}
	}

	private void addTime(int time) {// 增加子弹（2）
		// addTime1 is shared with the burst logic above. This is only sound because each type uses
		// one of the two paths.
		addTime1++;
		if (addTime1 >= time) {
			addTime1 = 0;
			addAggBul();
			addSta = 1;
		}
	}

	private void addAggBul() {// 增加飞机子弹
		// Fires one bullet for each entry of LayerData.aggPos for the type, passing position, type
		// and entry index.
		for (int i = 0; i < LayerData.aggPos[obj[0]].length; i++) {
			BFFAActivity.bffa.gameCanvas.agg.addAggBul(new int[] { aggPos[0],
					aggPos[1], obj[0], i });
		}
	}

	private void runBoss1Bul() {// 运行boss1子弹
		switch (bossSta) {
		case 0:
			// In phase 0, every 40 frames the sub-pattern is toggled before firing, so the first
			// volley uses pattern 1 and later volleys alternate.
			bossT1++;
			if (bossT1 >= 40) {
				bossT1 = 0;
				bossStaTime = 1 - bossStaTime;
				addBoss1Bul();
			}
			break;
		case 1:
			bossT1++;
			// In phase 1, the interval is 20 frames with pattern 0 and 40 with pattern 1, and
			// bossT3 switches the pattern every 150 frames.
			if (bossT1 >= 20 + bossStaTime * 20) {
				bossT1 = 0;
				addBoss1Bul();
			}
			bossT3++;
			if (bossT3 >= 150) {
				bossT3 = 0;
				bossStaTime = 1 - bossStaTime;
			}
			break;
		case 2:
			// Phase 2 pins the pattern to 0 and fires every 40 frames.
			bossStaTime = 0;
			bossT1++;
			if (bossT1 >= 40) {
				bossT1 = 0;
				addBoss1Bul();
			}
			break;
		}
	}

	private void addBoss1Bul() {// 添加boss1子弹
		// One bullet per entry of boss1[bossSta][bossStaTime]. The table needs rows for patterns 0
		// and 1 in every phase.
		for (int i = 0; i < LayerData.boss1[bossSta][bossStaTime].length; i++) {
			BFFAActivity.bffa.gameCanvas.agg.addBoss1Bul(new int[] {
					aggPos[0], aggPos[1], bossSta, bossStaTime, i });
		}
	}

	private void runBoss2Bul() {// 运行boss2子弹
		switch (bossSta) {
		case 0:
			bossT1++;
			if (bossT1 >= 3) {
				bossT1 = 0;
				BFFAActivity.bffa.gameCanvas.agg.addBoss2Bul(new int[] {
						aggPos[0], aggPos[1], bossSta, 0, bossIndex });
				// The second bullet mirrors the index: with 8 entries, index 3 pairs with 5, and
				// index 0 pairs with itself, so two bullets share that slot.
				BFFAActivity.bffa.gameCanvas.agg.addBoss2Bul(new int[] {
						aggPos[0], aggPos[1], bossSta, 0,
						(LayerData.boss2[bossSta][0].length - bossIndex)
								% LayerData.boss2[bossSta][0].length });
				bossIndex++;
				if (bossIndex >= LayerData.boss2[bossSta][0].length) {
					bossIndex = 0;
				}
			}
			break;
		case 1:
			bossT1++;
			if (bossT1 >= 30) {
				bossT1 = 0;
				// Phases 1 and 2 fire a full ring of their set every 30 frames.
				for (int i = 0; i < LayerData.boss2[bossSta][0].length; i++) {
					BFFAActivity.bffa.gameCanvas.agg.addBoss2Bul(new int[] {
							aggPos[0], aggPos[1], bossSta, 0, i });
				}
			}
			break;
		case 2:
			bossT1++;
			if (bossT1 >= 30) {
				bossT1 = 0;
				for (int i = 0; i < LayerData.boss2[bossSta][0].length; i++) {
					BFFAActivity.bffa.gameCanvas.agg.addBoss2Bul(new int[] {
							aggPos[0], aggPos[1], bossSta, 0, i });
				}
			}
			break;
		}
	}

	private void runBoss3Bul() {// 运行boss3子弹
		switch (bossSta) {
		case 0:
			bossT1++;
			// Phase 0 runs two rings on separate timers: set 0 every 15 frames and set 1 every 30.
			if (bossT1 >= 15) {
				bossT1 = 0;
				for (int i = 0; i < LayerData.boss3[bossSta][0].length; i++) {
					BFFAActivity.bffa.gameCanvas.agg.addBoss3Bul(new int[] {
							aggPos[0], aggPos[1], bossSta, 0, i });
				}
			}
			bossT2++;
			if (bossT2 >= 30) {
				bossT2 = 0;
				for (int i = 0; i < LayerData.boss3[bossSta][1].length; i++) {
					BFFAActivity.bffa.gameCanvas.agg.addBoss3Bul(new int[] {
							aggPos[0], aggPos[1], bossSta, 1, i });
				}
			}
			break;
		case 1:
			bossT2++;
			if (bossT2 >= 3) {
				bossT2 = 0;
				// Every 3 frames, fires index bossIndex from sets 1 and 2. Set 2 must be at least
				// as long as set 1, since both use the same index.
				BFFAActivity.bffa.gameCanvas.agg.addBoss3Bul(new int[] {
						aggPos[0], aggPos[1], bossSta, 1, bossIndex });
				BFFAActivity.bffa.gameCanvas.agg.addBoss3Bul(new int[] {
						aggPos[0], aggPos[1], bossSta, 2, bossIndex });
				// The index sweeps back and forth without repeating an end. With 5 entries it runs
				// 0, 1, 2, 3, 4, 3, 2, 1, 0, 1 and so on.
				switch (bossStaTime) {
				case 0:
					bossIndex++;
					if (bossIndex >= LayerData.boss3[bossSta][1].length) {
						bossIndex = LayerData.boss3[bossSta][1].length - 2;
						bossStaTime = 1;
					}
					break;
				case 1:
					bossIndex--;
					if (bossIndex < 0) {
						bossIndex = 1;
						bossStaTime = 0;
					}
					break;
				}
			}
			break;
		case 2:
			bossT1++;
			if (bossT1 >= 30) {
				bossT1 = 0;
				for (int i = 0; i < LayerData.boss3[bossSta][0].length; i++) {
					BFFAActivity.bffa.gameCanvas.agg.addBoss3Bul(new int[] {
							aggPos[0], aggPos[1], bossSta, 0, i });
				}
			}
			break;
		}
	}

	private void runBoss4Bul() {// 运行boss4子弹
		switch (bossSta) {
		case 0:
			// Phase 0 switches every 200 frames between a mirrored spray of set 0 every 3 frames
			// and a ring of set 1 every 10 frames.
			switch (bossStaTime) {
			case 0:
				bossT1++;
				if (bossT1 >= 3) {
					bossT1 = 0;
					BFFAActivity.bffa.gameCanvas.agg.addBoss4Bul(new int[] {
							aggPos[0], aggPos[1], bossSta, 0, bossIndex });
					BFFAActivity.bffa.gameCanvas.agg.addBoss4Bul(new int[] {
							aggPos[0],
							aggPos[1],
							bossSta,
							0,
							(LayerData.boss4[bossSta][0].length - bossIndex)
									% LayerData.boss4[bossSta][0].length });
					bossIndex++;
					if (bossIndex >= LayerData.boss4[bossSta][0].length) {
						bossIndex = 0;
					}
				}
				break;
			case 1:
				bossT2++;
				if (bossT2 >= 10) {
					bossT2 = 0;
					for (int i = 0; i < LayerData.boss4[bossSta][1].length; i++) {
						BFFAActivity.bffa.gameCanvas.agg.addBoss4Bul(new int[] {
								aggPos[0], aggPos[1], bossSta, 1, i });
					}
				}
				break;
			}
			bossT3++;
			if (bossT3 >= 200) {
				bossT3 = 0;
				bossStaTime = 1 - bossStaTime;
			}
			break;
		case 1:
			bossT1++;
			if (bossT1 >= 10) {
				bossT1 = 0;
				// Phase 1 fires a ring every 10 frames, alternating between sets 0 and 1.
				for (int i = 0; i < LayerData.boss4[bossSta][bossStaTime].length; i++) {
					BFFAActivity.bffa.gameCanvas.agg.addBoss4Bul(new int[] {
							aggPos[0], aggPos[1], bossSta, bossStaTime, i });
				}
				bossStaTime = 1 - bossStaTime;
			}
			break;
		case 2:
			bossT1++;
			if (bossT1 >= 10) {
				bossT1 = 0;
				// Phase 2 fires a ring of set 0 every 10 frames.
				for (int i = 0; i < LayerData.boss4[bossSta][0].length; i++) {
					BFFAActivity.bffa.gameCanvas.agg.addBoss4Bul(new int[] {
							aggPos[0], aggPos[1], bossSta, 0, i });
				}
			}
			break;
		}
	}

	private void runHurt() {// 运行受伤特效
		switch (hurtSta) {
		case 1:
			// A hit flash rises by 51 for 5 frames to 255, then falls back to 0 over 5 frames.
			hurtTran += 51;
			if (hurtTran >= 255) {
				hurtTran = 255;
				hurtSta = 2;
			}
			break;
		case 2:
			hurtTran -= 51;
			if (hurtTran <= 0) {
				hurtTran = 0;
				hurtSta = 0;
			}
			break;
		}
	}

	private void runIce() {// 运行冰冻
		hurtTime++;
		// The enemy thaws after aggPre[2] frames in state 1. A value of 0 or 1 thaws it on the
		// first frame.
		if (hurtTime >= aggPre[2]) {
			hurtTime = 0;
			setStatus(0);
		}
	}

	public void paint(Canvas g, Paint p) {// 主绘制（2）
		// State advances before drawing, so a change made this frame already shows in the picture.
		run();
		paintStatus(g, p);
		paintTest(g, p);// 测试
	}

	/**
	 * Public so the owner can draw the enemy without moving it.
	 */
	public void paintStatus(Canvas g, Paint p) {// 主绘制（2）
		paintAgg(g, p);
		paintDead(g, p);
		paintBoss(g, p);
	}

	private void paintAgg(Canvas g, Paint p) {// 绘制飞机（3）
		if (isShow()) {
			// The image is the type's entry plus the style obj[3]. Frame aggSpr / 3 alternates
			// between 0 and 1.
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(GameData.aggSpr[aggPre[5]] + obj[3]), aggPos[0], aggPos[1],
					aggSpr / 3, aggPre[3], 0);
			if (!isAggSta(2)) {
				// The white overlay uses the shared Paint, so alpha is set back to 255 so that
				// later draws are not faded.
				p.setAlpha(hurtTran);
				T.TP.paintImage(g, p, Pic.imageSrcs(GameData.aggWhite[aggPre[5]]), aggPos[0], aggPos[1], 0);
				p.setAlpha(255);
			}
		}
	}

	private void paintDead(Canvas g, Paint p) {// 绘制死亡（3）
		if (isAggSta(2)) {
			// Drawn at the current aggDead offset from the boss centre, with frame deadO.
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(87), aggPos[0]
					+ LayerData.aggDead[aggPre[5]][deadNC][0], aggPos[1]
					+ LayerData.aggDead[aggPre[5]][deadNC][1], deadO, 9, 0);
		}
	}

	private void paintBoss(Canvas g, Paint p) {// 绘制boss（3）
		// The health bar is drawn as four empty segments, then the four full segments clipped from
		// the left.
		if (aggPre[5] >= 7) {
			for (int i = 0; i < 4; i++) {
				T.TP.paintImageX_FV(g, p, Pic.imageSrcs(69), i * 58 + 143, 33, 0,
						3, 0);
			}
			g.save();
			// The left edge of the clip moves right as health falls. With max 300 and health 150,
			// it is 150 * 226 / 300 + 115 = 228. At 0 health it is 341, past the right edge of
			// 340, so nothing full is drawn.
			g.clipRect(
					(aggPre[0] - aggHp) * 226 / aggPre[0] + 115,
					23, 340,
					44);
			for (int i = 0; i < 4; i++) {
				T.TP.paintImageX_FV(g, p, Pic.imageSrcs(69), i * 58 + 143, 33, 2,
						3, 0);
			}
			g.restore();
			// Its frame comes from getLayerc() / 2.
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(70), 378, 53, getLayerc() / 2,
					4, 0);
		}
	}

	public void paintTest(Canvas g, Paint p) {// 绘制测试（3）

	}

	public void setStatus(int type) {// 设置状态
		aggSta = type;
		switch (aggSta) {
		case 2:
			// The death sound depends on the type: AU_11 for ordinary enemies and AU_12 for types
			// 7 and above.
			if (aggPre[5] < 7) {
				MuAuPlayer.muaup.aupStart(MUAU.AU_11);
			} else {
				MuAuPlayer.muaup.aupStart(MUAU.AU_12);
			}
			break;
		}
	}

	public int getAgg(int type) {// 得到aggPos
		// type is an index into aggPos: 0 for x, 1 for y, 2 for width, 3 for height.
		return aggPos[type];
	}

	public int getObj(int type) {// 得到obj
		return obj[type];
	}

	public int getAggPre(int type) {// 得到aggPre
		return aggPre[type];
	}

	public int getLayerc() {// 得到关卡
		return BFFAActivity.bffa.gameCanvas.getLayerc();
	}

	public boolean isShow() {// 是否显示
		// Bosses stay drawn while they die, since paintDead draws over them. Ordinary enemies
		// vanish in state 2.
		return aggPre[5] >= 7 || !isAggSta(2);
	}

	public boolean isCatch() {// 是否可以被锁定（3）
		// Only states 0 and 1 qualify, and only with the centre inside the screen, edges included.
		return (isAggSta(0) || isAggSta(1)) && aggPos[0] >= 0
				&& aggPos[0] <= aggW && aggPos[1] >= 0 && aggPos[1] <= aggH;
	}

	public boolean isAggSta(int type) {// 是否飞机状态（3）
		return aggSta == type;
	}

	public boolean isDead() {// 是否死亡
		return isDead;
	}

}
