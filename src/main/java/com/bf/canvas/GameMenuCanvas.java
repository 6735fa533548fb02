/*
 * Runs the touch-driven menu screens: the main menu, a fading score list, a scrollable map list, a
 * per-map level picker with dialogue, upgrade screens and a gold purchase screen. Two state fields
 * drive everything: status2 picks the full screen, and when it is -1, statusSel picks a popup over
 * the main menu. Each setter re-runs the init for the screen it enters. keyAction turns the first
 * touch point into state changes, run advances the animations, and paint draws into an offscreen
 * canvas before copying it to the target. score, fact, factT and factI are static so the static
 * billing callback can credit gold and save through setFact.
 */
package com.bf.canvas;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.jalnotia.bftool.T;
import com.jalnotia.bftool.i.ICanvas;
import com.jalnotia.bftool.pic.Pic;
import com.bf.aabd_gtzx_yd.BFFAActivity;
import com.bf.db.DB;
import com.bf.sound.MUAU;
import com.bf.sound.MuAuPlayer;
import com.bf.status.PS;
import com.bf.tool.Alg;
import com.bf.tool.Eff;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;
import com.bf.tool.ShareCtrl;
import com.bf.tool.StrData;
import com.bf.tool.UIB;

import java.util.ArrayList;

/**
 * loadingData must run before any input, run or paint call, because it loads the images that
 * initFact measures and fills every layout array.
 */
