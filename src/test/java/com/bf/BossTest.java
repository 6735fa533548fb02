/*
 * Checks that an accelerometer reading is copied into T.SENSOR_X, Y and Z. It then saves lead
 * levels, starts layer 1, seeds the random numbers and plays with a sweeping finger until the
 * result screen opens. Each frame it records whether isBoss was ever set, the distinct bossSta
 * values of planes matching aggPre(5) 7, and the bullet patterns. At the end it checks those, a
 * 100 ms vibration and isPass.
 */
package com.bf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.bf.canvas.GameCanvas;
import com.bf.db.DB;
import com.bf.obj.agg.aggSpr.AggSpr;
import com.bf.obj.agg.bossBul.BossBul1;
import com.jalnotia.bftool.T;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;

/** The boss that ends stage 2, the tilt readings, and the vibration of a dying boss. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BossTest {

	@Test
	public void tiltLandsInTAndTheDyingBossVibrates() {
		GameHost host = GameHost.launchToMenu();
		SensorManager sensors = (SensorManager) host.activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { 1.5f, -2f, 9.5f }).build());
		assertEquals(1.5f, T.SENSOR_X, 0);
		assertEquals(-2f, T.SENSOR_Y, 0);
		assertEquals(9.5f, T.SENSOR_Z, 0);

		DB.db.setLead(new int[] { 3, 3, 0, 4, 5, 0, 3 });
		DB.db.saveDB();
		GameCanvas game = host.stage(1);
		host.intoPlay(game);
		// It is seeded after the intro, so the random draws during play repeat from run to run.
		GameHost.seed(2);
		Vibrator vibrator = (Vibrator) host.activity.getSystemService(Context.VIBRATOR_SERVICE);
		List<AggSpr> planes = GameHost.field(game.agg, "aggSpr");
		boolean[] warned = { false };
		Set<Integer> phases = new HashSet<Integer>();
		List<BossBul1> shots = GameHost.field(game.agg, "boss1Bul");
		Set<Integer> patterns = new HashSet<Integer>();
		host.playToResult(game, true, () -> {
			// The OR keeps warned true once isBoss has been seen on any frame.
			warned[0] |= (boolean) GameHost.field(game, "isBoss");
			for (AggSpr plane : planes) {
				if (plane.getAggPre(5) == 7 && !plane.isAggSta(2)) {
					phases.add(GameHost.field(plane, "bossSta"));
				}
			}
			for (BossBul1 shot : shots) {
				int[] row = GameHost.field(shot, "obj");
				// Two fields are packed into one number: obj[2] 1 with obj[3] 1 gives 3, and so
				// does obj[2] 0 with obj[3] 3.
				patterns.add(row[2] * 2 + row[3]);
			}
		});
		assertTrue("the warning flashed", warned[0]);
		// Three distinct bossSta values must appear over the whole fight.
		assertEquals("its attacks changed with its health", 3, phases.size());
		assertTrue("the middle phase switches to its second pattern", patterns.contains(3));
		assertEquals(100, shadowOf(vibrator).getMilliseconds());
		assertTrue((boolean) GameHost.field(game, "isPass"));
	}
}
