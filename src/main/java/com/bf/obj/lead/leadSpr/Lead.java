/*
 * The player craft: it rises into view, follows touch targets, fires bullet and missile volleys,
 * spawns moon lights, collects props and takes hits. Two states run side by side: status is the
 * movement phase (entering, leaving, normal), and leadSta is the condition (0 normal, 1 briefly
 * hit, 2 dead). run updates everything once per tick. paint draws it and also drops dead bullets,
 * lights and props from their lists, so collected or finished objects are only removed during
 * drawing. Props advance only when drawn, and that happens only while leadSta is 0 or 1.
 */
package com.bf.obj.lead.leadSpr;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.jalnotia.bftool.T;
import com.jalnotia.bftool.i.ICanvas;
import com.jalnotia.bftool.pic.Pic;
import com.bf.aabd_gtzx_yd.BFFAActivity;
import com.bf.db.DB;
import com.bf.obj.lead.leadBul.LeadB1;
import com.bf.obj.lead.leadBul.LeadB2;
import com.bf.obj.lead.leadBul.LeadB3;
import com.bf.obj.lead.leadPre.Light;
import com.bf.obj.lead.leadPre.Prop;
import com.bf.sound.MUAU;
import com.bf.sound.MuAuPlayer;
import com.bf.tool.Alg;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;

import java.util.ArrayList;

public class Lead {
	private final int		status_0	= 0;									// 入场移行
	private final int		status_1	= 1;									// 离场移行
	private final int		status_2	= 2;									// 正常

	private int				status;

	private int				leadH;
	private int				leadW;
	private int				leadSta;
	/**
	 * Indexed directly by the status value, so runMove can read the target for whichever movement
	 * phase is active.
	 */
	private int[]			leadY		= new int[2];							// 0入场目标y, 1离场目标y

	private int[]			leadS		= new int[3];							// 0移行速度,1移行初速度, 2移行速度增减

	private int[]			lead		= new int[4];							// 机体[0]x,[1]y,[2]w,[3]h

	private int				leadTC, leadTO;
	private int				leadT;
	private int				leadG;

	private int				moonTC, moonTO;
	private int				moonL;
	private int				moonG;

	private int				ITC, ITO;
	private int				deadO, deadC;

	private int				safeTC, safeTO;

	private ArrayList<LeadB1>	leadB1	= new ArrayList<LeadB1>();

	private ArrayList<LeadB2>	leadB2	= new ArrayList<LeadB2>();

	private ArrayList<LeadB3>	leadB3	= new ArrayList<LeadB3>();

	private ArrayList<Prop>		prop	= new ArrayList<Prop>();

	private ArrayList<Light>	light	= new ArrayList<Light>();

	/**
	 * Missile level read from the game canvas; 0 disables missile volleys.
	 */
	private int				missile;

	private boolean			isMoon;

	// 月光位置
	private int[][]			moon	= new int[2][2];

	/**
	 * While set, runColl ignores hits; runSafe clears it after safeTO ticks.
	 */
	private boolean			isSafe;

	public Lead() {
		initData();
		initLead();
		initMoon();
		initDead();
		initSafe(false);
	}

	/** 初始化数据 */
	private void initData() {
		leadW = ICanvas.w_fixed;
		leadH = ICanvas.h_fixed;

		setStatus(status_0);
		leadY[0] = ICanvas.h_fixed - 200;
		// The exit target is a quarter of the image height above the top, and the start is the
		// same distance below the bottom.
		leadY[1] = -Pic.imageSrcs(84).getHeight() / 4;
		leadS[1] = leadS[2] = leadS[0] = 2;

		lead[0] = leadW / 2;
		lead[1] = ICanvas.h_fixed + Pic.imageSrcs(84).getHeight() / 4;
		lead[2] = 42;
		lead[3] = 52;
	}

