/*
 * Moves a single bullet straight up the screen. The constructor places it using the gun's array
 * and a row of LayerData.leadBullet1. Each paint call draws the bullet, then moves it up and tests
 * it against the game's collision set. The bullet is marked dead on a hit or once it is clear of
 * the screen, and the owner polls isDead to learn when it has finished.
 */
package com.bf.obj.lead.leadBul;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.jalnotia.bftool.T;
import com.jalnotia.bftool.i.ICanvas;
import com.jalnotia.bftool.pic.Pic;
import com.bf.aabd_gtzx_yd.BFFAActivity;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;

public class LeadB1 {
	private int bulW, bulH;																						// 软件屏幕宽度、高度
	private int[] obj = new int[4]; 																			// 枪事物
	private int[] bul = new int[4];																				// 子弹 0X 1Y 2W 3H
	private int[] bulPre = new int[2];																			// 0子弹类型	1速度
	private boolean isDead;																						// 死亡
	
	/**
	 * obj is kept by reference. obj[0] and obj[1] give the gun's position, obj[3] and obj[4] pick
	 * the leadBullet1 row, and obj[2] with obj[3] pick the lBul value passed on a hit.
	 */
	public LeadB1(int[] obj) {
		this.obj = obj;																							// 事物
		initData();																								// 数据
		initBul();																								// 子弹
	}
	
	private void initData() {
		bulW = ICanvas.w_fixed;																					// 软件屏幕宽度
		bulH = ICanvas.h_fixed;																					// 软件屏幕高度
		
		isDead = false;		
	}
	
	private void initBul() {
		// The position is the gun's position plus the row's offset. Column 2 of the row is the
		// image and size index, so a value of 1 takes width and height from leadBulletWH1[1].
		bul[0] = obj[0] + LayerData.leadBullet1[obj[3]][obj[4]][0];												// 0
		bul[1] = obj[1] + LayerData.leadBullet1[obj[3]][obj[4]][1];												// 1
		bul[2] = LayerData.leadBulletWH1[LayerData.leadBullet1[obj[3]][obj[4]][2]][0];							// 2
		bul[3] = LayerData.leadBulletWH1[LayerData.leadBullet1[obj[3]][obj[4]][2]][1];							// 3
		
		bulPre[0] = LayerData.leadBullet1[obj[3]][obj[4]][2];													// 0
		bulPre[1] = LayerData.leadBullet1[obj[3]][obj[4]][3];													// 1
	}
	
	private void run() {
		runMove();																								// 移动
		runColl();																								// 碰撞
		runDead();																								// 死亡
	}
	
	private void runMove() {
		// Only Y changes, so the bullet rises bulPre[1] pixels each frame and X stays where the
		// constructor put it.
		bul[1] -= bulPre[1];																					// 上移
	}
	
	private void runColl() {
		// The box sent is the bullet's X, Y, W and H. When runColl_1 reports a hit, an explosion
		// with image ID 2 is added at the bullet's point and the bullet is marked dead.
		if (BFFAActivity.bffa.gameCanvas.agg.runColl_1(															// 碰撞动物集合
				new int[] {																						// 获取子弹状态
						bul[0],
						bul[1],
						bul[2],
						bul[3]
				}, LayerData.lBul[2][obj[2]][obj[3]])) {														// 层ID 关卡ID 枪等级
			BFFAActivity.bffa.gameCanvas.addBombOther(new int[] {												// 添加爆炸
					bul[0], bul[1], 2																			// X Y 图片ID
			});										
			isDead = true;																						// 设置死亡
		}
	}
	
	private void runDead() {
		// The bullet dies once it is more than half its image past any screen edge. With a
		// 20-pixel-wide image, that happens at X <= -10 or X >= bulW + 10.
		if (bul[0] <= -Pic.imageSrcs(GameData.leadBul1[bulPre[0]]).getWidth() / 2) {       						// 左死亡
			isDead = true;																						// 设置死亡
		}
		if (bul[0] >= bulW + Pic.imageSrcs(GameData.leadBul1[bulPre[0]]).getWidth() / 2) {						// 右死亡
			isDead = true;																						// 设置死亡
		}
		if (bul[1] <= -Pic.imageSrcs(GameData.leadBul1[bulPre[0]]).getHeight() / 2) {							// 上死亡
			isDead = true;																						// 设置死亡
		}
		if (bul[1] >= bulH + Pic.imageSrcs(GameData.leadBul1[bulPre[0]]).getHeight() / 2) {						// 下死亡
			isDead = true;																						// 设置死亡
		}
	}
	
	/**
	 * The bullet is drawn before run is called, so each frame shows the position from before that
	 * frame's move.
	 */
	public void paint(Canvas g, Paint p) {
		paintStatus(g, p);																						// 状态
		paintTest(g, p);																						// 测试
		run();																									// 运行
	}
	
	private void paintStatus(Canvas g, Paint p) {
		T.TP.paintImage(g, p, Pic.imageSrcs(GameData.leadBul1[bulPre[0]]),  									// 图片
				bul[0], 																						// X
				bul[1], 																						// Y
				0																								// 创建标志
		);
	}
	
	private void paintTest(Canvas g, Paint p) {

	}
	
	public boolean isDead() {
		return isDead;																							// 是否死亡
	}
}
