/*
 * Runs the opening screens: a timed logo, a sound on/off prompt, and then three game images that
 * slide in one after another before the menu opens. logoSta picks the branch that run, keyAction
 * and the paint chain take, and inside this class it changes only through setLogo. loadingData
 * must run before the screen is used, because initGameS reads the sizes of the images that
 * loadingImage loads. disingData releases the same image lists afterwards.
 */
package com.bf.canvas;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.jalnotia.bftool.T;
import com.jalnotia.bftool.i.ICanvas;
import com.jalnotia.bftool.pic.Pic;
import com.bf.aabd_gtzx_yd.BFFAActivity;
import com.bf.sound.MuAuPlayer;
import com.bf.status.PS;
import com.bf.tool.Alg;
import com.bf.tool.Eff;
import com.bf.tool.GameData;
import com.bf.tool.UIB;

import java.util.ArrayList;

public class GameLogoCanvas extends ICanvas {
	public final String LOGKEY = "GameLogoCanvas";
	
	/**
	 * Holds 0 (logo_0) until loadingData runs; initLogo then moves it straight to logo_1.
	 */
	public int logoSta;
	public final int logo_0 = 0;
	public final int logo_1 = 1;
	public final int logo_2 = 2;
	
	private int timerCount;
	private int timeout;
	
	private int[] imageNumsPNG = { 9 };
	private int[] imageNumsJPG = { 0 };
	private ArrayList<Integer> imageAsPNG;
	private ArrayList<Integer> imageAsJPG;
	
	private int gameSta;
	private int gameSpe;
	private int[][] gameS = new int[3][5];	// {direction, x, y, target, speed}
	
	public GameLogoCanvas(){
		imageAsPNG = new ArrayList<Integer>();
		imageAsJPG = new ArrayList<Integer>();
	}
	
	private void initData(){
		initLogo();
		initGameS();
	}
	
	private void initLogo(){
		setLogo(logo_1);
		timerCount = 0;
		timeout = 50;
	}
	
	/**
	 * Lays out the three sliding images. The direction picks the axis and the sign: 0 and 2 move
	 * with positive speed, 1 and 3 with negative speed. Each image starts on one edge, inset by
	 * half its size, and targets the opposite edge. Row 1 adds (i%2)*2 to the random value, which
	 * shifts it into the vertical directions. The last row takes 1 minus row 0's direction.
	 */
	private void initGameS(){
		gameSta = 0;
		gameSpe = 3;
		for(int i=0;i<gameS.length;i++){
			if(i<gameS.length-1){
				gameS[i][0] = T.getRandom(2)+(i%2)*2;
			}else{
				gameS[gameS.length-1][0] = 1-gameS[0][0];
			}
			switch(gameS[i][0]){
			case 0:
				gameS[i][1] = w_fixed-Pic.imageSrcs(GameData.gameS[i]).getWidth()/2;
				gameS[i][2] = h_fixed/2;
				gameS[i][3] = Pic.imageSrcs(GameData.gameS[i]).getWidth()/2;
				gameS[i][4] = gameSpe;
				break;
			case 1:
				gameS[i][1] = Pic.imageSrcs(GameData.gameS[i]).getWidth()/2;
				gameS[i][2] = h_fixed/2;
				gameS[i][3] = w_fixed-Pic.imageSrcs(GameData.gameS[i]).getWidth()/2;
				gameS[i][4] = -gameSpe;
				break;
			case 2:
				gameS[i][1] = w_fixed/2;
				gameS[i][2] = h_fixed-Pic.imageSrcs(GameData.gameS[i]).getHeight()/2;
				gameS[i][3] = Pic.imageSrcs(GameData.gameS[i]).getHeight()/2;
				gameS[i][4] = gameSpe;
				break;
			case 3:
				gameS[i][1] = w_fixed/2;
				gameS[i][2] = Pic.imageSrcs(GameData.gameS[i]).getHeight()/2;
				gameS[i][3] = h_fixed-Pic.imageSrcs(GameData.gameS[i]).getHeight()/2;
				gameS[i][4] = -gameSpe;
				break;
			}
		}
	}
	
	@Override
	public void keyAction() {
		
		switch(logoSta){
		case logo_1:
			// Left button turns music and sound effects on, then loads and starts the music. The
			// mirrored right button turns both off and is checked only when the left button was
			// not clicked. Either choice moves the state to logo_2.
			UIB.uib.tbsl.setTBData(92, 751, 200, 100);
			UIB.uib.tbsl.keyAction(mPoint);
			if(UIB.uib.tbsl.getTouchClick()){
				PS.IS_SoundMU = true;
				PS.IS_SoundAU = true;
				MuAuPlayer.muaup.loadMAData();
				MuAuPlayer.muaup.mupStart();
				setLogo(logo_2);
			}else{
				UIB.uib.tbsr.setTBData(w_fixed-92, 751, 200, 100);
				UIB.uib.tbsr.keyAction(mPoint);
				if(UIB.uib.tbsr.getTouchClick()){
					keyPressIng(65536);
					PS.IS_SoundMU = false;
					PS.IS_SoundAU = false;
					setLogo(logo_2);
				}
			}
			break;
		case logo_2:
			// The button covers the whole screen, so a tap during the slide-in skips straight to
			// the menu.
			UIB.uib.tb_s.setTBData(w_fixed/2, h_fixed/2, w_fixed, h_fixed);
			UIB.uib.tb_s.keyAction(mPoint);
			if(UIB.uib.tb_s.getTouchClick()){
				BFFAActivity.bffa.showGameMenuCanvas();
			}
			break;
		}
		
	}