	/** 初始化机体 */
	private void initLead() {
		leadT = getDB(1, 0);
		leadG = getDB(0, leadT);
		// Setting the counter equal to the interval makes the first addBullet call fire at once,
		// because the incremented counter already reaches leadTO.
		leadTO = leadTC = LayerData.lBul[1][leadT][leadG];

		missile = getDB(0, 2);
	}

	/** 初始化月光 */
	private void initMoon() {
		moonTC = 0;
		moonTO = 20;
		moonL = getDB(1, 2);
		// The moon strength is read at index moonL + 5; moons exist only when it is positive.
		moonG = getDB(0, moonL + 5);
		isMoon = (moonG > 0);
	}

	/** 初始化死亡 */
	private void initDead() {
		ITC = 0;
		ITO = 8;
		deadO = deadC = 0;
		leadSta = 0;
	}

	/** 初始化安全 */
	private void initSafe(boolean isSafe) {
		this.isSafe = isSafe;

		safeTC = 0;
		safeTO = 100;
	}

	/** 机体动作 */
	public void keyAction(int x, int y) {
		if (isStatus(status_2) && !isLeadSta(2)) {
			// The target is 80 units above the touch y. Touches are ignored during entry or exit
			// and while dead.
			initPoint(x, y - 80, 1);
		}
	}

	/** 碰撞 */
	public boolean runColl(int[] aggI, int hurt) {
		boolean coll = false;

		// Only the normal condition takes damage. A hit craft (1), a dead craft (2) and a shielded
		// craft cannot be hit again.
		if (isLeadSta(0) && !isSafe) {
			// Both boxes are stored by centre, so half the size is subtracted to get the top-left
			// corner.
			if (T.TM.intersectRectWithRect(aggI[0] - aggI[2] / 2, aggI[1] - aggI[3] / 2, aggI[2], aggI[3],
					lead[0] - lead[2] / 2, lead[1] - lead[3] / 2, lead[2], lead[3])) {
				BFFAActivity.bffa.gameCanvas.setLeadHC(-hurt);
				// Damage is applied first, then the updated value is checked: zero or below means
				// dead, otherwise the short hit state that runIce clears.
				if (BFFAActivity.bffa.gameCanvas.getDB(1, 0) <= 0) setLeadSta(2);
				else setLeadSta(1);
				coll = true;
			}
		}

		return coll;
	}

	/** 运行 */
	public void run() {
		runLead();
		runMoon();
		runDead();
		runIce();
		runSafe();
	}

	/** 运行机体 */
	private void runLead() {
		switch (status) {
		case status_0:
		case status_1:
			runMove();
			break;
		case status_2:
			runPoint();
			runBullet();
			runCollProp();
			break;
		default:
			break;
		}
	}

	/** 机体移行 */
	private void runMove() {
		// Moves up, then accelerates by leadS[2]. With the starting values the steps are 2, 4, 6,
		// … up to the cap of 20.
		lead[1] -= leadS[0];
		leadS[0] += leadS[2];

		if (leadS[0] >= 20) leadS[0] = 20;

		// Snaps exactly onto the target and restores the initial speed, so the next movement phase
		// starts slowly again.
		if (lead[1] <= leadY[status]) {
			lead[1] = leadY[status];
			leadS[0] = leadS[1];

			if (status == status_0) setStatus(status_2);
			else BFFAActivity.bffa.gameCanvas.setPass(true);
		}
	}

	/**
	 * Touch-seeking state: pointSta 1 means moving toward (pointX, pointY), 0 means idle.
	 */
	int	pointX;
	int	pointY;
	int	pointSta;

	/** 寻点 */
	public void initPoint(int x, int y, int sta) {
		pointSta = sta;
		pointX = x;
		pointY = y;
	}

