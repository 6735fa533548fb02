/*
 * Plays a screen-wide air strike as a state machine held in status. The states are: 0 idle, 1
 * planes fly up into place, 2 a short wait, 3 planes fly off while six paired explosions run up
 * the screen, and 4 wait for the explosions to end. initBomb resets every position and sets the
 * starting state, and paint does nothing while the state is 0. Each explosion applies runColl_2
 * once across nearly the full width, and a white overlay pulses during the strike. isBS returns
 * true when the sequence is idle.
 */
package com.bf.obj.lead.leadPre;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.jalnotia.bftool.T;
import com.jalnotia.bftool.i.ICanvas;
import com.jalnotia.bftool.pic.Pic;
import com.bf.aabd_gtzx_yd.BFFAActivity;
import com.bf.sound.MUAU;
import com.bf.sound.MuAuPlayer;

public class Bomb {
	private int bombW, bombH;																					// 软件屏幕宽度、高度
	private int picH;																							// 图片高度
	private int status;																							// 状态
	private int tran, tranSta;																					// 白屏透明度 白屏状态
	private int[][] plan = new int[3][4]; 																		// X Y 停留Y 离开Y
	private int[] speed = new int[3]; 																			// 速度0 速度1 改变速度1				
	private int moveTime;																						// 时间
	private int[][] bomb = new int[6][4];
	
	public Bomb() {
		initData();																								// 数据
		initBomb(0);																						
	}

	private void initData() {
		bombW = ICanvas.w_fixed;						
		bombH = ICanvas.h_fixed;		
		picH = Pic.imageSrcs(162).getHeight();
	}

	public void initBomb(int sta) {
		status = sta;
		for (int i = 0; i < plan.length; i += 1) {				
			// The three planes sit at X 76, 241 and 406. The middle one starts 160 higher and also
			// holds 160 higher (Y 411 against 571), so all three travel the same distance.
			plan[i][0] = i * 165 + 76;
			plan[i][1] = bombH + picH / 2 + 160 - i % 2 * 160;
			plan[i][2] = 571 - i % 2 * 160;
			plan[i][3] = -picH / 2;
		}
		speed[0] = speed[1] = speed[2] = 5;
		moveTime = 0;
		for (int i = 0; i < bomb.length; i += 1) {
			bomb[i][0] = 120;
			// Explosion rows run up the screen at Y 700, 585, 460, 325, 180 and 25. Column 2 is
			// the animation frame, and column 3 is the state: 0 waiting, 1 playing, 2 done.
			bomb[i][1] = 700 - (110 + i * 5) * i;
			bomb[i][2] = bomb[i][3] = 0;
		}
		tran = tranSta = 0;
	}

	private void run() {		
		runTran();
		runMove();
		runBomb();
	}

	private void runTran() {
		// The flash only runs from state 2 until the last explosion passes frame 4. Alpha climbs
		// from 0 to 240, then swings between 240 and 20 in steps of 40. Afterwards tran keeps its
		// last value until initBomb.
		if (status >= 2 && bomb[bomb.length - 1][2] <= 4) {
			switch (tranSta) {
			case 0:
				tran += 40;
				if (tran >= 240) {
					tran = 240;
					tranSta = 1 - tranSta;
				}
				break;
			case 1:		
				tran -= 40;
				if (tran <= 20) {
					tran = 20;
					tranSta = 1 - tranSta;
				}
				break;
			}
		}
	}
	
