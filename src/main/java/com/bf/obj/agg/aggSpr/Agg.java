/*
 * Spawns the enemy waves of the current layer over time. It then either waits for the field to
 * clear or flashes a boss warning and adds the boss. It holds the enemy sprites and every kind of
 * enemy bullet. run drives spawning each frame, and paint draws sprites and bullets after removing
 * dead ones. The layer index comes from the game canvas through getAgg(2), so that canvas must
 * exist when an Agg is built.
 */
package com.bf.obj.agg.aggSpr;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.jalnotia.bftool.T;
import com.jalnotia.bftool.pic.Pic;
import com.bf.aabd_gtzx_yd.BFFAActivity;
import com.bf.obj.agg.aggBul.AggBul;
import com.bf.obj.agg.bossBul.BossBul1;
import com.bf.obj.agg.bossBul.BossBul2;
import com.bf.obj.agg.bossBul.BossBul3;
import com.bf.obj.agg.bossBul.BossBul4;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;

import java.util.ArrayList;

public class Agg {
	/**
	 * 0 spawns waves, 1 waits for all sprites to go and then sets the lead's status to 1, and 2
	 * runs the boss warning before the boss appears.
	 */
	private int status;					// 状态现在是什么
	private int[] aggNum = new int[2];	// 当前阵[0]，总阵[1]
	private int aggTO;					// 间隔上限
	private int aggTC;					// 间隔
	private int ID;						// 怪物编号计数
	
	private ArrayList<AggSpr> aggSpr = new ArrayList<AggSpr>();
	private ArrayList<AggBul> aggBul = new ArrayList<AggBul>();
	private ArrayList<BossBul1> boss1Bul = new ArrayList<BossBul1>();
	private ArrayList<BossBul2> boss2Bul = new ArrayList<BossBul2>();
	private ArrayList<BossBul3> boss3Bul = new ArrayList<BossBul3>();
	private ArrayList<BossBul4> boss4Bul = new ArrayList<BossBul4>();
	
	// 缓存
	private ArrayList<Integer> aggCatch = new ArrayList<Integer>();
	
	public Agg() {	
		initData();
		initAgg();
	}
	
	private void initData() {
		status = 0;
		ID = 0;
	}
	
	private void initAgg() {
		aggNum[0] = 0;
		aggNum[1] = LayerData.layerForm[getAgg(2)].length;
		// Waves come faster on higher layers: layer 4 gives 100-20 = 80 frames between waves.
		// Starting aggTC at the limit makes the first wave spawn on the first run.
		aggTC = aggTO = 100 - getAgg(2)*5;
	}

