/*
 * Shows a progress screen while the activity reports isLoading, then switches to the screen named
 * by the static status. logic (called from run) raises the target percentage progressc in timed
 * random steps during loading, and sets it to 100 once loading ends. paint moves the shown value
 * progressTemp toward that target and scales the central image by it. Only after loading has ended
 * and the shown value reaches 100 does logic call the matching show method; NONE keeps waiting.
 */
package com.bf.canvas;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.jalnotia.bftool.T;
import com.jalnotia.bftool.i.ICanvas;
import com.jalnotia.bftool.pic.Pic;
import com.bf.aabd_gtzx_yd.BFFAActivity;

import java.util.ArrayList;

public class LoadingCanvas extends ICanvas {
	public final String LOGKEY = "LoadingCanvas";
	
	public final static int NONE = 0;
	public final static int LOGO = 1;
	public final static int MENU = 2;
	public final static int GAME = 3;
	
	/**
	 * Set from outside to choose the next screen; the constructor resets it to NONE.
	 */
	public static int status;
	
	private int index;
	private long waitTime, waitTimeLast;	
	
	private int progressc = 0;
	private int progressTemp = 0;
	private int progresso = 100;
	
	private int waitDelay = 1500;
	
	private int[] imageNumsPNG = { 2,3,4,5 };
	private int[] imageNumsJPG = { 1 };
	private ArrayList<Integer> imageAsPNG;
	private ArrayList<Integer> imageAsJPG;
	
	public LoadingCanvas(){
		super();
		imageAsPNG = new ArrayList<Integer>();
		imageAsJPG = new ArrayList<Integer>();
		loadingImage();
		initData();
		status = NONE;
	}
	
	private void initData(){
		index = 0;
	}
	
	@Override
	public void keyAction() {
		
	}
		
	@Override
	public void run() {
		logic();
	}
	
	@Override
	public void runThread() {
	}

	@Override
	public void paint(Canvas g, Paint p) {
		p.setColor(Color.rgb(0, 255, 0));
		g.drawText(progressTemp+"",20, 20, p);
		// The shown value advances once per painted frame. It moves 5 at a time when loading is
		// done and at least 5 remain, otherwise 1, so it never passes progressc; for example, 97
		// reaches 100 in three steps of 1.
		if(progressTemp<progressc){
			if((progressc-progressTemp>=5)&&(progressc==progresso)){
				progressTemp += 5;
			}else{
				progressTemp += 1;
			}
		}
		T.TP.paintImage(g, p, Pic.imageSrcs(1), w_fixed/2, h_fixed/2, 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(3), w_fixed/2, h_fixed/2, 0);
		// Image 2 grows from the centre in step with progressTemp; at 50 it is drawn at half its
		// width and height.
		int w = (Pic.imageSrcs(2).getWidth()*progressTemp/100);
		int h = (Pic.imageSrcs(2).getHeight()*progressTemp/100);
		T.TP.paintImageZoom(g, p, Pic.imageSrcs(2), (w_fixed-w)/2, (h_fixed-h)/2, w, h);
		T.TP.paintImage(g, p, Pic.imageSrcs(4), 322, 773, 0);
		// index cycles from 0 to 19, so 1 to 4 dots are drawn, 15 pixels apart, starting at x 412.
		for(int i=0;i<=index/5;i++){
			T.TP.paintImage(g, p, Pic.imageSrcs(5), i*15+412, 783, 0);
		}
		index++;
		if(index>=20){
			index = 0;
		}
		
		p.setColor(Color.rgb(0, 255, 0));
		switch(status){
		case NONE:
			break;
		case LOGO:
			break;
		case MENU:
			break;
		case GAME:
			break;
		}
	}
	
	@Override
	public void show() {
		initShowData();
		super.show();
	}
	private void initShowData(){
		// Reset on every show, so each loading pass starts the bar from zero.
		progressc = 0;
		progressTemp = 0;
	}
	
	/*
	 * 逻辑
	 */
	private void logic(){
		if((!BFFAActivity.bffa.isLoading)&&(progressTemp==progresso)){
			switch(status){
			case NONE:
				break;
			case LOGO:
				BFFAActivity.bffa.showLogoImpl();
				break;
			case MENU:
				BFFAActivity.bffa.showMenuImpl();
				break;
			case GAME:
				BFFAActivity.bffa.showGameImpl();
				break;
			}
		}
		if(!BFFAActivity.bffa.isLoading){
			progressc = progresso;
		}else{
			// The cap is checked before adding, so the target can pass 90 once and then stops
			// until loading ends. waitTime starts at 0, so the first step lands on the first call.
			if(progressc<=(progresso-10)){
				waitTimeLast = System.currentTimeMillis();
				if(waitTimeLast-waitTime>=waitDelay){
					waitTime = waitTimeLast;
					progressc += T.getRandom(2)+9;
				}
			}
		}
	}
	
	/*
	 * 加载图片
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
		Pic.loadImage(imageAsPNG, imageAsJPG);
	}

	
}
