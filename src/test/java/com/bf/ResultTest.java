package com.bf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bf.canvas.GameCanvas;
import com.bf.db.DB;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The result screen after a pass or a loss, and what it saves. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultTest {

	private static final Runnable NOTHING = () -> {
	};

	@Test
	public void passCountsUpSavesAndLeftOpensTheNextStage() {
		GameHost host = GameHost.launchToMenu();
		int[] rank = { 9000, 8000, 7000, 6000, 5000, 4000, 3000, 100 };
		DB.db.setRank(rank.clone());
		DB.db.setScore(2000);
		DB.db.setLead(new int[] { 5, 5, 4, 4, 5, 0, 3 });
		DB.db.saveDB();
		GameCanvas game = host.stage(0);
		host.intoPlay(game);
		GameHost.seed(3);
		host.playToResult(game, true, NOTHING);
		assertTrue("the craft flew off", (boolean) GameHost.field(game, "isPass"));

		int[][] pass = GameHost.field(game, "pass");
		int scorec = GameHost.field(game, "scorec");
		assertEquals(pass[0][2] + pass[1][2] + pass[2][2] + pass[3][2] * 10, pass[4][2]);
		assertTrue(pass[0][2] > 0);
		host.frames(400);
		for (int[] row : pass) {
			assertEquals("counted up", row[2], row[3]);
		}

		host.tap(92, 751);
		assertEquals("stage 2 unlocked", 1, DB.db.getLayer());
		assertEquals(scorec, DB.db.getScore());
		int[] merged = Arrays.copyOf(rank, 9);
		merged[8] = scorec;
		Arrays.sort(merged);
		int[] best = new int[8];
		for (int i = 0; i < 8; i++) {
			best[i] = merged[8 - i];
		}
		assertArrayEquals(best, DB.db.getRank());
		host.loaded();
		assertSame(game, host.shown());
		assertEquals(1, game.getLayerc());
	}

	@Test
	public void lossRetriesTheSameStageAndRightOpensTheShop() {
		GameHost host = GameHost.launchToMenu();
		GameCanvas game = host.stage(0);
		host.intoPlay(game);
		GameHost.seed(1);
		host.playToResult(game, false, NOTHING);
		assertFalse((boolean) GameHost.field(game, "isPass"));
		assertEquals("the health bar is empty", 0, game.getDB(1, 0));
		host.tap(92, 751);
		host.loaded();
		assertEquals("retry", 0, game.getLayerc());
		assertEquals(0, DB.db.getLayer());

		host.intoPlay(game);
		GameHost.seed(1);
		host.playToResult(game, false, NOTHING);
		host.tap(388, 751);
		host.loaded();
		assertSame(host.activity.gameMenuCanvas, host.shown());
		assertEquals("the upgrade shop", 2, (int) GameHost.field(host.activity.gameMenuCanvas, "status2"));
	}
}