	/**
	 * Stops at the first sprite that reports a hit, so later sprites are not tested in this call.
	 */
	public boolean runColl_1(int[] lead, int status) {
		for(int i=0;i<aggSpr.size();i++) {
			if(aggSpr.get(i).runColl(lead, status)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Tests every sprite without stopping at a hit and returns nothing.
	 */
	public void runColl_2(int[] lead, int status) {
		for(int i=0;i<aggSpr.size();i++) {
			aggSpr.get(i).runColl(lead, status);
		}
	}
	
	public void run() {
		runAdd();
	}
	
	// 0  1   2   3
	// 阵 怪  ID  随机
	private void runAdd() {
		switch(status) {
		case 0:
			aggTC++;
			if(aggTC>=aggTO) {
				aggTC = 0;
				int rand = T.getRandom(3);
				// The wave's formation id f is layerForm[layer][wave]; aggForm[0][f] sprites are
				// made, each with its slot k, a new unique ID and one random value shared by the
				// whole wave.
				for(int k=0;k<LayerData.aggForm[0][LayerData.layerForm[getAgg(2)][aggNum[0]]];k++) {
					aggSpr.add(new AggSpr(new int[]{LayerData.layerForm[getAgg(2)][aggNum[0]], k, ID++, rand}));
				}
				aggNum[0]++;
				if(aggNum[0]>=aggNum[1]){
					// After the last wave, layers with no boss entry go straight to waiting; the
					// others go to the boss warning, with aggTC already reset to 0 by this spawn.
					if(GameData.bossSpr[getAgg(2)]==0) status = 1;
					else status = 2;
				}
			}
			break;
		case 1:
			if(aggSpr.size()==0) BFFAActivity.bffa.gameCanvas.lead.setStatus(1);
			break;
		case 2:
			aggTC++;
			// The boss flag is on for 4 frames and off for 4 (aggTC 0-3 on, 4-7 off), and
			// scrolling is stopped.
			if(aggTC/4%2==0) {
				BFFAActivity.bffa.gameCanvas.setBoss(true);
				BFFAActivity.bffa.gameCanvas.setScroll(false);
			}
			else {
				BFFAActivity.bffa.gameCanvas.setBoss(false);
			}
			if(aggTC>=80) {
				aggTC=80;
				BFFAActivity.bffa.gameCanvas.setBoss(false);
				// Boss formations sit near the end of aggForm[0]: layers 1 and 2 use length-4, and
				// layers 3 and 4 use length-3.
				aggSpr.add(new AggSpr(new int[]{
						LayerData.aggForm[0].length-4+(getAgg(2)+1)/2-1,
						0, ID++, 0}));
				status = 1;
			}
			break;
		}
	}
	
	public void addAggBul(int[] ss) {
		aggBul.add(new AggBul(ss));
	}
	
	public void addBoss1Bul(int[] ss) {
		boss1Bul.add(new BossBul1(ss));
	}
	
	public void addBoss2Bul(int[] ss) {
		boss2Bul.add(new BossBul2(ss));
	}
	
	public void addBoss3Bul(int[] ss) {
		boss3Bul.add(new BossBul3(ss));
	}
	
	public void addBoss4Bul(int[] ss) {
		 boss4Bul.add(new BossBul4(ss));
	}

	public void paint(Canvas g, Paint p) {
		paintStatus(g, p);
		paintTest(g, p);
	}

	/**
	 * Bullets are drawn after sprites, so they appear on top.
	 */
	public void paintStatus(Canvas g, Paint p) {
		paintAgg(g, p);
		paintAggBul(g, p);
		paintBoss1Bul(g, p);
		paintBoss2Bul(g, p);
		paintBoss3Bul(g, p);
		paintBoss4Bul(g, p);
	}
	
	private void paintAgg(Canvas g, Paint p) {
		// Walking backwards lets dead sprites be removed without skipping the next one; shadows
		// are drawn in this pass so they lie under all sprites drawn in the next loop.
		for(int i=aggSpr.size()-1;i>=0;i--) {
			if(aggSpr.get(i).isDead()) {
				aggSpr.remove(i);
				continue;
			}
			if(aggSpr.get(i).isShow()) {
				T.TP.paintImage(g, p, Pic.imageSrcs(
						GameData.aggShady[aggSpr.get(i).getAggPre(5)]), 
						aggSpr.get(i).getAgg(0)+LayerData.aggShady[aggSpr.get(i).getAggPre(5)][0], 
						aggSpr.get(i).getAgg(1)+LayerData.aggShady[aggSpr.get(i).getAggPre(5)][1], 
				0);
			}
		}
		for(int i=aggSpr.size()-1;i>=0;i--) {
			aggSpr.get(i).paint(g, p);
		}
	}
	
	private void paintAggBul(Canvas g, Paint p) {
		for(int i=aggBul.size()-1;i>=0;i--) {
			if(aggBul.get(i).isDead()) {
				aggBul.remove(i);
				continue;
			}
			aggBul.get(i).paint(g, p);
		}
	}
	
	private void paintBoss1Bul(Canvas g, Paint p) {
		for(int i=boss1Bul.size()-1;i>=0;i--) {
			if(boss1Bul.get(i).isDead()) {
				boss1Bul.remove(i);
				continue;
			}
			boss1Bul.get(i).paint(g, p);
		}
	}
	
	private void paintBoss2Bul(Canvas g, Paint p) {
		for(int i=boss2Bul.size()-1;i>=0;i--) {
			if(boss2Bul.get(i).isDead()) {
				boss2Bul.remove(i);
				continue;
			}
			boss2Bul.get(i).paint(g, p);
		}
	}
	
	private void paintBoss3Bul(Canvas g, Paint p) {
		for(int i=boss3Bul.size()-1;i>=0;i--) {
			if(boss3Bul.get(i).isDead()) {
				boss3Bul.remove(i);
				continue;
			}
			boss3Bul.get(i).paint(g, p);
		}
	}
	
	private void paintBoss4Bul(Canvas g, Paint p) {
		for(int i=boss4Bul.size()-1;i>=0;i--) {
			if(boss4Bul.get(i).isDead()) {
				boss4Bul.remove(i);
				continue;
			}
			boss4Bul.get(i).paint(g, p);
		}
	}	

	private void paintTest(Canvas g, Paint p) {
    }

	public void clearBullets() {
		aggBul.clear();
		boss1Bul.clear();
		boss2Bul.clear();
		boss3Bul.clear();
		boss4Bul.clear();
	}

	/**
	 * Drops sprites, bullets and the catch cache but keeps status, the wave counter and the timer.
	 */
	public void clear() {
		aggSpr.clear();
		aggBul.clear();
		boss1Bul.clear();
		boss2Bul.clear();
		boss3Bul.clear();
		boss4Bul.clear();
		aggCatch.clear();
	}
	
	public void setCatch() {
		aggCatch.clear();
	}
	
	public int getAgg(int i) {
		switch(i) {
		case 0: return aggNum[0];
		case 1: return aggNum[1];
		case 2: return BFFAActivity.bffa.gameCanvas.getLayerc();
		case 3: return getSize();
		default: return 0;
		}
	}
	
	private int getSize() {
		for(int i=0;i<aggSpr.size();i++) {
			if(aggSpr.get(i).isCatch()) {
				// Ids are appended without clearing, so each call adds the current catch ids
				// again; setCatch empties the list.
				aggCatch.add(aggSpr.get(i).getObj(2));
			}
		}
		return aggCatch.size();
	}

	public int getCatch(int i) {
		return aggCatch.get(i);
	}
	
	public int getAggSpr(int i, int j) {
		return aggSpr.get(i).getAgg(j);
	}
	
	/**
	 * Returns the list position of the sprite with this ID unless its state 2 flag is set, or -1
	 * if there is none; the position shifts once paintAgg removes dead sprites.
	 */
	public int getAggIndex(int id) {
		for(int i=0;i<aggSpr.size();i++) {
			if(aggSpr.get(i).getObj(2)==id&&!aggSpr.get(i).isAggSta(2)) {
				return i;
			}
		}
		return -1;
	}
}
