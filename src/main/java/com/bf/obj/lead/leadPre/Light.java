/*
 * Runs one of two effects, chosen by obj[2]. Type 0 is a vertical beam that follows a point read
 * from gameCanvas.lead every frame and fades in and out. It applies runColl_2 on every frame
 * except while waiting between flashes. Type 1 is a sprite that rises ever faster, grows from 10
 * to 100 percent size, and dies on leaving the top of the screen or on a runColl_1 hit. Each paint
 * call moves, tests for hits, then draws.
 */
package com.bf.obj.lead.leadPre;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.jalnotia.bftool.T;
import com.jalnotia.bftool.pic.Pic;
import com.bf.aabd_gtzx_yd.BFFAActivity;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;

public class Light {
	private int picH, picW;																						// 图片宽高
	/**
	 * obj[2] selects the effect along with its LayerData.moon and GameData.laser rows. obj[3] is
	 * passed to lead.getMoon, and obj[4] with obj[2] picks the lPBul value.
	 */
	private int[] obj = new int[5]; 																			// x y 事物 手枪 子弹1
	private int[] light = new int[4];					
	private int[] lightPre = new int[2]; 		
	
	private boolean isDead;
	
	private int moon1Sta, moon1Alp, moon1TC, moon1TO;
	private int moon2Spe, moon2SpeAdd, moon2Zoom;
	
	public Light(int[] obj) {
		this.obj = obj;																							// 事物
		initData();	
		initLight();
	}
	
	private void initData() {
		picW = Pic.imageSrcs(GameData.laser[obj[2]]).getWidth();
		picH = Pic.imageSrcs(GameData.laser[obj[2]]).getHeight();
		isDead = false;
	}
	
	private void initLight() {	
		light[0] = obj[0] + LayerData.moon[obj[2]][0];
		light[1] = obj[1] + LayerData.moon[obj[2]][1];	
		switch (obj[2]) {
		case 0:																									// 无敌
			light[2] = 10; 																						// 宽
			light[3] = 800; 																					// 高
			moon1Sta = 0; 																						// 状态
			// The beam starts at a random alpha, so the first fade-in can be shorter than later
			// ones, which always start from 0.
			moon1Alp = T.getRandom(50); 																		// 透明 
			moon1TC = 0; 																						// 定时
			moon1TO = T.getRandom(5) + 5; 																		// 定时
			break;
		case 1:																									// 流星
			lightPre[0] = light[2] = 100; 																		// 宽
			lightPre[1] = light[3] = 100; 																		// 高
			moon2Spe = 3; 																						// 速度
			moon2SpeAdd = 4; 																					// 速度
			moon2Zoom = 10; 																					// 缩放
			break;
		}
	}
	
	private void run() {
		runMove();
		runColl();
	}
	
	private void runMove() {
		switch (obj[2]) {
		case 0:																									// 无敌
			switch (moon1Sta) {
			case 0:																								// 出现
				// Steps of 17 take alpha from 0 to 255 in 15 frames, and back down in another 15.
				moon1Alp += 17; 																				// 透明
				if (moon1Alp >= 255) {
					moon1Alp = 255;
					moon1Sta = 1;
				}
				break;
			case 1:																								// 消失
				moon1Alp -= 17;
				if (moon1Alp <= 0) {
					moon1Alp = 0;
					moon1Sta = 2;
				}
				break;
			case 2:																								// 等待
				moon1TC += 1; 
				// Between flashes the beam waits moon1TO frames, and that wait is re-rolled each
				// time.
				if (moon1TC >= moon1TO) {
					moon1TC = 0;
					moon1TO = T.getRandom(5) + 5;
					moon1Sta = 0;
				}
				break;
			}
			light[0] = BFFAActivity.bffa.gameCanvas.lead.getMoon(obj[3], 0);									// 点0
			// light[3] is set to the same value as light[1], so the beam's height tracks its Y
			// each frame.
			light[3] = light[1] = BFFAActivity.bffa.gameCanvas.lead.getMoon(obj[3], 1) + LayerData.moon[obj[2]][1];	// 点1
			break;
		case 1:																									// 流星
			// The rise per frame grows by 4: 3, 7, 11, 15 pixels. After four frames the sprite is
			// 36 pixels higher.
			light[1] -= moon2Spe;
			moon2Spe += moon2SpeAdd;
			if (light[1] <= -picH / 2) {
				isDead = true;
			}
			// Zoom goes 15, 20 and so on, reaching 100 after 18 frames. The hit box is scaled from
			// 100 by the same percentage, so zoom 40 gives a 40 by 40 box.
			moon2Zoom += 5;
			if (moon2Zoom >= 100) {
				moon2Zoom = 100;
			}
			light[2] = lightPre[0] * moon2Zoom / 100;
			light[3] = lightPre[1] * moon2Zoom / 100;
			break;
		}
	}
	
	private void runColl() {
		switch (obj[2]) {
		case 0:																									// 无敌
			// Type 0 never sets isDead. It hits on every frame of its fade in and out, using a box
			// with Y light[1] / 2 and height light[1].
			if (moon1Sta != 2) {
				BFFAActivity.bffa.gameCanvas.agg.runColl_2(
						new int[] {
								light[0], light[1] / 2, light[2], light[3]
						}, LayerData.lPBul[2][obj[2]][obj[4]]					
				);
			}
			break;
		case 1:																									// 流星
			if (BFFAActivity.bffa.gameCanvas.agg.runColl_1(				
					new int[] {
							light[0], light[1], light[2], light[3]
					}, LayerData.lPBul[2][obj[2]][obj[4]]
			)) {
				// Only type 1 is marked dead on a hit.
				isDead = true;
			}
			break;
		}
	}
	
	public void paint(Canvas g, Paint p) {
		run(); 
		paintStatus(g, p);	
		paintTest(g, p);
	}
	
	private void paintStatus(Canvas g, Paint p) {
		switch (obj[2]) {
		case 0:																									// 无敌
			// Alpha is set on the caller's Paint for this image and restored to 255 straight
			// after.
			p.setAlpha(moon1Alp); 																				// 透明
			T.TP.paintImage(g, p, Pic.imageSrcs(GameData.laser[obj[2]]),										// 状态
					light[0],
					light[1], 
					2
			);
			p.setAlpha(255); 																					// 透明
			break;
		case 1:																									// 流星				
			// The drawn size is the image's own size at the current zoom, centred on the point. A
			// 60-pixel-wide image at zoom 50 is 30 wide and drawn from light[0] - 15.
			int w = picW * moon2Zoom / 100;
			int h = picH * moon2Zoom / 100;
			T.TP.paintImageZoom(g, p, Pic.imageSrcs(GameData.laser[obj[2]]),									// 状态
					light[0] - w / 2,
					light[1] - h / 2, 
					w,
					h
			);
			break;
		}
	}
		
	private void paintTest(Canvas g, Paint p) {
	}
	
	public boolean isDead() {
		return isDead;
	}
}
