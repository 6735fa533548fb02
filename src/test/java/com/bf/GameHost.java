package com.bf;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.bf.aabd_gtzx_yd.BFFAActivity;
import com.bf.canvas.GameCanvas;
import com.bf.db.DB;
import com.bf.sound.MuAuPlayer;
import com.jalnotia.bftool.T;
import com.jalnotia.bftool.i.ICanvas;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Random;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/**
 * The host's part, for the tests and the Play launcher: starts BFFAActivity as a new process
 * would, lays its view out at 480x800, steps the frame loop and touches the view.
 */
public class GameHost {
	public final ActivityController<BFFAActivity> controller;
	public final BFFAActivity activity;

	private GameHost(ActivityController<BFFAActivity> controller) {
		this.controller = controller;
		this.activity = controller.get();
	}

	/** Whether an earlier activity ran in this JVM and left its singletons behind. */
	private static boolean launched = false;

	public static GameHost launch() {
		// A 480x800 screen, on which the full-screen view is laid out at 480x800.
		RuntimeEnvironment.setQualifiers("w480dp-h800dp-mdpi");
		// An hour long: at each end of a looping track Robolectric's player piles up its events.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
		ActivityController<BFFAActivity> controller = Robolectric.buildActivity(BFFAActivity.class);
		// A new process starts without the singletons an earlier activity in this JVM left.
		if (launched) {
			// This must happen before setup, which creates the activity, so it starts on fresh
			// objects and without old fingers.
			new DB();
			new MuAuPlayer();
			ICanvas.mPoint.clear();
		}
		launched = true;
		// The device has an accelerometer.
		SensorManager sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer is added before setup, so it is already there when the activity
		// starts.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		controller.setup();
		return new GameHost(controller);
	}

	/** Launches and waits until the loading screen has opened the main menu. */
	public static GameHost launchToMenu() {
		GameHost host = launch();
		host.loaded();
		return host;
	}

	/** Saves this score and these levels, reopens the menu, and goes through the map list into the shop. */
	public static GameHost shop(int score, int[] lead) {
		GameHost host = GameHost.launchToMenu();
		DB.db.setScore(score);
		DB.db.setLead(lead);
		DB.db.saveDB();
		host.activity.showGameMenuCanvas();
		host.loaded();
		// Start opens the map list, as MenuTest checks. The next tap leads into the shop, and 20
		// frames let it open.
		host.tap(240, 584);
		host.tap(104, 744);
		host.frames(20);
		return host;
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			// 33 ms matches the loop's delay at 30 fps, so each idle runs about one frame on the
			// main looper.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33));
		}
	}

	/** Waits for a loading thread, then steps frames until the loading screen hands over. */
	public void loaded() {
		// At most 500 frames. The loading work runs on a real thread, so the wait uses real
		// sleeps: 6000 × 5 ms is 30 s before failing.
		for (int i = 0; i < 500 && ICanvas.current == activity.loadingCanvas; i++) {
			for (int wait = 0; activity.isLoading; wait++) {
				if (wait > 6000) {
					throw new AssertionError("a loading thread did not finish");
				}
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					throw new IllegalStateException(e);
				}
			}
			frames(1);
		}
	}

	/** Starts stage layer as the stage page does, and waits until it has loaded. */
	public GameCanvas stage(int layer) {
		activity.gameCanvas.setLayer(layer);
		activity.showGameCanvas();
		loaded();
		return activity.gameCanvas;
	}

	/** Steps frames until the stage's intro is over (stage 1 shows its tutorial first). */
	public void intoPlay(GameCanvas game) {
		// Layer 0 shows the tutorial first, and two taps pass it. status2 -1 means play has begun,
		// within 400 frames.
		if (game.getLayerc() == 0) {
			tap(240, 400);
			tap(240, 400);
		}
		for (int i = 0; i < 400 && (int) field(game, "status2") != -1; i++) {
			frames(1);
		}
	}

	/**
	 * Plays on with a finger down near the bottom, sweeping it from side to side when asked, until
	 * the result screen opens; runs eachFrame after every frame.
	 */
	public void playToResult(GameCanvas game, boolean sweep, Runnable eachFrame) {
		// The finger stays down for the whole stage.
		press(240, 700);
		// status2 1 is the result screen; 3000 frames is about 100 s at 30 fps.
		for (int i = 0; i < 3000 && (int) field(game, "status2") != 1; i++) {
			frames(1);
			eachFrame.run();
			if (sweep) {
				// x sweeps from 420 to 60 and back every 180 frames: i = 0 gives 420, and i = 90
				// gives 60.
				move(60 + Math.abs(i * 4 % 720 - 360), 700);
			}
		}
		release(240, 700);
		// One frame more, so the game sees the finger lift.
		frames(1);
		if ((int) field(game, "status2") != 1) {
			throw new AssertionError("the stage did not end");
		}
	}

	public ICanvas shown() {
		return ICanvas.current;
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// A single pointer with id 0, the only finger TouchB reads.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		// Dispatching through the view applies CanvasView's coordinate scaling.
		T.cv.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Press, a frame, release, a frame. */
	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// A frame between down and up lets TouchB see the press. An up in the same frame would
		// remove the point before keyAction ran, and no click would register.
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	/** Press at the first point, move to the second over a few frames, release there. */
	public void drag(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(1);
		for (int i = 1; i <= 5; i++) {
			// Five even steps; 600 to 400 passes 560, 520, 480, 440 and 400.
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(1);
	}

	public void press(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void move(int x, int y) {
		touch(MotionEvent.ACTION_MOVE, x, y);
	}

	public void release(int x, int y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A private field of the game's objects (a class for a static one), for what the screen shows only as pixels. */
	@SuppressWarnings("unchecked")
	public static <V> V field(Object owner, String name) {
		try {
			// A Class owner means a static field, so get receives null.
			return (V) access(owner, name).get(owner instanceof Class ? null : owner);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Seeds the game's random numbers, so that a stage plays the same way each run. */
	public static void seed(long seed) {
		try {
			// This replaces the static T.rand for the rest of the run.
			access(T.class, "rand").set(null, new Random(seed));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Field access(Object owner, String name) throws NoSuchFieldException {
		// getDeclaredField finds only fields declared on that exact class, not inherited ones.
		Field f = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
