package com.bf;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.bf.db.DB;
import com.jalnotia.bftool.T;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game with Robolectric as the host and plays the steps given in -Dsteps: "x,y frames"
 * taps a point, "x1,y1 x2,y2 frames" drags, steps split by ';'. During loading, once loaded and after
 * each step it writes the screen to target/screens/NN.png and prints the shown screen and the save row.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {

	@Test
	public void play() throws IOException {
		GameHost host = GameHost.launch();
		File dir = new File("target/screens");
		dir.mkdirs();
		int n = 0;
		// 15 frames first, so the loading screen has drawn something before the first shot.
		host.frames(15);
		shot(host, dir, n++, "start");
		host.loaded();
		shot(host, dir, n++, "loaded");
		// Example: -Dsteps="240,584 20;240,600 240,400 10" taps, then drags. An unset property
		// gives one empty step, which is skipped.
		for (String step : System.getProperty("steps", "").split(";")) {
			String[] parts = step.trim().split("\\s+");
			if (parts.length < 2) {
				continue;
			}
			int[] a = xy(parts[0]);
			// Three parts mean a drag. The last part is always the frame count.
			if (parts.length > 2) {
				int[] b = xy(parts[1]);
				host.drag(a[0], a[1], b[0], b[1]);
			} else {
				host.tap(a[0], a[1]);
			}
			host.frames(Integer.parseInt(parts[parts.length - 1]));
			// If a step opened a loading screen, the shot waits until it hands over; otherwise
			// this returns at once.
			host.loaded();
			shot(host, dir, n++, step.trim());
		}
	}

	private static int[] xy(String point) {
		String[] p = point.split(",");
		return new int[] { Integer.parseInt(p[0]), Integer.parseInt(p[1]) };
	}

	private static void shot(GameHost host, File dir, int n, String step) throws IOException {
		// 480x800 matches the view size set in GameHost.launch.
		Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		T.cv.draw(new Canvas(screen));
		// Files are named 00.png, 01.png and so on; past 99 the names get three digits.
		File file = new File(dir, String.format("%02d.png", n));
		try (FileOutputStream out = new FileOutputStream(file)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(file + "  [" + step + "]  " + host.shown().getClass().getSimpleName() + "  save: " + DB.db);
	}
}