	/** 运行寻点 */
	private void runPoint() {
		switch (pointSta) {
		case 1:
			int V = 15;
			// The step is at most 15 per tick. If the target is closer, for example 9 away, the
			// step becomes 9, the craft lands on it and seeking stops.
			if (Alg.alg.lineS(lead[0], lead[1], pointX, pointY) < V) {
				V = Alg.alg.lineS(lead[0], lead[1], pointX, pointY);
				pointSta = 0;
			}

			int angle = Alg.alg.lineAngle(lead[0], lead[1], pointX, pointY);
			int[] p = Alg.alg.pointMove(lead[0], lead[1], angle, V);
			lead[0] = p[0];
			lead[1] = p[1];
			break;
		}
	}

	/** 添加子弹 */
	private void runBullet() {
		if (!isLeadSta(2)) {
			// leadT switches between weapon 0 and weapon 1 through setLeadT. Both weapons also
			// launch missiles.
			switch (leadT) {
			case 0:
				addBullet_1();
				addBullet_3();
				break;
			case 1:
				addBullet_2();
				addBullet_3();
				break;
			}
		}
	}

	/** 添加子弹1 */
	private void addBullet_1() {
		leadTC++;
		// Fires every leadTO ticks, spawning one bullet for each entry of the pattern row for the
		// current leadG.
		if (leadTC < leadTO) return;
		leadTC = 0;
		for (int i = 0; i < LayerData.leadBullet1[leadG].length; i++) {
			leadB1.add(new LeadB1(new int[] { lead[0], lead[1], leadT, leadG, i }));
		}
		MuAuPlayer.muaup.aupStart(MUAU.AU_5);
	}

	/** 添加子弹2 */
	private void addBullet_2() {
		leadTC++;
		if (leadTC < leadTO) return;
		leadTC = 0;
		for (int i = 0; i < LayerData.leadBullet2[leadG].length; i++) {
			leadB2.add(new LeadB2(new int[] { lead[0], lead[1], leadT, leadG, i }));
		}
		MuAuPlayer.muaup.aupStart(MUAU.AU_6);
	}

	/** 添加子弹3 */
	private void addBullet_3() {
		// A new missile volley starts only after every missile of the previous one has been
		// removed in paintBullet3.
		if (missile > 0 && leadB3.size() == 0) {
			for (int i = 0; i < LayerData.leadBullet3[missile].length; i++) {
				leadB3.add(new LeadB3(new int[] { lead[0], lead[1], 2, missile, i }));
			}
		}
	}

	/** 运行月光 */
	private void runMoon() {
		if (isMoon) {
			for (int i = 0; i < moon.length; i++) {
				// Places the two moons 100 units left (i = 0) and right (i = 1) of the craft, 24
				// below it.
				moon[i][0] = lead[0] + (2 * i - 1) * 100;
				moon[i][1] = lead[1] + 24;
			}

			// Level 0 respawns lights only when none remain. Level 1 spawns a pair every 20 ticks,
			// but only in normal status.
			switch (moonL) {
			case 0:
				if (light.size() == 0) {
					addMoon();
				}
				break;
			case 1:
				if (isStatus(status_2)) {
					moonTC++;
					if (moonTC < moonTO) return;
					moonTC = 0;
					moonTO = 20;
					addMoon();
				}
				break;
			}
		}
	}

	/** 添加月光 */
	private void addMoon() {
		for (int i = 0; i < moon.length; i++) {
			light.add(new Light(new int[] { moon[i][0], moon[i][1], moonL, i, moonG }));
		}
	}

