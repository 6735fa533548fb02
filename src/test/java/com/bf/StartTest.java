package com.bf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.bf.status.PS;
import com.jalnotia.bftool.T;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start, the logo splash and the back key. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void startShowsLoadingThenMainMenu() {
		GameHost host = GameHost.launch();
		assertTrue((host.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertSame(T.cv, shadowOf(host.activity).getContentView());
		assertTrue("the SDK says music is on", PS.IS_SoundMU && PS.IS_SoundAU);
		SensorManager sensors = (SensorManager) host.activity.getSystemService(Context.SENSOR_SERVICE);
		assertEquals(1, shadowOf(sensors).getListeners().size());
		assertSame(host.activity.loadingCanvas, host.shown());
		host.loaded();
		assertEquals(100, (int) GameHost.field(host.activity.loadingCanvas, "progressTemp"));
		assertSame(host.activity.gameMenuCanvas, host.shown());
	}

	@Test
	public void logoAsksForSoundThenSlidesToTheMenu() {
		GameHost host = GameHost.launchToMenu();
		host.activity.showGameLogoCanvas();
		host.loaded();
		assertSame(host.activity.gameLogoCanvas, host.shown());
		host.tap(388, 751);
		assertFalse("right: sound off", PS.IS_SoundMU || PS.IS_SoundAU);
		assertEquals(2, host.activity.gameLogoCanvas.logoSta);
		int[] first = GameHost.<int[][]>field(host.activity.gameLogoCanvas, "gameS")[0];
		int start = first[first[0] / 2 + 1];
		host.frames(10);
		assertSame("the first picture still slides", host.activity.gameLogoCanvas, host.shown());
		assertEquals(0, (int) GameHost.field(host.activity.gameLogoCanvas, "gameSta"));
		assertEquals("3 px a frame", start + first[4] * 10, first[first[0] / 2 + 1]);
		for (int i = 0; i < 600 && host.shown() == host.activity.gameLogoCanvas; i++) {
			host.frames(1);
		}
		host.loaded();
		assertSame("the three pictures ran out", host.activity.gameMenuCanvas, host.shown());

		host.activity.showGameLogoCanvas();
		host.loaded();
		host.tap(92, 751);
		assertTrue("left: sound on", PS.IS_SoundMU && PS.IS_SoundAU);
		host.frames(3);
		host.tap(240, 400);
		host.loaded();
		assertSame("a tap skips", host.activity.gameMenuCanvas, host.shown());
	}

	@Test
	public void releasingBackAsksToExitAndCancelReturns() {
		GameHost host = GameHost.launchToMenu();
		host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		host.frames(2);
		assertFalse(dialog.isShowing());
		assertTrue(T.isAlive);
		assertFalse(host.activity.isFinishing());
		assertSame(host.activity.gameMenuCanvas, host.shown());
	}
}
