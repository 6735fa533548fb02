/*
 * Runs the game as one Android activity that switches between a loading screen, a logo screen, a
 * menu and the game itself, all drawn on one CanvasView held in T.cv. onCreate builds the view,
 * feeds the accelerometer into T's sensor fields and starts music. The first onStart attaches the
 * view, sets up drawing and creates the canvases, then opens the menu. Each screen switch shows
 * the loading canvas and runs refData on a new thread, which frees the three screens' data and
 * loads only the one named by LoadingCanvas.status.
 */
package com.bf.aabd_gtzx_yd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import cn.cmgame.billing.api.GameInterface;

import com.jalnotia.bftool.T;
import com.jalnotia.bftool.i.ICanvas;
import com.jalnotia.bftool.i.IDisplay;
import com.jalnotia.bftool.pic.Pic;
import com.jalnotia.bftool.plugin.CanvasView;
import com.jalnotia.bftool.spx.SpxCtrl;
import com.bf.canvas.GameCanvas;
import com.bf.canvas.GameLogoCanvas;
import com.bf.canvas.GameMenuCanvas;
import com.bf.canvas.LoadingCanvas;
import com.bf.sound.MuAuPlayer;
import com.bf.status.PS;

public class BFFAActivity extends Activity{
	
	/**
	 * Set in the constructor so other code can reach the running activity statically; exitGame
	 * passes it to GameInterface.exit.
	 */
	public static BFFAActivity bffa=null;
		
	public GameCanvas gameCanvas;
	public GameLogoCanvas gameLogoCanvas;
	public GameMenuCanvas gameMenuCanvas;
	public LoadingCanvas loadingCanvas;
	public static VideoView videoView;
	public final String LOGKEY="BFFAActivity";
	
	public BFFAActivity() {
		super();
		bffa=this;
		T.logTag(LOGKEY, "构造函数");
	}
	
	private void initTData(){

		T.setResources(getResources());
		
		// The fixed logical size must be set first, because Pic.systemA is sized from it below.
		ICanvas.screenType = 1;
		ICanvas.w_fixed = 480;
		ICanvas.h_fixed = 800;
		T.isDebug=false;
		Pic.imageSrcsNoDis=PS.imageSrcsNoDis;
		switch(0){
		case 1:
		case 2:
		T.TP.setEncryption(T.ENC_NONE, PS.picEnData);
			break;
		}
		
		T.fontSize=25;	
		T.FG.linew=1;
		T.FG.offsetW=1;
		T.FG.offsetH=2;
		SpxCtrl.sc.isLoadSpxdb=false;
		T.isLoadDefFont=false;		
		T.isAdaTouchPoint=true;
		Pic.systemA=Bitmap.createBitmap(ICanvas.w_fixed, ICanvas.h_fixed, Bitmap.Config.ARGB_8888);
	}
	
	/**
	 * A canvas is created only while its field is null, so a second call keeps the existing
	 * instances; all four must exist before any show or refData call.
	 */
	private void initData(){
		if(loadingCanvas==null){
			loadingCanvas=new LoadingCanvas();
		}
		if(gameLogoCanvas==null){
			gameLogoCanvas=new GameLogoCanvas();
		}
		if(gameMenuCanvas==null){
			gameMenuCanvas=new GameMenuCanvas();
		}
		if(gameCanvas==null){
			gameCanvas=new GameCanvas();
		}
	}
	
	/**
	 * Status is copied first; then the logo, menu and game canvases all release their data and
	 * fonts are cleared before one is loaded. For example, status 2 frees all three and reloads
	 * only the menu. A status other than 1, 2 or 3 leaves everything freed.
	 */
	private void refData(){
		int LoadingStatus=LoadingCanvas.status;
		T.FG.clearVSFont();
		gameLogoCanvas.disingData();
		gameMenuCanvas.disingData();
		gameCanvas.disingData();
		switch(LoadingStatus){
			case 1:
				gameLogoCanvas.loadingData();
			break;
			case 2:
				gameMenuCanvas.loadingData();
			break;
			case 3:
				gameCanvas.loadingData();			
			break;
		}
	}
	