	@Override
	public void run() {
		
		switch(logoSta){
		case logo_0:
			// Counts up to timeout (50 ticks) and switches to the sound prompt on the following
			// tick.
			if(timerCount<timeout){
				timerCount++;
			}else{
				timerCount = 0;
				setLogo(logo_1);
			}
			break;
		case logo_2:
			runGameS();
			break;
		}
		
	}
	private void runGameS(){
		switch(gameS[gameSta][0]){
		case 0: case 2:
			// direction/2+1 picks the coordinate slot: directions 0 and 1 give slot 1 (x), and 2
			// and 3 give slot 2 (y). When the coordinate reaches or passes its target, it is
			// clamped and the next image starts.
			gameS[gameSta][gameS[gameSta][0]/2+1] += gameS[gameSta][4];
			if(gameS[gameSta][gameS[gameSta][0]/2+1]>=gameS[gameSta][3]){
				gameS[gameSta][gameS[gameSta][0]/2+1] = gameS[gameSta][3];
				gameSta++;
			}
			break;
		case 1: case 3:
			gameS[gameSta][gameS[gameSta][0]/2+1] += gameS[gameSta][4];
			if(gameS[gameSta][gameS[gameSta][0]/2+1]<=gameS[gameSta][3]){
				gameS[gameSta][gameS[gameSta][0]/2+1] = gameS[gameSta][3];
				gameSta++;
			}
			break;
		}
		// The menu opens once all three images have finished sliding.
		if(gameSta>=3){
			BFFAActivity.bffa.showGameMenuCanvas();
		}
	}
	
	@Override
	public void runThread() {}

	@Override
	public void paint(Canvas g, Paint p) {
		// Clears the shared offscreen canvas to black, draws into it, and then copies its bitmap,
		// centred, onto the real canvas.
		p.setColor(Color.BLACK);
		p.setStyle(Paint.Style.FILL);
		Alg.alg.getCanvas().drawRect(0, 0, w_fixed, h_fixed, p);
		paintCache(Alg.alg.getCanvas(), p);
		T.TP.paintImage(g, p, Alg.alg.getBitmap(), w_fixed/2, h_fixed/2, 0);
	}
	private void paintCache(Canvas g, Paint p){
		paintStatus(g, p);
		paintDebug(g, p);
		paintTest(g, p);
	}
	private void paintStatus(Canvas g, Paint p){
		paintStatus_0(g, p);
		paintStatus_1(g, p);
	}
	private void paintStatus_0(Canvas g, Paint p){
		switch(logoSta){
		case logo_0:
			break;
		}
	}
	private void paintStatus_1(Canvas g, Paint p){
		switch(logoSta){
		case logo_0:
			T.TP.paintImage(g, p, Pic.imageSrcs(0), w_fixed/2, h_fixed/2, 0);
			break;
		case logo_1:
			Eff.eff.paintSound(g, p);
			break;
		case logo_2:
			paintGameS(g, p);
			break;
		}
	}
	private void paintGameS(Canvas g, Paint p){
		T.TP.paintImage(g, p, Pic.imageSrcs(GameData.gameS[gameSta]), gameS[gameSta][1], gameS[gameSta][2], 0);
	}
	private void paintDebug(Canvas g, Paint p){
		switch(logoSta){
		case logo_0:
			break;
		case logo_1:
			UIB.uib.tbsl.paintDebug(g, p);
			UIB.uib.tbsr.paintDebug(g, p);
			break;
		case logo_2:
			UIB.uib.tb_s.paintDebug(g, p);
			break;
		}
	}
	private void paintTest(Canvas g, Paint p){
	}
	
	/**
	 * Entering logo_1 also prepares the sound prompt effect with Eff.initSound(0).
	 */
	private void setLogo(int logo){
		this.logoSta = logo;
		switch(logoSta){
		case logo_1:
			Eff.eff.initSound(0);
			break;
		}
	}
	
	public void loadingData(){
		loadingImage();
		initData();
		UIB.uib.refUIB();
	}
	public void disingData(){
		Pic.disImage(imageAsPNG, imageAsJPG);
	}
	/**
	 * Both lists are cleared first, so repeated loads do not add indices twice. The PNG list gets
	 * image 9 plus the sound images; the JPG list gets image 0 plus the game images.
	 */
	private void loadingImage(){
		imageAsPNG.clear();
		imageAsJPG.clear();
		for(int intTemp:imageNumsPNG){
			imageAsPNG.add(new Integer(intTemp));
		}
		for(int intTemp:imageNumsJPG){
			imageAsJPG.add(new Integer(intTemp));
		}
		for(int i=0;i<GameData.sound.length;i++){
			imageAsPNG.add(new Integer(GameData.sound[i]));
		}
		for(int intTemp:GameData.gameS){
			imageAsJPG.add(new Integer(intTemp));
		}
		Pic.loadImage(imageAsPNG, imageAsJPG);
	}

}
