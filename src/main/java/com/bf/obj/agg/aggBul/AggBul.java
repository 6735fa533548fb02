/*
 * Moves one enemy bullet per paint call, tests it against the lead, and marks it dead on a hit or
 * once it leaves the screen. Its start point, motion mode and image come from LayerData tables
 * indexed by the firing object's type and direction in obj.
 */
package com.bf.obj.agg.aggBul;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.jalnotia.bftool.T;
import com.jalnotia.bftool.i.ICanvas;
import com.jalnotia.bftool.pic.Pic;
import com.bf.aabd_gtzx_yd.BFFAActivity;
import com.bf.tool.Alg;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;

public class AggBul {
	private int[] obj = new int[4];		// x[0],y[1],type[2],dir[3]
	private int[] bul = new int[4];		// x[0],y[1],xd[2],yd[3]
	/**
	 * bulPre[2] selects the bullet kind, which indexes both the GameData.aggBul images and the
	 * LayerData.aggBul rows; bulPre[4] is the motion mode that runMove switches on.
	 */
	private int[] bulPre = new int[5];	// mx[0],my[1],t[2],xdyd[3],dongpan[4]
	
	private int angle;
	private int[] sun;
	private boolean isDead;
	private int bulW;
	private int bulH;
	private int picW;
	private int picH;
	
	public AggBul(int[] obj) {
		this.obj = obj;
		initData();
		initBul();
	}
	
	private void initData() {
		bulW = ICanvas.w_fixed;
		bulH = ICanvas.h_fixed;
		for(int i=0;i<3;i++) {
			bulPre[i] = LayerData.aggPos[obj[2]][obj[3]][i+2];
		}
		bulPre[3] = LayerData.aggBul[bulPre[2]][2];
		picW = Pic.imageSrcs(GameData.aggBul[bulPre[2]]).getWidth();
		picH = Pic.imageSrcs(GameData.aggBul[bulPre[2]]).getHeight();
		isDead = false;
	}
	
	private void initBul() {
		bul[0] = obj[0] + LayerData.aggPos[obj[2]][obj[3]][0];
		bul[1] = obj[1] + LayerData.aggPos[obj[2]][obj[3]][1];
		bul[2] = LayerData.aggBul[bulPre[2]][0];
		bul[3] = LayerData.aggBul[bulPre[2]][1];
		// -1 aims at the lead: the angle is fixed here from the spawn point, and bulPre[1] is the
		// distance moved per frame.
		if(bulPre[0] == -1) {
			bulPre[4] = 1;
			angle = Alg.alg.lineAngle(bul[0], bul[1], getLead(0), getLead(1));
		}
		else if(bulPre[0] >= 30) {
			bulPre[4] = 0;
			sun = Alg.alg.pointMove(0, 0, bulPre[0], bulPre[1]);
			bulPre[0] = sun[0]; bulPre[1] = sun[1];
		}
		else {
			bulPre[4] = 0;
		}
	}
	
	private void run() {
		runMove();
		runColl();
		runDead();
	}
	
	private void runMove() {
		switch(bulPre[4]) {
		case 0:
			bul[0] += bulPre[0];
			bul[1] += bulPre[1];
			break;
		case 1:
			sun = Alg.alg.pointMove(bul[0], bul[1], angle, bulPre[1]);
			bul[0] = sun[0]; bul[1] = sun[1];
			break;
		}
	}
	
	private void runColl() {
		if(BFFAActivity.bffa.gameCanvas.lead.runColl(
				new int[]{bul[0], bul[1], bul[2], bul[3]}, bulPre[3]
				)) {
			isDead = true;
		}
	}
	
	private void runDead() {
		// The bullet dies only after moving half its image size beyond an edge, so it slides fully
		// off screen first.
		if(bul[0] <= -picW/2) isDead = true;
		if(bul[0] >= bulW+picW/2) isDead = true;
		if(bul[1] <= -picH/2) isDead = true;
		if(bul[1] >= bulH+picH/2) isDead = true;
	}
	
	public void paint(Canvas g, Paint p) {
		// Movement happens inside paint, so a bullet that dies this frame is still drawn once; Agg
		// removes it before the next paint.
		run();
		paintStatus(g, p);
		paintTest(g, p);
	}

	public void paintStatus(Canvas g, Paint p) {
		T.TP.paintImage(g, p, Pic.imageSrcs(GameData.aggBul[bulPre[2]]), 
				bul[0], bul[1], 0);
	}
	
	public void paintTest(Canvas g, Paint p) {}	
	
	public int getLead(int i) {
		return BFFAActivity.bffa.gameCanvas.lead.getLead()[i];
	}
	
	public boolean isDead() {
		return isDead;
	}
}