	/**
	 * True from the moment a show method sets the loading status until its loader thread finishes
	 * refData; it is set before the thread starts, so it is already true when loading begins.
	 */
	public boolean isLoading=false;
	public Runnable logoLoader=new Runnable() {
		public void run() {
			refData();
			isLoading=false;
		}
	};
	
	private boolean isShow;
	public void showLogoImpl() {
		gameLogoCanvas.show();
	}

	public Runnable menuLoader=new Runnable() {
		public void run() {
			refData();
			isLoading=false;
		}
	};
	
	public void showMenuImpl() {
		gameMenuCanvas.show();
		// isShow comes from showGameMenuCanvasT, so showFact runs only when a nonzero value was
		// passed there.
		if(isShow){
			gameMenuCanvas.showFact();
		}
	}

	public Runnable gameLoader=new Runnable() {
		public void run() {
			refData();
			isLoading=false;
		}
	};
	
	public void showGameImpl() {
		gameCanvas.show();
	}

	public Runnable fontLoader=new Runnable() {
		public void run() {
			T.FG.loaderFont();
		}
	};	
	
	/**
	 * The flag and status are set before the loading canvas is shown and the thread is started, so
	 * refData reads status 1 and loads the logo screen.
	 */
	public void showGameLogoCanvas() {
		isLoading=true;
		LoadingCanvas.status=1;
		showLoadingCanvas();
		new Thread(logoLoader).start();
	
	}
	
	public void showGameMenuCanvas() {
		isLoading=true;
		LoadingCanvas.status=2;
		showLoadingCanvas();
		new Thread(menuLoader).start();
	}

	/**
	 * isShow is set after the loading thread has started, and showMenuImpl reads it when the menu is
	 * shown.
	 */
	public void showGameMenuCanvasT( int showFact ) {
		showGameMenuCanvas();
		isShow=showFact!=0;
	}
	
	public void showGameCanvas() {
		isLoading=true;
		LoadingCanvas.status=3;
		showLoadingCanvas();
		new Thread(gameLoader).start();
	}
	
	
	public void showLoadingCanvas(){
		loadingCanvas.show();
	}		
	
	/**
	 * Confirming exit ends the whole process at once; cancelling does nothing, and the game keeps
	 * running.
	 */
	private static final GameInterface.GameExitCallback exitCallback = new GameInterface.GameExitCallback(){
		 public void onConfirmExit() {
		  System.exit(0);
		 }
		  public void onCancelExit() {
		  }
		 };
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		T.isAlive=true;
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		/**
		 * 保持屏幕常亮
		 */
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Requesting the no-title feature here still works because setContentView is not called
		// until the first onStart.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		T.cv=new CanvasView(this);
		T.cv.setFocusable(true);
		T.cv.setFocusableInTouchMode(true);
		// Created only once; onPause drops it and onResume registers it again. The listener copies
		// accelerometer readings into the static sensor fields in T.
		if(myAccelerometerListener==null){
			   myAccelerometerListener=new SensorEventListener() {
				
				@Override
				public void onSensorChanged(SensorEvent sensorEvent) {
					if(sensorEvent.sensor.getType()==Sensor.TYPE_ACCELEROMETER){
						T.SENSOR_X=sensorEvent.values[SensorManager.DATA_X];
						T.SENSOR_Y=sensorEvent.values[SensorManager.DATA_Y];
						T.SENSOR_Z=sensorEvent.values[SensorManager.DATA_Z];
					}
					
				}
				
				@Override
				public void onAccuracyChanged(Sensor sensor, int accuracy) {
					
				}
			};
			  sensorManager=(SensorManager)getSystemService(Context.SENSOR_SERVICE);
			  sensorManager.registerListener(myAccelerometerListener,
			    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
			    SensorManager.SENSOR_DELAY_NORMAL);
		  }
		
