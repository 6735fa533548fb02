/*
 * Drives a homing bullet through three states held in status. In the first state it flies straight
 * along its starting angle while speeding up by one each frame. After it has covered 120 units, it
 * picks a random target from the game's collection and switches to homing, turning at most 10
 * degrees a frame toward that target. If the target can no longer be found, the bullet flies
 * straight on. Each paint call advances the animation frame, moves, tests for hits and checks the
 * screen bounds, then draws the sprite rotated to its heading.
 */
package com.bf.obj.lead.leadBul;

import android.graphics.Canvas;
import android.graphics.Matrix;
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

public class LeadB3 {
	private int bulW, bulH;																						// 软件屏幕宽度、高度
	private int picW, picH;																						// 缓存图片宽高
	private int[] obj = new int[5]; 																			// 枪事物
	private int[] bul = new int[4];																				// 子弹 0X 1Y 2W 3H
	/**
	 * bulPre[1] is the heading in degrees. It is kept in 0..359 after every homing turn and is
	 * used both by Alg.pointMove and by the draw rotation.
	 */
	private int[] bulPre = new int[2];																			// 0文件号	1角度
	private int[] bulM = new int[2];																			// 子弹 0X 1Y
	private int[] bulT = new int[2];																			// 子弹 0X 1Y
	/**
	 * This is the sum of the speeds used while in state 0. After three frames it is 1 + 2 + 3 = 6.
	 */
	private int bulTS;																							// 速度次数
	private int status;																							// 状态
	private int spe;																							// 速度
	/**
	 * This is the target picked by getID. State 1 turns it back into a collection index every
	 * frame through getAggIndex.
	 */
	private int ID;																								// ID
	private int sprO, sprC;																						// 帧 0出 1画  
	private boolean isDead;																						// 死亡
	private Matrix mat = new Matrix();																			// 矩阵
	private int angle;
	
	/**
	 * initBul must run before initData, because initData reads bulPre[0] to fetch the image size.
	 */
	public LeadB3(int[] obj) {
		this.obj = obj;																							// 事物
		initBul();																								// 子弹
		initData();																								// 数据
	}
	
	private void initBul() {
		bulM[0] = bul[0] = obj[0] + LayerData.leadBullet3[obj[3]][obj[4]][0];									// 0
		bulM[1] = bul[1] = obj[1] + LayerData.leadBullet3[obj[3]][obj[4]][1];									// 1
		bul[2] = LayerData.leadBulletWH3[LayerData.leadBullet3[obj[3]][obj[4]][2]][0];							// 2
		bul[3] = LayerData.leadBulletWH3[LayerData.leadBullet3[obj[3]][obj[4]][2]][1];							// 3
		
		bulPre[0] = LayerData.leadBullet3[obj[3]][obj[4]][2];													// 0
		bulPre[1] = LayerData.leadBullet3[obj[3]][obj[4]][3];													// 1
	}
	
	private void initData() {
		bulW = ICanvas.w_fixed;																					// 软件屏幕宽度
		bulH = ICanvas.h_fixed;																					// 软件屏幕高度
		
		picW = Pic.imageSrcs(GameData.leadBul3[bulPre[0]]).getWidth();											// 宽度
		picH = Pic.imageSrcs(GameData.leadBul3[bulPre[0]]).getHeight();											// 高度
		isDead = false;																							// 死亡
		status = 0;																								// 出现
		spe = 1;																								// 速度
	}

	private void run() {
		runSpr();																								// 帧
		runMove();																								// 移动
		runColl();																								// 碰撞
		runDead();																								// 死亡
	}
	
	private void runSpr() {
		sprC += 1;
		// sprC counts 0..8, so sprO = sprC / 3 shows frames 0, 1 and 2 for three calls each.
		sprC = sprC >= 9 ? 0 : sprC;
		sprO = sprC / 3;
	}
	