	/** 碰撞道具 */
	private void runCollProp() {
		// Walks backwards and breaks after the first pickup, so at most one prop is collected per
		// tick. Props already marked dead are skipped.
		for (int i = prop.size() - 1; i >= 0; i--) {
			if (prop.get(i).isDead() || !T.TM.intersectRectWithRect(lead[0] - lead[2] / 2, lead[1] - lead[3] / 2, lead[2], lead[3],
					getProp(i, 0) - getProp(i, 2) / 2, getProp(i, 1) - getProp(i, 3) / 2, getProp(i, 2), getProp(i, 3)))
				continue;

			switch (getProp(i, 4)) {
			case 0:// 得分
				BFFAActivity.bffa.gameCanvas.addScore(10);
				BFFAActivity.bffa.gameCanvas.setPass(1);
				MuAuPlayer.muaup.aupStart(MUAU.AU_8);
				break;
			case 1:// 子弹强化
				BFFAActivity.bffa.gameCanvas.setLeadBS();
				MuAuPlayer.muaup.aupStart(MUAU.AU_9);
				break;
			case 2:// 安全
				initSafe(true);
				MuAuPlayer.muaup.aupStart(MUAU.AU_9);
				break;
			case 3:// 恢复体力
				BFFAActivity.bffa.gameCanvas.setLeadHC(10);
				MuAuPlayer.muaup.aupStart(MUAU.AU_10);
				break;
			}
			// Marked rather than removed, because paintProp removes dead props.
			prop.get(i).setDead(true);
			break;
		}
	}

	/** 运行死亡 */
	private void runDead() {
		if (isLeadSta(2)) {
			deadC++;
			// The counter stops at 13, giving frames 0..6 of the 7-frame death sprite. From then
			// on setPass(false) is sent on every tick.
			if (deadC >= 14) {
				deadC = 13;
				BFFAActivity.bffa.gameCanvas.setPass(false);
			}
			deadO = deadC / 2;
		}
	}

	/** 运行冰 */
	private void runIce() {
		if (isLeadSta(1)) {
			ITC++;
			// The hit state lasts ITO (8) ticks before the craft becomes hittable again.
			if (ITC >= ITO) {
				ITC = 0;
				setLeadSta(0);
			}
		}
	}

	/** 安全 */
	private void runSafe() {
		if (isSafe) {
			safeTC++;
			// A shield lasts 100 ticks. Collecting another one restarts the count through
			// initSafe(true).
			if (safeTC >= safeTO) {
				initSafe(false);
			}
		}
	}

	/** 添加道具 */
	public void addProp(int x, int y, int id) {
		// At most four props exist at once; extra drops are discarded.
		if (prop.size() < 4)
			prop.add(new Prop(x, y, id));
	}

	/** 画入口 */
	public void paint(Canvas g, Paint p) {
		paintStatus(g, p);
		paintTest(g, p);
	}

	/** 画状态 */
	public void paintStatus(Canvas g, Paint p) {
		switch (leadSta) {
		case 0:
		case 1:
			paintProp(g, p);
			paintMoon(g, p);
			paintLead(g, p);
			paintSafe(g, p);
			break;
		case 2:
			paintDead(g, p);
			break;
		default:
			break;
		}
	}

	/** 画道具 */
	private void paintProp(Canvas g, Paint p) {
		for (int i = prop.size() - 1; i >= 0; i--) {
			if (prop.get(i).isDead()) prop.remove(i);
			else
				prop.get(i).paint(g, p);
		}
	}

	/** 画机体 */
	private void paintLead(Canvas g, Paint p) {
		T.TP.paintImage(g, p, Pic.imageSrcs(57), lead[0] + 52, lead[1] + 52, 0);
		paintBullet1(g, p);
		paintBullet2(g, p);
		paintBullet3(g, p);
		// Uses leadSta as the frame of a 2-frame sprite, so the hit state shows the second frame.
		T.TP.paintImageX_FV(g, p, Pic.imageSrcs(83), lead[0], lead[1], leadSta, 2, 0);
	}

	/** 画子弹 */
	private void paintBullet1(Canvas g, Paint p) {
		// Dead bullets are removed here, so these lists only shrink while the craft is drawn in
		// condition 0 or 1.
		for (int i = leadB1.size() - 1; i >= 0; i--) {
			if (leadB1.get(i).isDead()) leadB1.remove(i);
			else
				leadB1.get(i).paint(g, p);
		}
	}