public class GameMenuCanvas extends ICanvas
	{
		public final String LOGKEY = "GameMenuCanvas";
		/**
		 * Upgrade category (0, 1 or 2) chosen in keyFact1. It selects the branch used by keyFact2,
		 * keyGrade, paintFact2 and setFact.
		 */
		private static int factI;
		/**
		 * Points loaded from getDB(1,0). keyGrade spends them, pay_ok adds to them, and setFact
		 * writes them back.
		 */
		private static int score;
		/**
		 * Selected option per category. keyFact2 keeps factT[0] in 0..2 and factT[1], factT[2] in
		 * 0..1.
		 */
		private static int [] factT = new int[3];
		/**
		 * Seven upgrade levels. Indices 0–2 belong to category 0, 3–4 to category 1 and 5–6 to
		 * category 2, matching the +3 and +5 offsets in keyGrade.
		 */
		private static int [] fact = new int[7];
		private int status;
		/**
		 * Last touch position copied in keyAction. keyMenu, keyMap3, keyFact1 and keyFact2
		 * hit-test against it.
		 */
		private int csX, csY;
		/**
		 * Level whose dialogue paintMap2 shows, taken from getLayer when the level picker opens.
		 */
		private int diaLay;
		private int statusSel;
		/**
		 * Image ids loaded as PNG by loadingImage and released again through imageAsPNG in
		 * disingData.
		 */
		private int[] imageNumsPNG =
			{9, 11, 12, 13, 14, 15, 16,
				17, 18, 19, 20, 21, 22, 23,
				24, 26, 28, 29, 34, 35, 39, 40, 54, 88,
				121,122,123,124,125,126,127,128,129,130,131,132,133,134,300,301,302,303,304,305};
		
		private int[] imageNumsJPG =
			{ 10, 25, 27, 55};
		/**
		 * statusSel values. -1 means no popup. The same numbers serve as menu item ids in menuW,
		 * so keyMenu can pass an item straight to setStatusSel.
		 */
		private final int status_ = -1;
		private final int status_0 = 0;
		private final int status_1 = 1;
		private final int status_2 = 2;
		private final int status_3 = 3;
		private final int status_4 = 4;
		private final int status_5 = 5;
		private final int status_6 = 6;
		private int mapIndex;
		/**
		 * Screen selector. -1 is the main menu; 0 to 4 and status2_pay are drawn by paintRank,
		 * paintMap1, paintFact1, paintFact2, paintMap2 and paintgold respectively.
		 */
		private int status2;
		private final int status2_ = -1;
		private final int status2_0 = 0;
		private final int status2_1 = 1;
		private final int status2_2 = 2;
		private final int status2_3 = 3;
		private final int status2_4 = 4;
		private final int status2_pay = 5;
		/**
		 * Three fixed buttons copied from LayerData.menuO, each {centerX, centerY, width, height},
		 * used by tb_l, tb_r and tbsr on the main menu.
		 */
		private int[][] menuO =new int[3][4];
		/**
		 * Two visible menu slots, each {centerX, centerY, width, height, item}. item is both the
		 * frame of image 13 (5 frames) and the id acted on by keyMenu.
		 */
		private int[][] menuW =new int[2][5];
		/**
		 * When false, getMenu also skips item 2, and the second slot starts at item 3 instead of
		 * 2.
		 */
		private boolean isMore = true;
		/**
		 * Eight list rows, each {value, state, alpha}. state 0 waits, 1 fades in and 2 is fully
		 * shown.
		 */
		private int[][] rank = new int[8][3];
		private int mapIntY;
		private int mapY;
		/**
		 * Six map entries, each {centerX, centerY, width, height, unlocked 0/1, frame}.
		 */
		private int[][] map =new int [6][6];
		/**
		 * Frame count of each map's image, passed to paintImageX_FV with map[i][5] as the frame.
		 */
		private int[] mapT = {1,2,2,2,1,1};
		/**
		 * Centre-based rectangles {x, y, w, h}. mapC1 is both the touch area and the clip for the
		 * map list; mapC2 serves the same two roles for the level picker.
		 */
		private int[] mapC1 = {239,433,337,468};
		private int[] mapC2 = {239,433,386,539};
		/**
		 * mapP[0] is where the current press began and mapP[1] where it is now. mapPSta is 0
		 * before the first point of a press and 1 after it.
		 */
		private Point[] mapP = new Point[2];
		private int mapPSta;
		/**
		 * Drag offset already added to every map y. keyMap2 subtracts it before applying the new
		 * one.
		 */
		private int mapPTY;
		/**
		 * The open map's two levels, each {x, y, w, h, level number, state}. state is 0 locked, 1
		 * current and 2 cleared.
		 */
		private int[][] map2 =new int [2][6];
		private int map2Sta;
		/**
		 * Scale of the current level marker; runMap2 moves it between 0.5 and 1.0 while map2Sta
		 * holds the direction.
		 */
		private float map2Z;
		private Matrix map2Mat = new Matrix();
		/**
		 * diaLen indexes the dialogue line shown, and diaNum picks one of the two text boxes in
		 * dia, each {x, y, w, h}.
		 */
		private int diaLen;
		private int diaNum;
		private int[][] dia = {{117,186,170,91},{191,589,181,92}};
		/**
		 * Sliding panels, each {x, y, w, h, arrived flag, speed, start speed}. fact3L, fact4L and
		 * fact5L hold option icon offsets relative to fact2L[0] for categories 0, 1 and 2.
		 */
		private int[][] fact1L =new int [3][7];
		private int[][] fact2L =new int [2][7];
		private int[][] fact3L =new int [3][4];
		private int[][] fact4L =new int [2][4];
		private int[][] fact5L =new int [2][4];
		/**
		 * factS is the speed gained per animation step. factX is the side margin where panels stop
		 * and where the upgrade screens clip.
		 */
		private int factS;
		private int factX;
		/**
		 * Gold credited by pay_ok, indexed by pay_id 0..4, one entry per purchase button.
		 */
		public static int[] gold_pay_ok = {4000,10000,30000,70000,150000};
		/**
		 * Set by a purchase button before billing starts, so the static pay_ok knows which amount
		 * to add once payResult reports success.
		 */
		public static int pay_id = -1;
		/**
		 * When true, purchase buttons call pay_ok directly instead of payGame.
		 */
		public Boolean is_free = false;
		// Billing result: 1 = success, 2 = failure, anything else = cancelled
		private static final GameInterface.IPayCallback payResult = new GameInterface.IPayCallback()
			{
				@Override
				public void onResult(int resultCode, String billingIndex,Object obj)
					{
						String result = "";
						switch (resultCode)
							{
							case 1:
								// pay_ok both credits the gold and saves through setFact before
								// the toast is shown on BFFAActivity.bffa.
								GameMenuCanvas.pay_ok();
								result = "购买道具成功！";
								break;
							case 2:
								result = "购买道具失败！";
								break;
							default:
									result = "购买道具取消！";
							}
						Toast.makeText(BFFAActivity.bffa, result,Toast.LENGTH_SHORT).show();
					}
			};
			/**
			 * Nothing is set up here; loadingData does the setup.
			 */
			public GameMenuCanvas()
			{
			}
		/**
		 * loadingData calls this after loadingImage, which initFact needs because it reads the
		 * widths and heights of images 132 and 133.
		 */
		private void initData()
			{
				initStatus();
				initCS();
				initMenu();
				initRank();
				initMap1();
				initFact();
			}
		/**
		 * Leaves the screen on the main menu (status2 -1) with no popup (statusSel -1).
		 */
		private void initStatus() 
			{
				setStatus(status_0);
				setStatusSel(status_);
				setStatus2(status2_);
			}
		private void initCS()
			{
				csY = 0;
				csX = 0;
				// Score comes from source 1 of getDB.
				score =getDB(1,0);
			};
			/**
			 * The slots sit at y 584 and 667. The first starts on item 0 and the second on item 2,
			 * or 3 when isMore is false.
			 */
			private void initMenu()
			{
				for(int i = 0; i < menuO.length; i++)
				{
					for(int j = 0; j < menuO[i].length; j++)
					{
						menuO[i][j] = LayerData.menuO[i][j];
					}
				}
				for(int i = 0; i < menuW.length; i++)
				{
					menuW[i][0] = w_fixed/2;
					menuW[i][1] = 584+83*i; 
					menuW[i][2] = 250;
					menuW[i][3] = 83;
					if(i == 0)
					{
						menuW[i][4] = 0;
					}
					else if(isMore)
					{
						menuW[i][4] = 2;
					}
					else
					{
						menuW[i][4] = 3;
					}
				}
			}
		/**
		 * Only the first row starts fading in (state 1). runRank starts each later row once the
		 * one before it is bright enough.
		 */
		private void initRank()
			{
				for(int i = 0; i < rank.length; i++)
				{
					rank[i][0] = DB.db.getRank()[i];
					if(i == 0)
					{
						rank[i][1] = 1;
					}
					else
					{
						rank[i][1] = 0;
					}
					rank[i][2] = 0;
				}
			}
		/**
		 * Lays out six entries 160 apart from y 277 (277, 437, 597, …). Map i below 4 is unlocked
		 * when getDB(0,0)/2 >= i; for example a stored value of 3 gives 1, which unlocks maps 0
		 * and 1. Maps 4 and 5 stay locked. Locked maps 1–3 show frame 1 and every other entry
		 * frame 0.
		 */
		private void initMap1()
			{
				mapIndex = 0;
				mapY = 277;
				mapIntY = 160;
				for(int i = 0; i < map.length; i++)
				{
					map[i][0] = w_fixed/2;
					map[i][1] = mapY+mapIntY*i;
					map[i][2] = 312;
					map[i][3] = 130;
					if(i >= 4)
					{
						map[i][4] = 0;
					}
					else if(getDB(0, 0)/2 >= i)
					{
						map[i][4] = 1;
					}
					else 
					{
						map[i][4] = 0;
					}
					if(map[i][4] == 0)
					{
						if(i != 0 && i != 4 && i != 5)
						{
							map[i][5] = 1;
						}	
						else
						{
							map[i][5] = 0;
						}
					}
					else
					{
						map[i][5] = 0;
					}
				}
				initMapT();
			}
		/**
		 * Drops both drag points to (0,0) and rearms mapPSta, so the next press in keyAction
		 * records a fresh start point. It runs whenever the list is not being held.
		 */
		private void initMapT()
			{
				for(int i = 0; i < mapP.length; i++)
				{
					mapP[i] = null;
					mapP[i] = new Point();
					mapP[i].x = mapP[i].y = 0;
				}
				mapPTY = 0;
				mapPSta = 0;
			}
		/**
		 * Map mapIndex owns levels mapIndex*2 and mapIndex*2+1. Each is compared with getDB(0,0):
		 * below it is cleared (2), equal is current (1) and above is locked (0). For example
		 * mapIndex 1 with stored value 2 gives states 1 and 0. If both come out cleared, the
		 * second is set back to 1 so one marker still pulses.
		 */
		private void initMap2()
			{
				for(int i = 0; i < map2.length; i++)
				{
					map2[i][0] = LayerData.mapL[mapIndex][i][0];
					map2[i][1] = LayerData.mapL[mapIndex][i][1];
					map2[i][3] = map2[i][2] = 70;
					map2[i][4] = mapIndex*2+i;
					if(getDB(0, 0) < map2[i][4])
					{
						map2[i][5] = 0;
					}
					if(getDB(0, 0) == map2[i][4])
					{
						map2[i][5] = 1;
					}
					if(getDB(0, 0) > map2[i][4])
					{
						map2[i][5] = 2;
					}
				}
				if(map2[0][5] == 2)
				{
					if(map2[1][5] == 2)
					{
						map2[1][5] = 1;
					}
				}
				map2Sta = 0;
				map2Z = 1.0f;
				diaLen = 0;
				diaNum = 0;
				// getLayer must run after the states above are set, because it looks for the state
				// 1 entry.
				diaLay =getLayer();
			}
		/**
		 * Returns the level number of the first map2 entry in state 1, or -1 when neither is
		 * current.
		 */
		private int getLayer()
		{
			for(int i = 0; i < map2.length; i++)
			{
				if(map2[i][5] == 1)
				{
					return 	map2[i][4];		
				}
			}
			return -1;
		}
		/**
		 * Reloads levels and selections from getDB, so values only survive a return to this screen
		 * if setFact saved them first. Start x is i%2*w_fixed + (i%2*2-1)*width/2: even panels
		 * start at -width/2, off the left edge, and odd panels at w_fixed + width/2, off the right
		 * edge. All panels begin at speed 5.
		 */
		private void initFact()
			{
				factI = 0;
				factS = 5;
				factX = 32;
				for(int i = 0; i < fact.length; i++)
				{
					fact[i] = getDB(2,i);
				}
				for(int i = 0; i < factT.length; i++)
				{
					factT[i] = getDB(3,i);
				}
				for(int i = 0; i < fact1L.length; i++)
				{
					fact1L[i][0] = i%2*w_fixed+(i%2*2-1)*Pic.imageSrcs(132).getWidth()/2;
					fact1L[i][1] = 247+180*i;
					fact1L[i][2] = Pic.imageSrcs(132).getWidth();
					fact1L[i][3] = Pic.imageSrcs(132).getHeight();
					fact1L[i][4] = 0;
					fact1L[i][5] = fact1L[i][6] = 5;
				}
				for(int i = 0; i < fact2L.length; i++)
				{
					fact2L[i][0] = i%2*w_fixed+(i%2*2-1)*Pic.imageSrcs(133).getWidth()/2;
					fact2L[i][1] = 283+275*i;
					fact2L[i][2] = Pic.imageSrcs(133).getWidth();
					fact2L[i][3] = Pic.imageSrcs(133).getHeight();
					fact2L[i][4] = 0;
					fact2L[i][5] = fact2L[i][6] = 5;
				}
				for(int i = 0; i < fact3L.length; i++)
				{
					fact3L[i][0] = -128;
					fact3L[i][1] = -60+60*i;
					fact3L[i][2] = fact3L[i][3] = 60;
				}
				for(int i = 0; i < fact4L.length; i++)
				{
					fact4L[i][0] = -101;
					fact4L[i][1] = -34+73*i;
					fact4L[i][2] = fact4L[i][3] = 60;
				}
				for(int i = 0; i < fact5L.length; i++)
				{
					fact5L[i][0] = -101;
					fact5L[i][1] = -34+73*i;
					fact5L[i][2] = fact5L[i][3] = 60;
				}
			}
		/**
		 * Only the first pointer, mPoint.get(0), is read. ShareCtrl.sc.sBool reflects whether a
		 * touch exists before sRun is called.
		 */
		public void keyAction()
			{
				if(mPoint.get(0) != null)
				{
					ShareCtrl.sc.sBool = true;
				}
				else 
				{
					ShareCtrl.sc.sBool = false;
				}
				ShareCtrl.sc.sRun();
				if(mPoint.get(0) != null)
				{
					Point p = mPoint.get(0);
					csX = p.x;
					csY = p.y;
					// The first point of a press sets start and current together. Later points
					// move only the current one, so mapP[1] minus mapP[0] is the whole drag.
					switch(mapPSta)
					{
					case 0:
						mapP[0].x = p.x;
						mapP[0].y = p.y;
						mapP[1].x = p.x;
						mapP[1].y = p.y;
						mapPSta++;
						break;
					case 1:
						mapP[1].x = p.x;
						mapP[1].y = p.y;
						break;
					}
				}
				switch(status2)
				{
				default:
					switch(statusSel)
					{
					case status_0:
					case status_1:
					case status_2:
						break;
					// Help popups have only a close button, positioned with w_fixed-92 so it sits
					// 92 from the right edge.
					case status_3:
					case status_4:
						UIB.uib.tbsr.setTBData(w_fixed-92, 751, 200, 100);
						UIB.uib.tbsr.keyAction(mPoint);
						if(UIB.uib.tbsr.getTouchClick())
						{
							setStatusSel(status_);
						}
						break;
					// Left button turns music and sound flags on, loads the sound data and starts
					// music. Right button sets both off, stops all playback and releases the data.
					// Either closes the popup.
					case status_5:
						UIB.uib.tbsl.setTBData(92, 751, 200, 100);
						UIB.uib.tbsl.keyAction(mPoint);
						if(UIB.uib.tbsl.getTouchClick())
						{
							PS.IS_SoundMU = true;
							PS.IS_SoundAU = true;
							MuAuPlayer.muaup.loadMAData();
							MuAuPlayer.muaup.mupStart();
							setStatusSel(status_);
						}else {
							UIB.uib.tbsr.setTBData(w_fixed-92, 751, 200, 100);
							UIB.uib.tbsr.keyAction(mPoint);
							if(UIB.uib.tbsr.getTouchClick())
							{
								PS.IS_SoundMU = false;
								PS.IS_SoundAU = false;
								MuAuPlayer.muaup.mupStop();
								MuAuPlayer.muaup.aupStopAll();
								MuAuPlayer.muaup.disMAData();
								setStatusSel(status_);
							}
						}
						break;
					// Left button ends the activity and right returns to the menu.
					case status_6:
						UIB.uib.tbsl.setTBData(92, 751, 200, 100);
						UIB.uib.tbsl.keyAction(mPoint);
						if(UIB.uib.tbsl.getTouchClick())
						{
							BFFAActivity.bffa.finish();
						}else {
							UIB.uib.tbsr.setTBData(w_fixed-92, 751, 200, 100);
							UIB.uib.tbsr.keyAction(mPoint);
							if(UIB.uib.tbsr.getTouchClick())
							{
								setStatusSel(status_);
							}
						}
						break;
					// The else chain makes at most one main-menu button act per call, checked in
					// this order: rank list, sound popup (status_5), exit dialog, page up, page
					// down and the centre slot area.
					default:
						UIB.uib.tb_l.setTBData(menuO[0][0], menuO[0][1], menuO[0][2], menuO[0][3]);
						UIB.uib.tb_l.keyAction(mPoint);
						if(UIB.uib.tb_l.getTouchClick())
						{
							setStatus2(status2_0);
						}else {
						UIB.uib.tb_r.setTBData(menuO[1][0], menuO[1][1], menuO[1][2], menuO[1][3]);
						UIB.uib.tb_r.keyAction(mPoint);
						if(UIB.uib.tb_r.getTouchClick())
						{
							setStatusSel(status_5);
						}else {
						UIB.uib.tbsr.setTBData(menuO[2][0], menuO[2][1], menuO[2][2], menuO[2][3]);
						UIB.uib.tbsr.keyAction(mPoint);
						if(UIB.uib.tbsr.getTouchClick())
						{
							exitGame();
						}else {
						UIB.uib.tb_u.setTBData(w_fixed/2, 517, 134, 54);
						UIB.uib.tb_u.keyAction(mPoint);
						if(UIB.uib.tb_u.getTouchClick())
						{
							pageMenu(-1);
						}else {
						UIB.uib.tb_d.setTBData(w_fixed/2, 736, 134, 54);
						UIB.uib.tb_d.keyAction(mPoint);
						if(UIB.uib.tb_d.getTouchClick())
						{
							pageMenu(1);
						}else {
						UIB.uib.tb_s.setTBData(w_fixed/2, 625, 251, 165);
						UIB.uib.tb_s.keyAction(mPoint);
						if(UIB.uib.tb_s.getTouchClick())
						{
							keyMenu();
						}
						}}}}}
						break;
					}
					break;
				case status2_0:
					UIB.uib.tbsr.setTBData(374, 744, 200, 100);
					UIB.uib.tbsr.keyAction(mPoint);
					if(UIB.uib.tbsr.getTouchClick())
					{
						setStatus2(status2_);
					}
					break;
				// A click in the list area goes to keyMap1. While the press is held, keyMap2
				// scrolls the list. Only with no hold are drag points reset and the back buttons
				// checked, so a drag cannot trigger them.
				case status2_1:
					UIB.uib.tb_s.setTBData(mapC1[0],mapC1[1],mapC1[2],mapC1[3]);
					UIB.uib.tb_s.keyAction(mPoint);
					if(UIB.uib.tb_s.getTouchClick())
					{
						keyMap1();
					}
					if(UIB.uib.tb_s.getTouchIng())
					{
						keyMap2();
					}else {
					initMapT();
					UIB.uib.tbsl.setTBData(104, 744, 200, 100);
					UIB.uib.tbsl.keyAction(mPoint);
					if(UIB.uib.tbsl.getTouchClick())
					{
						setStatus2(status2_2);
					}
					else {
						UIB.uib.tbsr.setTBData(374, 744, 200, 100);
						UIB.uib.tbsr.keyAction(mPoint);
						if(UIB.uib.tbsr.getTouchClick())
						{
							setStatus2(status2_);
						}
					}
					}
					break;
				// Right button returns to the map list, the pay button opens the purchase screen,
				// and any other tap falls through to keyFact1.
				case status2_2:
					UIB.uib.tbsr.setTBData(413, 770, 200, 100);
					UIB.uib.tbsr.keyAction(mPoint);
					if(UIB.uib.tbsr.getTouchClick())
					{
						setStatus2(status2_1);
					}else {
					UIB.uib.tb_pay.setTBData(240, 96,256,112);
					UIB.uib.tb_pay.keyAction(mPoint);
					if(UIB.uib.tb_pay.getTouchClick())
					{
						setStatus2(status2_pay);
					}
					else {
					UIB.uib.tb_s.setTBData(w_fixed/2, 360, w_fixed, 720);
					UIB.uib.tb_s.keyAction(mPoint);
					if(UIB.uib.tb_s.getTouchClick())
					{
						keyFact1();
					}
				    }}
					break;
				case status2_3:
					UIB.uib.tbsl.setTBData(67, 770, 200, 100);
					UIB.uib.tbsl.keyAction(mPoint);
					if(UIB.uib.tbsl.getTouchClick())
					{
						keyGrade();
					}
					else {
					UIB.uib.tbsr.setTBData(413, 770, 200, 100);
					UIB.uib.tbsr.keyAction(mPoint);
					if(UIB.uib.tbsr.getTouchClick())
					{
						// setFact must come before setStatus2, because entering status2_2 runs
						// initFact, which reloads from getDB and would otherwise discard the
						// upgrades just bought.
						setFact();
						setStatus2(status2_2);
					}else{
					UIB.uib.tb_s.setTBData(w_fixed/2, 360, w_fixed, 720);
					UIB.uib.tb_s.keyAction(mPoint);
					if(UIB.uib.tb_s.getTouchClick())
					{
						keyFact2();
					}
					}}
					break;
				// Back returns to the map list. A tap inside the mapC2 area goes to keyMap3.
				case status2_4:
					UIB.uib.tbsr.setTBData(374, 744, 200, 100);
					UIB.uib.tbsr.keyAction(mPoint);
					if(UIB.uib.tbsr.getTouchClick())
					{
						setStatus2(status2_1);
					}
					else{
					UIB.uib.tb_s.setTBData(mapC2[0], mapC2[1], mapC2[2], mapC2[3]);
					UIB.uib.tb_s.keyAction(mPoint);
					if(UIB.uib.tb_s.getTouchClick())
					{
						keyMap3();
					}
					}
					break;
				// Buttons are spaced 100 apart from y 250. Each sets pay_id 0..4 before payGame or
				// pay_ok so the credited amount matches gold_pay_ok[pay_id]. Back saves first for
				// the same reason as in status2_3.
				case status2_pay:
					UIB.uib.tbsr.setTBData(413, 770, 200, 100);
					UIB.uib.tbsr.keyAction(mPoint);
					if(UIB.uib.tbsr.getTouchClick())
					{
						setFact();
						setStatus2(status2_2);
					}else {
					UIB.uib.tb_pay1.setTBData(370, 250,200,100);
					UIB.uib.tb_pay1.keyAction(mPoint);
					if(UIB.uib.tb_pay1.getTouchClick())
					{
						pay_id = 0;
						if(is_free)pay_ok();
						else payGame("001");
					}
					else {
					UIB.uib.tb_pay2.setTBData(370, 350,200,100);
					UIB.uib.tb_pay2.keyAction(mPoint);
					if(UIB.uib.tb_pay2.getTouchClick())
					{
						pay_id = 1;
						if(is_free)pay_ok();
						else payGame("002");
					}
					else {
					UIB.uib.tb_pay3.setTBData(370, 450,200,100);
					UIB.uib.tb_pay3.keyAction(mPoint);
					if(UIB.uib.tb_pay3.getTouchClick())
					{
						pay_id = 2;
						if(is_free)pay_ok();
						else payGame("003");
					}
					else {
					UIB.uib.tb_pay4.setTBData(370, 550,200,100);
					UIB.uib.tb_pay4.keyAction(mPoint);
					if(UIB.uib.tb_pay4.getTouchClick())
					{
						pay_id = 3;
						if(is_free)pay_ok();
						else payGame("004");
					}
					else {
					UIB.uib.tb_pay5.setTBData(370, 650,200,100);
					UIB.uib.tb_pay5.keyAction(mPoint);
					if(UIB.uib.tb_pay5.getTouchClick())
					{
						pay_id = 4;
						if(is_free)pay_ok();
						else payGame("005");
					}
					}
					}
					}
					}
					}
					break;
				}
			}
			/**
			 * Moves every visible slot's item by t (-1 or 1) through getMenu.
			 */
			private void pageMenu(int t)
			{
				for(int[] i : menuW)
				{
					i[4] = getMenu(i[4], t);
				}
			}
			/**
			 * Wraps to the range 0..4, then steps again past item 1 always and past item 2 when
			 * isMore is false. Items 0, 3 and 4 always stop the recursion. Example with isMore
			 * true: 0 with p = -1 wraps to 4, and 2 with p = -1 skips 1 to reach 0. With isMore
			 * false, 3 with p = -1 skips 2 and 1 and ends at 0.
			 */
			private int getMenu(int t,int p)
			{
				t += p;
				if(t < 0)
				{
					t = 4;
				}
				if(t > 4)
				{
					t = 0;
				}
				if(t == 1 || (t == 2 && !isMore))
				{
					return getMenu(t,p);
				}
				return t;
			}
			/**
			 * Tests a 1×1 box at the touch against each slot, converted from centre to top-left.
			 * Item 0 opens the map list and any other item becomes statusSel; only the first hit
			 * counts.
			 */
			private void keyMenu()
			{
				for(int[] i: menuW)
				{
					if(T.TM.intersectRectWithRect(csX, csY, 1, 1, i[0]-i[2]/2, i[1]-i[3]/2, i[2], i[3]))
					{
						if(i[4] == 0)
						{
							setStatus2(status2_1);
						}
						else
						{
							setStatusSel(i[4]);
						}
						break;
					}
				}
			}
			private void keyMap1()
			{
				// The release counts as a tap only if Alg.alg.lineS of press start and current
				// point is at most 20; a longer drag was a scroll. The hit test uses the start
				// point, and only unlocked maps can be opened.
				if(Alg.alg.lineS(mapP[0].x, mapP[0].y, mapP[1].x, mapP[1].y) <= 20)
				{
					for(int i = 0; i < map.length; i++)
					{
						if(map[i][4] == 1)
						{
							if(T.TM.intersectRectWithRect(mapP[0].x, mapP[0].y, 1, 1, map[i][0]-map[i][2]/2, map[i][1]-map[i][3]/2, map[i][2], map[i][3]))
							{
								mapIndex = i;
								setStatus2(status2_4);
								return;
							}
						}
					}
				}
			}
			/**
			 * The old offset is removed before the new total offset is added, so the list follows
			 * the finger from where the press began rather than adding up each call. Each entry is
			 * then clamped between mapY+mapIntY*(i-3) and mapY+mapIntY*i, allowing up to three
			 * rows (480) of scroll; entry 0 stays within -203..277.
			 */
			private void keyMap2()
			{
				for(int i = 0; i < map.length; i++)
				{
					map[i][1] -= mapPTY;
				}
				mapPTY = mapP[1].y-mapP[0].y;
				for(int i = 0; i < map.length; i++)
				{
					map[i][1] += mapPTY;
				}
				for(int i = 0; i < map.length; i++)
				{
					if(map[i][1] <= mapY-mapIntY*3+mapIntY*i)
					{
						map[i][1] = mapY-mapIntY*3+mapIntY*i;
					}
					if(map[i][1] >= mapY+mapIntY*i)
					{
						map[i][1] = mapY+mapIntY*i;
					}
				}
			}
			/**
			 * A tap on an unlocked level (state 1 or 2) hands its number to the game canvas and
			 * switches to it. Any other tap advances the dialogue by one line.
			 */
			private void keyMap3()
			{
				for(int i = 0 ; i < map2.length; i ++)
				{
					if(map2[i][5] > 0)
					{
						if(T.TM.intersectRectWithRect(csX, csY, 1, 1, map2[i][0]-map2[i][2]/2, map2[i][1]-map2[i][3]/2, map2[i][2], map2[i][3]))
						{
							BFFAActivity.bffa.gameCanvas.setLayer(map2[i][4]);
							comeGame();
							return;
						}
					}
				}
				diaLen++;
			}
			/**
			 * Picks the panel under the touch as factI and opens its detail screen; a miss does
			 * nothing.
			 */
			private void keyFact1()
			{
				for(int i = 0; i < fact1L.length; i++)
				{
					if(T.TM.intersectRectWithRect(csX, csY, 1, 1, fact1L[i][0]-fact1L[i][2]/2, fact1L[i][1]-fact1L[i][3]/2, fact1L[i][2], fact1L[i][3]))
					{
						factI = i;
						setStatus2(status2_3);
						break;
					}
				}
			}
			/**
			 * Option icons sit at fact2L[0] plus the category's offsets. For category 0, icon i is
			 * at x-128, y-60+60i and 60×60. A hit stores i as that category's selection.
			 */
			private void keyFact2()
			{
				switch(factI)
				{
				case 0:
					for(int i = 0; i < 3; i++)
					{
						if(T.TM.intersectRectWithRect(csX, csY, 1, 1, fact2L[0][0]+fact3L[i][0]-fact3L[i][2]/2, fact2L[0][1]+fact3L[i][1]-fact3L[i][3]/2, fact3L[i][2], fact3L[i][3]))
						{
							factT[0] = i;
							break;
						}
					}
					break;
				case 1:
					for(int i = 0; i < 2; i++)
					{
						if(T.TM.intersectRectWithRect(csX, csY, 1, 1, fact2L[0][0]+fact4L[i][0]-fact4L[i][2]/2, fact2L[0][1]+fact4L[i][1]-fact4L[i][3]/2, fact4L[i][2], fact4L[i][3]))
						{
							factT[1] = i;
							break;
						}
					}
					break;
				case 2:
					for(int i = 0; i < 2; i++)
					{
						if(T.TM.intersectRectWithRect(csX, csY, 1, 1, fact2L[0][0]+fact5L[i][0]-fact5L[i][2]/2, fact2L[0][1]+fact5L[i][1]-fact5L[i][3]/2, fact5L[i][2], fact5L[i][3]))
						{
							factT[2] = i;
							break;
						}
					}
					break;
				}
			}
			/**
			 * Upgrades the selected option only while its level is below LayerData.leadG and score
			 * covers the cost. The cost comes from row 0 of the category's table at
			 * [option][current level]. On success the cost is deducted, the level raised and a
			 * sound played.
			 */
			private void keyGrade()
			{
				switch(factI)
				{
				case 0:
					if(fact[factT[0]] < LayerData.leadG[factT[0]])
					{
						if(score >= LayerData.lBul[0][factT[0]][fact[factT[0]]])
						{
							score -= LayerData.lBul[0][factT[0]][fact[factT[0]]];
							fact[factT[0]]++;
							MuAuPlayer.muaup.aupStart(MUAU.AU_3);
						}
					}
					break;
				case 1:
					if(fact[factT[1]+3] < LayerData.leadG[factT[1]+3])
					{
						if(score >= LayerData.lLife[0][factT[1]][fact[factT[1]+3]])
						{
							score -= LayerData.lLife[0][factT[1]][fact[factT[1]+3]];
							fact[factT[1]+3]++;
							MuAuPlayer.muaup.aupStart(MUAU.AU_3);
						}
					}
					break;
				case 2:
					if(fact[factT[2]+5] < LayerData.leadG[factT[2]+5])
					{
						if(score >= LayerData.lPBul[0][factT[2]][fact[factT[2]+5]])
						{
							score -= LayerData.lPBul[0][factT[2]][fact[factT[2]+5]];
							fact[factT[2]+5]++;
							MuAuPlayer.muaup.aupStart(MUAU.AU_3);
						}
					}
					break;
				}
			}
		/**
		 * Advances the animation of the active screen. The main menu, map list and purchase screen
		 * have none.
		 */
		public void run()
		{
			switch(status2)
			{
			default:
				switch(statusSel)
				{
				case status_0:
					break;
				case status_1:
					break;
				case status_2:
					break;
				}
			break;
			case status2_0:
				runRank();
				break;
			case status2_1:
				break;
			case status2_2:
				runFact1();
				break;
			case status2_3:
				runFact2();
				break;
			case status2_4:
				runMap2();
				break;
			}
		}
			/**
			 * Alpha rises 15 per call. The next row starts at 180 (12 steps), and a row is clamped
			 * at 255 and marked done after 17 steps, since 15×17 = 255.
			 */
			private void runRank()
			{
				for(int i = 0; i < rank.length; i++)
				{
					if(rank[i][1] == 1)
					{
						rank[i][2] += 15;
						if(i < rank.length-1)
						{
							if(rank[i+1][1] ==0)
							{
								if(rank[i][2] >= 180)
								{
									rank[i+1][1] = 1;
								}
							}
						}
						if(rank[i][2] >= 255)
						{
							rank[i][2] = 255;
							rank[i][1] = 2;
						}
					}
				}
			}
			/**
			 * Panels 0 and 2 slide right and panel 1 slides left. Speed grows by factS each step,
			 * so an even panel moves 5, 10, 15, … from -width/2. On reaching width/2+32 (or
			 * w_fixed-width/2-32), the panel snaps there, its speed resets and it is marked
			 * arrived so it stops moving.
			 */
			private void runFact1()
			{
				for(int i = 0; i < fact1L.length; i++)
				{
					if(fact1L[i][4]	==	0)
					{
						if(i != 1)
						{
							fact1L[i][0] += fact1L[i][5];
							fact1L[i][5] += factS;
							if(fact1L[i][0] >= Pic.imageSrcs(132).getWidth()/2+factX)
							{
								fact1L[i][0] = Pic.imageSrcs(132).getWidth()/2+factX;
								fact1L[i][5] = fact1L[i][6];
								fact1L[i][4] = 1;
							}
						}
						else 
						{
							fact1L[i][0] -= fact1L[i][5];
							fact1L[i][5] += factS;
							if(fact1L[i][0] <= w_fixed-Pic.imageSrcs(132).getWidth()/2-factX)
							{
								fact1L[i][0] = w_fixed-Pic.imageSrcs(132).getWidth()/2-factX;
								fact1L[i][5] = fact1L[i][6];
								fact1L[i][4] = 1;
							}
						}
					}
				}
			}
			/**
			 * Same slide as runFact1 for the two detail panels: index 0 enters from the left and
			 * index 1 from the right.
			 */
			private void runFact2()
			{
				for(int i = 0; i < fact2L.length; i++)
				{
					if(fact2L[i][4]	==	0)
					{
						if(i != 1)
						{
							fact2L[i][0] += fact2L[i][5];
							fact2L[i][5] += factS;
							if(fact2L[i][0] >= Pic.imageSrcs(133).getWidth()/2+factX)
							{
								fact2L[i][0] = Pic.imageSrcs(133).getWidth()/2+factX;
								fact2L[i][5] = fact2L[i][6];
								fact2L[i][4] = 1;
							}
						}
						else 
						{
							fact2L[i][0] -= fact2L[i][5];
							fact2L[i][5] += factS;
							if(fact2L[i][0] <= w_fixed-Pic.imageSrcs(133).getWidth()/2-factX)
							{
								fact2L[i][0] = w_fixed-Pic.imageSrcs(133).getWidth()/2-factX;
								fact2L[i][5] = fact2L[i][6];
								fact2L[i][4] = 1;
							}
						}
					}
				}
			}
			/**
			 * Scale shrinks 0.05 per call to 0.5, then grows back to 1.0, about ten steps each
			 * way, and repeats.
			 */
			private void runMap2()
			{
				switch(map2Sta)
				{
				case 0:
					map2Z -= 0.05f;
					if(map2Z <= 0.5f)
					{
						map2Z = 0.5f;
						map2Sta = 1;
					}
					break;
				case 1:
					map2Z += 0.05f;
					if(map2Z >= 1.0f)
					{
						map2Z = 1.0f;
						map2Sta = 0;
					}
					break;
				}
			}
		public void runThread()
		{
		}
		/**
		 * The offscreen canvas is cleared to opaque black first so nothing from the previous
		 * screen shows. Its bitmap is then drawn centred onto g.
		 */
		public void paint(Canvas g,Paint p)
		{
			p.setColor(0xff000000);
			p.setStyle(Paint.Style.FILL);
			Alg.alg.getCanvas().drawRect(0, 0, w_fixed, h_fixed, p);
			paintCache(Alg.alg.getCanvas(),p);
			T.TP.paintImage(g, p, Alg.alg.getBitmap(), w_fixed/2,(h_fixed)/2,0);
		}
		/**
		 * Debug overlays are drawn after the screen so they sit on top.
		 */
		private void paintCache(Canvas g,Paint p) 
		{
			paintStatus(g, p);
			paintDebug(g, p);
			paintTest(g, p);
		}
			private void paintStatus(Canvas g,Paint p) 
			{
				paintStatus_0(g, p);
				paintStatus_1(g, p);
			}
				/**
				 * Every branch here is empty; the visible drawing is done by paintStatus_1.
				 */
				private void paintStatus_0(Canvas g,Paint p) 
				{
					switch(status2)
					{
					default:
						switch(statusSel)
						{
						case status_0:
							break;
						case status_1:
							break;
						case status_2:
							break;
						}
					break;
					case status2_0:
						break;
					case status2_1:
						break;
					case status2_2:
						break;
					case status2_3:
						break;
					}
				}
				private void paintStatus_1(Canvas g,Paint p) 
				{
					switch(status2)
					{
					default:
						switch(statusSel)
						{
						case status_0:
						case status_1:
						case status_2:
							break;
						case status_3:
						case status_4:
							Eff.eff.paintHelp(g, p);
							break;
						case status_5:
						case status_6:
							Eff.eff.paintSound(g, p);
							break;
						default:
							paintMenu(g, p);
							break;
						}
					break;
					case status2_0:
						paintRank(g, p);
						break;
					case status2_1:
						paintMap1(g, p);
						break;
					case status2_2:
						paintFact1(g, p);
						break;
					case status2_3:
						paintFact2(g, p);
						break;
					case status2_4:
						paintMap2(g, p);
						break;
					case status2_pay:
						paintgold(g, p);
					}
				}
					/**
					 * Background, then the three fixed buttons (frame i of 3), then the two arrow
					 * images at the same y as tb_u and tb_d, then each slot's item frame.
					 */
					private void paintMenu(Canvas g,Paint p) 
					{
						T.TP.paintImage(g, p, Pic.imageSrcs(10), w_fixed/2, h_fixed/2, 0);
						for(int i = 0; i < menuO.length; i++)
						{
							T.TP.paintImageX_FV(g, p, Pic.imageSrcs(11), menuO[i][0], menuO[i][1], i, 3, 0);
						}
						T.TP.paintImage(g, p, Pic.imageSrcs(12), w_fixed/2, 517, 0);
						T.TP.paintImage(g, p, Pic.imageSrcs(12), w_fixed/2, 736, 0,2);
						for(int[] i : menuW)
						{
							T.TP.paintImageX_FV(g, p, Pic.imageSrcs(13), i[0], i[1], i[4], 5, 0);
						}
					}
					/**
					 * Each row is drawn with its own alpha from runRank. Alpha is reset to 255
					 * after every row so later drawing with p is not faded.
					 */
					private void paintRank(Canvas g,Paint p) 
					{
						Eff.eff.paintRank(g, p, 0);
						for(int i = 0; i < rank.length; i++)
						{
							p.setAlpha(rank[i][2]);
							T.TP.paintImage(g, p, Pic.imageSrcs(39), 134, 249+52*i, 0);
							T.TP.paintNumberX(g, p, Pic.imageSrcs(40), i+1, 175, 249+52*i, -20, 1, 0);
							T.TP.paintNumberX(g, p, Pic.imageSrcs(40), rank[i][0], 215, 249+52*i, -20, 6, 3);
							p.setAlpha(255);
						}
					}
					/**
					 * Clipping to mapC1 hides entries scrolled outside the list box; save/restore
					 * removes the clip afterwards.
					 */
					private void paintMap1(Canvas g,Paint p) 
					{
						Eff.eff.paintRank(g, p, 1);
						T.TP.paintImage(g, p, Pic.imageSrcs(22), 104, 744, 0);
						g.save();
						g.clipRect(mapC1[0]-mapC1[2]/2, mapC1[1]-mapC1[3]/2, mapC1[0]+mapC1[2]/2, mapC1[1]+mapC1[3]/2);
						for(int i = 0 ; i < map.length; i++)
						{
							T.TP.paintImageX_FV(g, p, Pic.imageSrcs(GameData.menuO2[i]), map[i][0], map[i][1], map[i][5], mapT[i], 0);
						}
						g.restore();
					}
					/**
					 * The map image is clipped to the mapC2 box. A dialogue line's second field,
					 * parsed as an int, picks which dia box holds its text. The current level
					 * marker is drawn under a scale about its own centre, then the matrix is set
					 * back to scale 1.
					 */
					private void paintMap2(Canvas g,Paint p) 
					{
						Eff.eff.paintRank(g, p, 2);
						T.TP.paintImageX_FV(g, p, Pic.imageSrcs(20), 422, 128, mapIndex, 4, 8);
						g.save();
						g.clipRect(mapC2[0]-mapC2[2]/2, mapC2[1]-mapC2[3]/2, mapC2[0]+mapC2[2]/2, mapC2[1]+mapC2[3]/2);
						T.TP.paintImage(g, p, Pic.imageSrcs(55), LayerData.mapB[mapIndex][0], LayerData.mapB[mapIndex][1], 0);
						g.restore();
						T.TP.paintImage(g, p, Pic.imageSrcs(29), 255, 232, 0);
						T.TP.paintImageX_FV(g, p, Pic.imageSrcs(21), 357, 232, 0, 2, 0);
						T.TP.paintImage(g, p, Pic.imageSrcs(29), 234, 635, 0);
						T.TP.paintImageX_FV(g, p, Pic.imageSrcs(21), 121, 635, 1, 2, 0);
						if(diaLen < StrData.dialog[diaLay].length) 
						{
							diaNum = Integer.parseInt(StrData.dialog[diaLay][diaLen][1]);
							T.TS.paintStringX_V(g, p, StrData.dialog[diaLay][diaLen][0], dia[diaNum][0], dia[diaNum][1], dia[diaNum][2], dia[diaNum][3], GameData.fontColorI, GameData.fontColorO,0);
						}
						for(int i = 0 ; i < map2.length; i ++)
						{
							switch(map2[i][5])
							{
							case 1:
								map2Mat.setScale(map2Z, map2Z, map2[i][0], map2[i][1]);
								g.setMatrix(map2Mat);
								T.TP.paintImageX_FV(g, p, Pic.imageSrcs(23), map2[i][0], map2[i][1], 0, 2, 0);
								map2Mat.setScale(1, 1, map2[i][0], map2[i][1]);
								g.setMatrix(map2Mat);
								break;
							case 2:
								T.TP.paintImageX_FV(g, p, Pic.imageSrcs(23), map2[i][0], map2[i][1], 1, 2, 0);
								break;
							}
							// The level badge shows frame map2[i][4] of 8, for unlocked levels
							// only.
							if(map2[i][5] > 0)T.TP.paintImageX_FV(g, p, Pic.imageSrcs(54), map2[i][0], map2[i][1]-41, map2[i][4], 8, 0);
						}
					}
					/**
					 * Draws five price images at y 250..650, matching the button positions checked
					 * in keyAction.
					 */
					private void paintgold(Canvas g,Paint p) 
					{
						T.TP.paintImage(g, p, Pic.imageSrcs(25), w_fixed/2, h_fixed/2, 0);
						T.TP.paintImage(g, p, Pic.imageSrcs(18), 413, 770, 0);					
						T.TP.paintImage(g, p, Pic.imageSrcs(24), w_fixed/2, 95, 0);	
						g.save();
						g.clipRect(factX, 0, w_fixed-factX, h_fixed);
						T.TP.paintImage(g, p, Pic.imageSrcs(300), 370 ,250, 0);
						
						T.TP.paintImage(g, p, Pic.imageSrcs(300), 370 ,350, 0);
						
						T.TP.paintImage(g, p, Pic.imageSrcs(300), 370 ,450, 0);
						
						T.TP.paintImage(g, p, Pic.imageSrcs(300), 370 ,550, 0);
						
						T.TP.paintImage(g, p, Pic.imageSrcs(300), 370 ,650, 0);
						
						T.TP.paintImage(g, p, Pic.imageSrcs(301), 185, 250, 0);
						
						T.TP.paintImage(g, p, Pic.imageSrcs(302), 185, 350, 0);
						
						T.TP.paintImage(g, p, Pic.imageSrcs(303), 185, 450, 0);
						
						T.TP.paintImage(g, p, Pic.imageSrcs(304), 185, 550, 0);
						
						T.TP.paintImage(g, p, Pic.imageSrcs(305), 185, 650, 0);
						
						g.restore();
					}
					/**
					 * Every label and number is placed relative to its panel's current x, so it
					 * slides in with the panel. Numbers are looked up by the selected option and
					 * its current level.
					 */
					private void paintFact1(Canvas g,Paint p) 
					{
						T.TP.paintImage(g, p, Pic.imageSrcs(25), w_fixed/2, h_fixed/2, 0);
						T.TP.paintImage(g, p, Pic.imageSrcs(18), 413, 770, 0);					
						T.TP.paintImage(g, p, Pic.imageSrcs(24), w_fixed/2, 95, 0);	
						g.save();
						g.clipRect(factX, 0, w_fixed-factX, h_fixed);
						for(int i = 0; i < fact1L.length; i++)
						{
							if(i != 1)
							{
								T.TP.paintImage(g, p, Pic.imageSrcs(132), fact1L[i][0], fact1L[i][1], 0);
							}
							else 
							{
								T.TP.paintImage(g, p, Pic.imageSrcs(132), fact1L[i][0], fact1L[i][1], 0, 4);
							}
						}
						T.TP.paintImage(g, p, Pic.imageSrcs(121), fact1L[0][0]-78, fact1L[0][1], 0);
						T.TP.paintImage(g, p, Pic.imageSrcs(124), fact1L[0][0]+3, fact1L[0][1]-31, 0);
						T.TP.paintImage(g, p, Pic.imageSrcs(127), fact1L[0][0]+13, fact1L[0][1], 0);
						T.TP.paintImage(g, p, Pic.imageSrcs(128), fact1L[0][0]+18, fact1L[0][1]+28, 0);
						T.TP.paintNumberX(g, p, Pic.imageSrcs(131), LayerData.lBul[2][factT[0]][fact[factT[0]]], fact1L[0][0]+59, fact1L[0][1], 0, 3);
						T.TP.paintNumberX(g, p, Pic.imageSrcs(131), LayerData.lBul[1][factT[0]][fact[factT[0]]], fact1L[0][0]+71, fact1L[0][1]+28, 0, 3);
						
						T.TP.paintImage(g, p, Pic.imageSrcs(122), fact1L[1][0]-63, fact1L[1][1], 0);
						T.TP.paintImage(g, p, Pic.imageSrcs(125), fact1L[1][0]+50, fact1L[1][1]-31, 0);
						T.TP.paintImage(g, p, Pic.imageSrcs(129), fact1L[1][0]+15, fact1L[1][1], 0);
						T.TP.paintImage(g, p, Pic.imageSrcs(130), fact1L[1][0]+26, fact1L[1][1]+29, 0);
						T.TP.paintNumberX(g, p, Pic.imageSrcs(131), LayerData.lLife[1][0][fact[3]], fact1L[1][0]+48, fact1L[1][1], 0, 3);
						T.TP.paintNumberX(g, p, Pic.imageSrcs(131), LayerData.lLife[1][1][fact[4]], fact1L[1][0]+72, fact1L[1][1]+28, 0, 3);
						
						T.TP.paintImage(g, p, Pic.imageSrcs(123), fact1L[2][0]-78, fact1L[2][1], 0);
						T.TP.paintImage(g, p, Pic.imageSrcs(126), fact1L[2][0]+3, fact1L[2][1]-31, 0);
						g.restore();
					}
					/**
					 * For each option, a row of leadG marks is drawn 40 or 45 apart: image 35 for
					 * levels reached and 34 for the rest. With fact[i] = 2, the first two marks
					 * are 35. Image 88 marks the selected option, and the score is drawn at the
					 * bottom left.
					 */
					private void paintFact2(Canvas g,Paint p) 
					{
						T.TP.paintImage(g, p, Pic.imageSrcs(25), w_fixed/2, h_fixed/2, 0);
						T.TP.paintImage(g, p, Pic.imageSrcs(18), 413, 770, 0);					
						T.TP.paintImage(g, p, Pic.imageSrcs(134), 67, 770, 0);	
						T.TP.paintImage(g, p, Pic.imageSrcs(GameData.leadN[factI]), w_fixed/2, 95, 0);	
						g.save();
						g.clipRect(factX, 0, w_fixed-factX, h_fixed);
						for(int i = 0; i < fact2L.length; i++)
						{
							if(i != 1)
							{
								T.TP.paintImage(g, p, Pic.imageSrcs(133), fact2L[i][0], fact2L[i][1], 0);
							}
							else 
							{
								T.TP.paintImage(g, p, Pic.imageSrcs(133), fact2L[i][0], fact2L[i][1], 0, 4);
							}
						}
						switch(factI)
						{
						case 0:
							for(int i = 0; i < 3; i++)
							{
								T.TP.paintImage(g, p, Pic.imageSrcs(GameData.leadP1[i]), fact2L[0][0]+fact3L[i][0], fact2L[0][1]+fact3L[i][1], 0);
								if(factT[0] == i)
								{
									T.TP.paintImage(g, p, Pic.imageSrcs(88), fact2L[0][0]+fact3L[i][0], fact2L[0][1]+fact3L[i][1], 0);
								}
								for(int j = 0 ; j < LayerData.leadG[i]; j++)
								{
									if(fact[i] > j)
									{
										T.TP.paintImage(g, p, Pic.imageSrcs(35), fact2L[0][0]+fact3L[i][0]+52+40*j, fact2L[0][1]+fact3L[i][1], 0);
									} 
									else 
									{
										T.TP.paintImage(g, p, Pic.imageSrcs(34), fact2L[0][0]+fact3L[i][0]+52+40*j, fact2L[0][1]+fact3L[i][1], 0);
									}
								}
							}
							T.TP.paintImage(g, p, Pic.imageSrcs(GameData.leadN1[factT[0]]), fact2L[1][0], fact2L[1][1]-59, 0);
							for(int i = 0; i < 3; i++)
							{
								T.TP.paintImage(g, p, Pic.imageSrcs(GameData.leadA1[i]), fact2L[1][0]-118, fact2L[1][1]-18+i*39, 3);
								T.TP.paintNumberX(g, p, Pic.imageSrcs(28), LayerData.lBul[2-i][factT[0]][fact[factT[0]]], fact2L[1][0]-118+Pic.imageSrcs(GameData.leadA1[i]).getWidth()+12, fact2L[1][1]-18+i*39, 0, 3);
							}
							
							break;
						case 1:
							for(int i = 0; i < fact4L.length; i++)
							{
								T.TP.paintImage(g, p, Pic.imageSrcs(GameData.leadP2[i]), fact2L[0][0]+fact4L[i][0], fact2L[0][1]+fact4L[i][1], 0);
								if(factT[1] == i)
								{
									T.TP.paintImage(g, p, Pic.imageSrcs(88), fact2L[0][0]+fact4L[i][0], fact2L[0][1]+fact4L[i][1], 0);
								}
								for(int j = 0 ; j < LayerData.leadG[i+3]; j++)
								{
									if(fact[i+3] > j)
									{
										T.TP.paintImage(g, p, Pic.imageSrcs(35), fact2L[0][0]+fact4L[i][0]+65+45*j, fact2L[0][1]+fact4L[i][1], 0);
									} 
									else 
									{
										T.TP.paintImage(g, p, Pic.imageSrcs(34), fact2L[0][0]+fact4L[i][0]+65+45*j, fact2L[0][1]+fact4L[i][1], 0);
									}
								}
							}
							T.TP.paintImage(g, p, Pic.imageSrcs(GameData.leadN2[factT[1]]), fact2L[1][0], fact2L[1][1]-59, 0);
							T.TP.paintImage(g, p, Pic.imageSrcs(GameData.leadA2[factT[1]]), fact2L[1][0]-118, fact2L[1][1], 3);
							T.TP.paintNumberX(g, p, Pic.imageSrcs(28), LayerData.lLife[1][factT[1]][fact[factT[1]+3]], fact2L[1][0]-118+Pic.imageSrcs(GameData.leadA2[factT[1]]).getWidth()+12, fact2L[1][1], 0, 3);
							T.TP.paintImage(g, p, Pic.imageSrcs(147), fact2L[1][0]-118, fact2L[1][1]+49, 3);
							T.TP.paintNumberX(g, p, Pic.imageSrcs(28), LayerData.lLife[0][factT[1]][fact[factT[1]+3]], fact2L[1][0]-118+Pic.imageSrcs(147).getWidth()+12, fact2L[1][1]+49, 0, 3);					
							break;
						case 2:
							for(int i = 0; i < fact5L.length; i++)
							{
								T.TP.paintImage(g, p, Pic.imageSrcs(GameData.leadP3[i]), fact2L[0][0]+fact5L[i][0], fact2L[0][1]+fact5L[i][1], 0);
								if(factT[2] == i)
								{
									T.TP.paintImage(g, p, Pic.imageSrcs(88), fact2L[0][0]+fact5L[i][0], fact2L[0][1]+fact5L[i][1], 0);
								}
								for(int j = 0 ; j < LayerData.leadG[i+5]; j++)
								{
									if(fact[i+5] > j)
									{
										T.TP.paintImage(g, p, Pic.imageSrcs(35), fact2L[0][0]+fact5L[i][0]+65+45*j, fact2L[0][1]+fact5L[i][1], 0);
									} 
									else 
									{
										T.TP.paintImage(g, p, Pic.imageSrcs(34), fact2L[0][0]+fact5L[i][0]+65+45*j, fact2L[0][1]+fact5L[i][1], 0);
									}
								}
							}
							T.TP.paintImage(g, p, Pic.imageSrcs(GameData.leadN3[factT[2]]), fact2L[1][0], fact2L[1][1]-59, 0);
							for(int i = 0; i < 3; i++)
							{
								T.TP.paintImage(g, p, Pic.imageSrcs(GameData.leadA1[i]), fact2L[1][0]-118, fact2L[1][1]-18+i*39, 3);
								T.TP.paintNumberX(g, p, Pic.imageSrcs(28), LayerData.lPBul[2-i][factT[2]][fact[factT[2]+5]], fact2L[1][0]-118+Pic.imageSrcs(GameData.leadA1[i]).getWidth()+12, fact2L[1][1]-18+i*39, 0, 3);
							}
							break;
						}
						T.TP.paintImage(g, p, Pic.imageSrcs(26), 61, 698, 0);
						T.TP.paintNumberX(g, p, Pic.imageSrcs(28), score, 90, 698, 0, 3);
						g.restore();
					}
			/**
			 * Calls paintDebug on the buttons that keyAction checks in the same state, so their
			 * touch areas can be shown.
			 */
			private void paintDebug(Canvas g,Paint p) 
			{
				switch(status2)
				{
				default:
					switch(statusSel)
					{
					case status_0:
					case status_1:
					case status_2:
						break;
					case status_3:
					case status_4:
						UIB.uib.tbsr.paintDebug(g, p);
						break;
					case status_5:
					case status_6:
						UIB.uib.tbsl.paintDebug(g, p);
						UIB.uib.tbsr.paintDebug(g, p);
						break;
					default:
						UIB.uib.tb_u.paintDebug(g, p);
						UIB.uib.tb_d.paintDebug(g, p);
						UIB.uib.tbsr.paintDebug(g, p);
						UIB.uib.tb_l.paintDebug(g, p);
						UIB.uib.tb_r.paintDebug(g, p);
						UIB.uib.tb_s.paintDebug(g, p);
						break;
					}
					break;
				case status2_0:
					UIB.uib.tbsr.paintDebug(g, p);
					break;
				case status2_1:
					UIB.uib.tb_s.paintDebug(g, p);
					UIB.uib.tbsl.paintDebug(g, p);
					UIB.uib.tbsr.paintDebug(g, p);
					break;
				case status2_2:
					UIB.uib.tbsr.paintDebug(g, p);
					UIB.uib.tb_s.paintDebug(g, p);
					break;
				case status2_3:
					UIB.uib.tbsl.paintDebug(g, p);
					UIB.uib.tbsr.paintDebug(g, p);
					UIB.uib.tb_s.paintDebug(g, p);
					break;
				case status2_4:
					UIB.uib.tbsr.paintDebug(g, p);
					UIB.uib.tb_s.paintDebug(g, p);
					break;
				case status2_pay:
					UIB.uib.tbsr.paintDebug(g, p);
					UIB.uib.tb_s.paintDebug(g, p);
					break;
				}
			}
		private void paintTest(Canvas g,Paint p)
		{
		}
		public void setStatus(int s)
			{
			status = s;
				switch(status)
				{
				}
			}
		/**
		 * status_2 resets statusSel to -1 before opening the more-games view, so the menu is back
		 * in its normal state afterwards. 3 and 4 open help pages 0 and 1, and 5 and 6 open sound
		 * popup variants 0 and 1.
		 */
		public void setStatusSel(int sS)
		{
			statusSel = sS;
			switch(statusSel)
				{
				case status_2:
					setStatusSel(status_);
					GameInterface.viewMoreGames(BFFAActivity.bffa);
					break;
				case status_3:
					Eff.eff.initHelp(statusSel-3);
					break;
				case status_4:
					Eff.eff.initHelp(statusSel-3);
					break;
				case status_5:
					Eff.eff.initSound(0);
					break;
				case status_6:
					Eff.eff.initSound(1);
					break;
				}
		}
		/**
		 * Screens 0, 1, 2 and 4 are rebuilt on entry. status2_3 and status2_pay are not, so they
		 * keep the panel layout and selections from the overview.
		 */
		public void setStatus2(int sS)
		{
			status2 = sS;
				switch(status2)
				{
				case status2_0:
					initRank();
					break;
				case status2_1:
					initMap1();
					break;
				case status2_2:
					initFact();
					break;
				case status2_4:
					initMap2();
					break;
				}
		}
		/**
		 * index picks the source: 0 layer, 1 score, 2 level array, 3 selection array. index2 is
		 * only used for 2 and 3, and any other index returns 0.
		 */
		private int getDB(int index,int index2)
		{
			int db = 0;
			switch(index)
			{
			case 0:
				db = DB.db.getLayer();
				break;
			case 1:
				db = DB.db.getScore();
				break;
			case 2:
				db = DB.db.getLead()[index2];
				break;
			case 3:
				db = DB.db.getLeadT()[index2];
				break;
			}
			return db;
		}
		/**
		 * When leaving category 0 with option 2 selected, the saved selection becomes option 0 or
		 * 1, whichever has the higher level (a tie gives 0). It is static so pay_ok can call it
		 * from the static billing callback.
		 */
		private static void setFact()
		{
			if(factI == 0)
			{
				if(factT[0] == 2)
				{
					factT[0] = fact[0] >= fact[1] ? 0 : 1;
				}
			}
			DB.db.setScore(score);
			DB.db.setLeadT(factT);
			DB.db.setLead(fact);
			DB.db.saveDB();
		}
		/**
		 * Images must load before initData, which measures them; refUIB then runs after the layout
		 * is built.
		 */
		public void loadingData()
			{
				loadingImage();
                initData();
                UIB.uib.refUIB();
			}
		public void disingData()
			{
				Pic.disImage(imageAsPNG, imageAsJPG);
			}
		/**
		 * Built by loadingImage and passed back unchanged to Pic.disImage, so loading and
		 * releasing cover the same ids.
		 */
		private ArrayList<Integer> imageAsPNG = new ArrayList<Integer>();
		private ArrayList<Integer> imageAsJPG = new ArrayList<Integer>();
		private void loadingImage()
			{
        		// Clearing first keeps repeated loads from adding the same ids twice.
        		imageAsPNG.clear();
        		imageAsJPG.clear();
        		for(int intTemp:imageNumsPNG)
        			imageAsPNG.add(new Integer(intTemp));
        		for(int intTemp:imageNumsJPG)
        			imageAsJPG.add(new Integer(intTemp));
                // Sound-screen, menu and upgrade image ids from GameData are loaded along with the
                // fixed lists.
                for(int i = 0; i < GameData.sound.length; i++)
                	imageAsPNG.add(new Integer(GameData.sound[i]));
                for(int intTemp:GameData.menuO1)
                	imageAsPNG.add(new Integer(intTemp));
                for(int intTemp:GameData.menuO2)
                	imageAsPNG.add(new Integer(intTemp));
                for(int i =0 ; i < GameData.leadN.length; i++)
                {
                	imageAsPNG.add(new Integer(GameData.leadN[i]));
                }
                for(int i =0 ; i < GameData.leadP1.length; i++)
                {
                	imageAsPNG.add(new Integer(GameData.leadP1[i]));
                }
                for(int i =0 ; i < GameData.leadN1.length; i++)
                {
                	imageAsPNG.add(new Integer(GameData.leadN1[i]));
                }
                for(int i =0 ; i < GameData.leadA1.length; i++)
                {
                	imageAsPNG.add(new Integer(GameData.leadA1[i]));
                }
                for(int i =0 ; i < GameData.leadP2.length; i++)
                {
                	imageAsPNG.add(new Integer(GameData.leadP2[i]));
                }
                for(int i =0 ; i < GameData.leadN2.length; i++)
                {
                	imageAsPNG.add(new Integer(GameData.leadN2[i]));
                }
                for(int i =0 ; i < GameData.leadA2.length; i++)
                {
                	imageAsPNG.add(new Integer(GameData.leadA2[i]));
                }
                for(int i =0 ; i < GameData.leadP3.length; i++)
                {
                	imageAsPNG.add(new Integer(GameData.leadP3[i]));
                }
                for(int i =0 ; i < GameData.leadN3.length; i++)
                {
                	imageAsPNG.add(new Integer(GameData.leadN3[i]));
                }
                Pic.loadImage(imageAsPNG, imageAsJPG);
			}
		/**
		 * Runs the empty clear hook, then shows the game canvas; the level was already passed to
		 * it by keyMap3.
		 */
		private void comeGame()
			{
			   clear();
               BFFAActivity.bffa.showGameCanvas();
			}
			private void clear()
				{
				}
			/**
			 * Lets other code open the upgrade overview directly; the entry runs initFact through
			 * setStatus2.
			 */
			public void showFact() {
				setStatus2(status2_2);
			}
			/**
			 * Starts billing for payCode on the activity. The outcome arrives in payResult, and
			 * only success credits gold.
			 */
			public void payGame(String payCode) {
				GameInterface.doBilling(BFFAActivity.bffa,true,true, payCode, null, payResult);
			}
	/**
	 * Requires pay_id in 0..4; pay_id 2, for example, adds 30000. setFact then stores the new
	 * score together with the current levels and selections.
	 */
	public static void pay_ok() {
		score += gold_pay_ok[pay_id];
		setFact();
	}
	/**
	 * Confirming the exit dialog ends the process with System.exit(0); cancelling leaves the menu
	 * as it was.
	 */
	private static final GameInterface.GameExitCallback exitCallback = new GameInterface.GameExitCallback() {
		@Override
		public void onConfirmExit() {
			System.exit(0);
		}

		@Override
		public void onCancelExit() {
		}
	};
	/**
	 * Shows the billing library's exit dialog; what happens next is decided in exitCallback.
	 */
	private void exitGame() {
		GameInterface.exit(BFFAActivity.bffa, exitCallback);
	}
}