	private void runMove() {
		switch (status) {
		case 0:																									// 出现
		case 2:																									// 直线
			// The distance is added before the move, using the speed for this frame.
			bulTS += spe;																						// 速度m
			bulT = Alg.alg.pointMove(bul[0], bul[1], bulPre[1], spe);											// 移动
			bul[0] = bulT[0];																					// X
			bul[1] = bulT[1];																					// Y
			switch (status) {
			case 0:																								// 出现
				// spe starts at 1 and rises by one per frame, so bulTS reaches 120 = 1 + 2 + ... +
				// 15 on the fifteenth frame. If getID finds no target, it is tried again every
				// later frame while the bullet keeps flying straight.
				if (bulTS >= 120) {																				// 120
					ID = getID();																				// id
					if (ID != -1) {																				// -1
						status = 1;																				// 飞行
					}
				}
				// Acceleration stops at 20 and spe is never lowered, so states 1 and 2 keep
				// whatever speed state 0 ended with. That speed is 16 when a target is found on
				// the fifteenth frame, because this increment still runs in that frame.
				if (spe < 20) {																					// 20
					spe += 1;																					// 速度
				}
				break;
			}
			break;
		case 1:																									// 飞行 
			int ii = getAggIndex(ID);																			// index
			// A missing target drops the bullet to state 2, which only moves straight along the
			// current heading and never selects a new target.
			if (ii == -1) {																						// -1
				status = 2;																						// 直线
				break;
			}
			// The pre-move position is recorded so that the angle to the target is measured from
			// where the bullet is now.
			bulM[0] = bul[0];																					// XM
			bulM[1] = bul[1];																					// YM
			// Clamp the turn to 10 degrees the short way round: going from 30 toward 90 yields 40,
			// and from 355 toward 5 yields 5.
			angle = bulPre[1];																					// 角度
			bulPre[1] = Alg.alg.lineAngle(bulM[0], bulM[1], getAggSpr(ii, 0), getAggSpr(ii, 1));				// 角度
			// These two lines unwrap the new angle to within 180 degrees of the old one, so the
			// turn goes the short way. With an old angle of 355 and a target of 5, 355 - 5 is over
			// 180, so the target becomes 365.
			if (bulPre[1] - angle > 180) bulPre[1] -= 360;
			if (angle - bulPre[1] > 180) bulPre[1] += 360;
			if (angle > bulPre[1]) {																			// 角度
				bulPre[1] = angle - bulPre[1] > 10 ? angle - 10 : bulPre[1];									// 角度
			}
			if (angle < bulPre[1]) {																			// 角度
				bulPre[1] = bulPre[1] - angle > 10 ? angle + 10 : bulPre[1];									// 角度
			}
			// This wraps the angle back into 0..359. Turning from 0 toward 350 unwraps to -10,
			// which becomes 350 here.
			bulPre[1] = (bulPre[1] + 360) % 360;
			bulT = Alg.alg.pointMove(bulM[0], bulM[1], bulPre[1], spe);										// 移动
			bul[0] = bulT[0];																					// X
			bul[1] = bulT[1];																					// Y
			break;
		}
	}
	
	private void runColl() {
		if (BFFAActivity.bffa.gameCanvas.agg.runColl_1(															// 碰撞动物集合
				new int[] {																						// 获取子弹状态
						bul[0],
						bul[1],
						bul[2],
						bul[3]
				}, LayerData.lBul[2][obj[2]][obj[3]])) {														// 层ID 关卡ID 枪等级
			BFFAActivity.bffa.gameCanvas.addBombOther(new int[] {												// 添加爆炸
					bul[0], bul[1], 1																			// X Y 图片ID
			});										
			isDead = true;																						// 设置死亡
			// Unlike LeadB1 and LeadB2, a hit here also plays sound AU_4 and uses explosion image
			// 1.
			MuAuPlayer.muaup.aupStart(MUAU.AU_4);																// 音乐
		}
	}
	
	private void runDead() {
		if (bul[0] <= -picW / 2) {       																		// 左死亡
			isDead = true;																						// 设置死亡
		}
		if (bul[0] >= bulW + picW / 2) {																		// 右死亡
			isDead = true;																						// 设置死亡
		}
		if (bul[1] <= -picH / 2) {																				// 上死亡
			isDead = true;																						// 设置死亡
		}
		if (bul[1] >= bulH + picH / 2) {																		// 下死亡
			isDead = true;																						// 设置死亡
		}
	}
	
	public void paint(Canvas g, Paint p) {
		run();																									// 运行
		paintStatus(g, p);																						// 状态
		paintTest(g, p);																						// 测试
	}
	
	private void paintStatus(Canvas g, Paint p) {
		// The whole canvas is rotated about the bullet's point so the sprite faces its heading.
		// The matrix is then set to a zero rotation so that later drawing is not rotated.
		mat.setRotate(bulPre[1], bul[0], bul[1]);																// 设置
		g.setMatrix(mat);																						// 矩阵
		// This draws frame sprO of a three-frame strip.
		T.TP.paintImageX_FV(g, p, Pic.imageSrcs(GameData.leadBul3[bulPre[0]]),									// 图片
				bul[0], 																						// X
				bul[1], 																						// Y
				sprO, 																							// 出
				3,				 																				// 总
				0																								// 标志
		);
		mat.setRotate(0, bul[0], bul[1]);																		// 重置
		g.setMatrix(mat);																						// 矩阵
	}
	
	private void paintTest(Canvas g, Paint p) {
		
	}
	
	private int getID() {																						// 获取ID
		BFFAActivity.bffa.gameCanvas.agg.setCatch();															// 捕捉集合
		// setCatch is called first, then getAgg(3) gives the number of candidates, and a random
		// one of them becomes the target. It returns -1 when there are none, which leaves the
		// bullet in state 0.
		int num = BFFAActivity.bffa.gameCanvas.agg.getAgg(3);													// 捕捉集合
		return num > 0 ? BFFAActivity.bffa.gameCanvas.agg.getCatch(T.getRandom(num)) : -1;
	}
	
	private int getAggSpr(int index, int i) {																	// 动物坐标
		return BFFAActivity.bffa.gameCanvas.agg.getAggSpr(index, i);											// 动物坐标
	}
	
	private int getAggIndex(int ID) {																			// 获取动物集合事物
		return BFFAActivity.bffa.gameCanvas.agg.getAggIndex(ID);
	}
	
	public boolean isDead() {
		return isDead;																							// 是否死亡
	}
}