	private void paintBullet2(Canvas g, Paint p) {
		for (int i = leadB2.size() - 1; i >= 0; i--) {
			if (leadB2.get(i).isDead()) leadB2.remove(i);
			else
				leadB2.get(i).paint(g, p);
		}
	}

	private void paintBullet3(Canvas g, Paint p) {
		for (int i = leadB3.size() - 1; i >= 0; i--) {
			if (leadB3.get(i).isDead()) leadB3.remove(i);
			else
				leadB3.get(i).paint(g, p);
		}
	}

	/** 画月光 */
	private void paintMoon(Canvas g, Paint p) {
		if (isMoon) {
			for (int i = 0; i < moon.length; i++) {
				T.TP.paintImage(g, p, Pic.imageSrcs(GameData.moonShady[moonL]), moon[i][0] + 52, moon[i][1] + 52, 0);
				T.TP.paintImage(g, p, Pic.imageSrcs(GameData.moon[moonL]), moon[i][0], moon[i][1], 0);
			}
		}

		for (int i = light.size() - 1; i >= 0; i--) {
			if (light.get(i).isDead()) light.remove(i);
			else
				light.get(i).paint(g, p);
		}
	}

	/** 画安全 */
	private void paintSafe(Canvas g, Paint p) {
		if (isSafe) {
			T.TP.paintImage(g, p, Pic.imageSrcs(138), lead[0], lead[1], 0);
		}
	}

	/** 画死亡 */
	private void paintDead(Canvas g, Paint p) {
		T.TP.paintImageX_FV(g, p, Pic.imageSrcs(119), lead[0], lead[1], deadO, 7, 0);
	}

	/** console */
	private void paintTest(Canvas g, Paint p) {
	}

	/** 清 */
	public void clear() {
		leadB1.clear();
		leadB2.clear();
		leadB3.clear();
		light.clear();
		prop.clear();
	}

	/** 设置状态 */
	public void setStatus(int status) {
		this.status = status;

		switch (status) {
		case status_0:
			break;
		case status_1:
			break;
		case status_2:
			break;
		default:
			break;
		}
	}

	public void setLeadSta(int leadSta) {
		this.leadSta = leadSta;

		switch (leadSta) {
		case 0:
			break;
		case 1:
			break;
		case 2:
			break;
		default:
			break;
		}
	}

	/** 设置子弹 */
	public void setLeadG() {
		leadG++;
		// Cycles leadG from 0 up to and including the limit from getDB(0, leadT), then wraps to 0
		// and reloads the fire interval. The fire counter is left unchanged.
		if (leadG > getDB(0, leadT)) leadG = 0;
		leadTO = LayerData.lBul[1][leadT][leadG];
	}

	public void setLeadT() {
		// Toggles between weapon 0 and 1, loads that weapon's stored level from DB and reloads its
		// fire interval.
		leadT = 1 - leadT;
		leadG = DB.db.getLead()[leadT];
		leadTO = LayerData.lBul[1][leadT][leadG];
		MuAuPlayer.muaup.aupStart(MUAU.AU_7);
	}

	/** 机体 */
	public int[] getLead() {
		// Returns the internal array itself, so callers see live position and size.
		return lead;
	}

	/** 月光 */
	public int getMoon(int i, int j) {
		return moon[i][j];
	}

	/** 道具 */
	private int getProp(int i, int j) {
		return prop.get(i).getProp(j);
	}

	/** 获得数据库 */
	private int getDB(int i, int parn) {
		// Source 0 reads getLeadF and source 1 reads getLeadTF; any other source gives 0.
		int d = 0;
		switch (i) {
		case 0:
			d = BFFAActivity.bffa.gameCanvas.getLeadF(parn);
			break;
		case 1:
			d = BFFAActivity.bffa.gameCanvas.getLeadTF(parn);
			break;
		}
		return d;
	}

	public boolean isLeadSta(int leadSta) {
		return (this.leadSta == leadSta);
	}

	public boolean isStatus(int status) {
		return (this.status == status);
	}

}