	private void runMove() {				
		switch (status) {
		case 1:																									// 移动
		case 3:	
			// speed[0] grows by 5 every frame and is not reset between states 1 and 3. The first
			// step moves the planes 10 pixels, and they start leaving at the speed they arrived
			// with.
			speed[0] += speed[2];
			for (int i = 0; i < plan.length; i += 1) {
				plan[i][1] -= speed[0];
				// (status + 1) / 2 + 1 picks column 2, the hold Y, in state 1 and column 3, the
				// leave Y, in state 3. Only the last plane's arrival advances the state.
				if (plan[i][1] <= plan[i][(status + 1) / 2 + 1]) {
					plan[i][1] = plan[i][(status + 1) / 2 + 1];
					if (i == plan.length - 1) {
						status = status == 1 ? 2 : 4;
					}
				}
			}
			break;
		case 2:																									// 等待
			moveTime += 1;
			// After ten frames of waiting, the first explosion is started and the planes begin to
			// leave.
			if (moveTime >= 10) {
				moveTime = 0;				
				bomb[0][3] = 1;
				status = 3;
			}
			break;
		case 4:																									// 动画
			if (getBomb()) {
				status = 0;
			}
			break;
		}
	}
	
	private boolean getBomb() {
		for (int i = 0; i < bomb.length; i += 1) {
			if (bomb[i][3] != 2) return false;
		}
		return true;		
	}
	
	private void runBomb() {
		for (int i = 0; i < bomb.length; i += 1) {
			if (bomb[i][3] == 1) {
				bomb[i][2] += 1;
				// Each explosion starts the next one when it reaches frame 3. Because the loop
				// reaches the next index in the same pass, that explosion already shows frame 1.
				if (bomb[i][2] >= 3 && i < bomb.length - 1 && bomb[i + 1][3] == 0) {
					bomb[i + 1][3] = 1;
				}
				if (bomb[i][2] == 3) {
					MuAuPlayer.muaup.aupStart(MUAU.AU_2);
				}
				// Damage is applied once per explosion, at frame 4. It uses a box with X bombW /
				// 2, width bombW - 20 and height 260 at the explosion's row, with value 150.
				if (bomb[i][2] == 4) {																		// 爆炸碰撞
					BFFAActivity.bffa.gameCanvas.agg.runColl_2(
							new int[] { bombW / 2, bomb[i][1], bombW - 20, 260 },
							150
					);
				}
				// Frame 8 is the last of nine. Holding it and setting the state to 2 lets getBomb
				// count the explosion as done and stops paintBomb from drawing it.
				if (bomb[i][2] >= 9) {
					bomb[i][2] = 8;
					bomb[i][3] = 2;
				}
			}
		}
	}

	public void paint(Canvas g, Paint p) {					
		if (!isStatus(0)) {																					// 状态
			run();	
			paintStatus(g, p);																				// 状态				
		}
	}
	
	public void paintStatus(Canvas g, Paint p) {
		paintPlan(g, p);
		paintBomb(g, p);
		paintWhite(g, p);
	}
	
	private void paintPlan(Canvas g, Paint p) {
		for (int i = 0; i < plan.length; i += 1) {
			T.TP.paintImage(g, p, Pic.imageSrcs(162),															// 飞机					
					plan[i][0],
					plan[i][1],
					0
			);	
		}
	}
	
	private void paintBomb(Canvas g, Paint p) {
		for (int i = 0; i < bomb.length; i ++) {
			if (bomb[i][3] == 1) {
				T.TP.paintImageX_FV(g, p, Pic.imageSrcs(163),												// 爆炸
						bomb[i][0],
						bomb[i][1],
						bomb[i][2],
						9,																					// 总帧
						0
				);
				// Each explosion is drawn twice, mirrored about the screen's vertical centre, at X
				// 120 and bombW - 120.
				T.TP.paintImageX_FV(g, p, Pic.imageSrcs(163),												// 爆炸
						bombW - bomb[i][0],
						bomb[i][1],
						bomb[i][2],
						9,																					// 总帧
						0
				);
			}
		}
	}
		
	private void paintWhite(Canvas g, Paint p) {
		p.setColor(Color.rgb(255, 255, 255));
		p.setStyle(Paint.Style.FILL);
		// p comes from the caller, so its alpha is set back to 255 after the overlay is drawn.
		p.setAlpha(tran);
		g.drawRect(0, 0, bombW, bombH, p);
		p.setAlpha(255);
	}
	
	private boolean isStatus(int sta) {
		return status == sta;
	}
	
	public boolean isBS() {
		return isStatus(0);
	}
}
