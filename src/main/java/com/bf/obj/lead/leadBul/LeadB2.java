/*
 * Moves a single bullet by a fixed X and Y step per frame, both taken from a row of
 * LayerData.leadBullet2, and draws it rotated by an angle from the same row. Each paint call first
 * moves the bullet, tests it against the game's collision set and checks the screen bounds, then
 * draws it at the updated position. A hit adds an explosion and marks the bullet dead, and the
 * owner polls isDead.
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

public class LeadB2 {
	private int bulW, bulH;																						// 软件屏幕宽度、高度
	private int picW, picH;																						// 缓存图片宽高
	private int[] obj = new int[5]; 																			// 枪事物
	private int[] bul = new int[4];																				// 子弹 0X 1Y 2W 3H
	/**
	 * These are copied from columns 2 to 5 of the row: image index, X step, Y step and angle.
	 */
	private int[] bulPre = new int[4];																			// 0图片位置  1速度  2 速度 3 角度
	private boolean isDead;																						// 死亡
	
	public LeadB2(int[] obj) {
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
		bul[0] = obj[0] + LayerData.leadBullet2[obj[3]][obj[4]][0];												// 0
		bul[1] = obj[1] + LayerData.leadBullet2[obj[3]][obj[4]][1];												// 1
		bul[2] = LayerData.leadBulletWH2[LayerData.leadBullet2[obj[3]][obj[4]][2]][0];							// 2
		bul[3] = LayerData.leadBulletWH2[LayerData.leadBullet2[obj[3]][obj[4]][2]][1];							// 3
		
		// The row needs at least six entries. For example, a row {0, -30, 1, 4, -12, 20} gives
		// image 1, an X step of 4, a Y step of -12 and an angle of 20.
		for (int i = 0; i < bulPre.length; i += 1) {															// 预index
			bulPre[i] = LayerData.leadBullet2[obj[3]][obj[4]][i + 2];											// i + 2		图片位置 速度  角度 0123
		}
		
		// The image size is read once here, so runDead and paintStatus reuse it instead of
		// fetching the image every frame.
		picW = Pic.imageSrcs(GameData.leadBul2[bulPre[0]]).getWidth();											// 宽度
		picH = Pic.imageSrcs(GameData.leadBul2[bulPre[0]]).getHeight();											// 高度
	}
	
	private void run() {
		runMove();																								// 移动
		runColl();																								// 碰撞
		runDead();																								// 死亡
	}
	
	private void runMove() {
		// With steps 4 and -12, a bullet at (100, 500) moves to (104, 488) in one frame.
		bul[0] += bulPre[1];																					// 速度
		bul[1] += bulPre[2];																					// 速度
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
					bul[0], bul[1], 2																			// X Y 图片ID
			});										
			isDead = true;																						// 设置死亡
		}
	}
	
	private void runDead() {
		// The bullet dies once it is more than half its image past an edge. A 16-pixel-high image
		// dies at Y <= -8 or Y >= bulH + 8.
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
		// The image is rotated about its centre, picW / 2 and picH / 2. The angle is fixed at
		// construction and is not derived from the X and Y steps.
		T.TP.paintImageRotate(g, p, Pic.imageSrcs(GameData.leadBul2[bulPre[0]]), 								// 图片
				picW / 2, 																						// 锚点X
				picH / 2, 																						// 锚点Y
				bulPre[3], 																						// 角度
				bul[0], 																						// X
				bul[1]																							// Y
		);
	}
	
	private void paintTest(Canvas g, Paint p) {

	}
	
	public boolean isDead() {
		return isDead;																							// 是否死亡
	}
}
