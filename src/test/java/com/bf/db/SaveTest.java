package com.bf.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bf.GameHost;
import com.bf.canvas.GameCanvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The SQLite save row, and its round trip and reset. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {

	@Test
	public void rowIsCreatedOnFirstRunAndReadBackByTheNextStart() {
		GameHost host = GameHost.launchToMenu();
		String path = host.activity.getDatabasePath("gtzxbfgame.db").getPath();
		try (SQLiteDatabase file = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
				Cursor row = file.query("gtzxbfgame", null, null, null, null, null, null)) {
			assertEquals(1, row.getCount());
			row.moveToFirst();
			assertEquals(5, row.getInt(row.getColumnIndexOrThrow("bomb")));
			assertEquals(0, row.getInt(row.getColumnIndexOrThrow("isold")));
		}
		DB.db.setLayer(3);
		DB.db.setScore(1234);
		DB.db.setLead(new int[] { 2, 0, 1, 0, 0, 0, 0 });
		DB.db.saveDB();

		GameHost again = GameHost.launchToMenu();
		assertTrue(DB.db.getIsold());
		assertEquals(1234, DB.db.getScore());
		again.tap(240, 584);
		int[][] map = GameHost.field(again.activity.gameMenuCanvas, "map");
		assertEquals("stage 4 reached: the second map is open", 1, map[1][4]);
		assertEquals(0, map[2][4]);
		GameCanvas game = again.stage(3);
		assertEquals(2, game.getLeadF(0));
		assertEquals(1234, game.getDB(0, 0));
	}

	@Test
	public void roundTripKeepsEveryFieldAndResetClearsThem() {
		GameHost.launch();
		DB.db.setLayer(5);
		DB.db.setScore(777);
		DB.db.setMoon(2);
		DB.db.setLead(new int[] { 1, 2, 3, 4, 5, 1, 2 });
		DB.db.setLeadT(new int[] { 1, 0, 1 });
		DB.db.setRank(new int[] { 90, 80, 70, 60, 50, 40, 30, 20 });
		DB.db.saveDB();
		DB read = new DB();
		assertEquals(5, read.getLayer());
		assertEquals(777, read.getScore());
		assertEquals(2, read.getMoon());
		assertArrayEquals(new int[] { 1, 2, 3, 4, 5, 1, 2 }, read.getLead());
		assertArrayEquals(new int[] { 1, 0, 1 }, read.getLeadT());
		assertArrayEquals(new int[] { 90, 80, 70, 60, 50, 40, 30, 20 }, read.getRank());

		read.delDB();
		DB reset = new DB();
		assertFalse(reset.getIsold());
		assertEquals(0, reset.getLayer());
		assertEquals(0, reset.getScore());
		assertEquals(5, reset.getBomb());
		assertArrayEquals(new int[7], reset.getLead());
		assertArrayEquals(new int[8], reset.getRank());
	}
}