		// GameInterface is initialized with this activity before its music setting is read, and
		// both sound flags are set together from that one answer.
		GameInterface.initializeApp(this);
		
		if (GameInterface.isMusicEnabled())
		{/** 开启背景音乐 **/
			PS.IS_SoundMU=true;
			PS.IS_SoundAU=true;
			MuAuPlayer.muaup.loadMAData();
			MuAuPlayer.muaup.mupStart();
		}
		else
		{/** 关闭背景音乐 **/
			PS.IS_SoundMU=false;
			PS.IS_SoundAU=false;
		}
		T.logTag(LOGKEY, "创建");
	}
	
	private SensorEventListener myAccelerometerListener=null;
	private SensorManager sensorManager=null;
	
	private void showViewCtrl(){
		showMainView();
	}
	
	/**
	 * Runs once, guarded by isStarted. The view is attached, the fixed screen size and library
	 * settings are applied, the display is set to 30 frames per second and the canvases are
	 * created. Only then is the menu loaded, since showGameMenuCanvas needs loadingCanvas and
	 * refData needs every canvas.
	 */
	private void showMainView(){
		setContentView(T.cv);
		isStarted=true;
		initTData();
		IDisplay.INSTANCE.init();
		IDisplay.INSTANCE.setFPS(30);
		initData();
		PS.initDebug();
		showGameMenuCanvas();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		if(!isStarted){
			showViewCtrl();
		}
		T.logTag(LOGKEY, "开始");
	
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Music restarts only when both flags are on, and onCreate sets both from
		// GameInterface.isMusicEnabled.
		if(PS.IS_SoundMU&&PS.IS_SoundAU){
			MuAuPlayer.muaup.loadMAData();
			MuAuPlayer.muaup.mupStart();
		}
		// The accelerometer listener, dropped in onPause, is registered again.
		sensorManager.registerListener(myAccelerometerListener,
		    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
		    SensorManager.SENSOR_DELAY_NORMAL);
		T.logTag(LOGKEY, "继续");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// gameCanvas stays null until showMainView runs, so the check skips pausing before then.
		if(gameCanvas!=null){
			gameCanvas.pauseGame();
		}
		// Sound is stopped and its data freed here; onResume reloads it with loadMAData when music
		// is on.
		MuAuPlayer.muaup.mupStop();
		MuAuPlayer.muaup.aupStopAll();
		MuAuPlayer.muaup.disMAData();
		sensorManager.unregisterListener(myAccelerometerListener);
		T.logTag(LOGKEY, "暂停");

	}

	@Override
	protected void onStop() {
		super.onStop();
		T.logTag(LOGKEY, "停止");
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		disApp();
	}
		
	/**
	 * The drawing cache is destroyed before T.cv is cleared, because afterwards the view can no
	 * longer be reached through T.
	 */
	private void disData(){
		MuAuPlayer.muaup.disMAData();	
		Pic.systemA=null;
		Pic.clearSrcs();
		T.cv.destroyDrawingCache();
		T.cv=null;
		T.logTag(LOGKEY, "释放");
	}
	
	private void disApp(){
		// isAlive is cleared before resources are freed, and System.exit then ends the process.
		T.isAlive=false;
		disData();
		System.exit(0);
	}
	private boolean isStarted=false;
	
	private int numSta=0;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}	
	
	
	public void vibrator(long milliseconds) {
		// The vibrator service is looked up on every call and vibrates once for the given number
		// of milliseconds.
		Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		vib.vibrate(milliseconds);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event){
		// The back key acts on release and opens the exit dialog; it is not handed to super, which
		// would finish the activity before the player answers.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			exitGame();
			return true;
		}
		return super.onKeyUp(keyCode,event);
	}
	
	private void exitGame(){
		// GameInterface shows the exit prompt and reports the player's choice to exitCallback.
		GameInterface.exit(bffa, exitCallback);
	}
}
