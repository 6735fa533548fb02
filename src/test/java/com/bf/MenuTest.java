/*
 * Launches the app to its main menu and drives it only with taps and drags on the 480x800 view. It
 * reads the menu's private fields by reflection through carousel, statusSel and status2, and
 * checks the page, entry and list state after each step.
 */
package com.bf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bf.db.DB;
import com.bf.status.PS;
import com.jalnotia.bftool.T;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main menu, the ranking, and the map and stage select. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {

	private static int[] carousel(GameHost host) {
		int[][] menuW = GameHost.field(host.activity.gameMenuCanvas, "menuW");
		// Column 4 of the first two menuW rows; the tests expect 0,2 on the first page and 2,3
		// after the page button.
		return new int[] { menuW[0][4], menuW[1][4] };
	}

	private static int statusSel(GameHost host) {
		return GameHost.field(host.activity.gameMenuCanvas, "statusSel");
	}

	private static int status2(GameHost host) {
		return GameHost.field(host.activity.gameMenuCanvas, "status2");
	}

	@Test
	public void menuPagesOpensEntriesAndSideButtons() {
		GameHost host = GameHost.launchToMenu();
		assertArrayEquals(new int[] { 0, 2 }, carousel(host));
		// Each tap is a press and a release one frame apart, which is what TouchB needs to report
		// a click.
		host.tap(240, 736);
		assertArrayEquals(new int[] { 2, 3 }, carousel(host));
		host.tap(240, 736);
		host.tap(240, 670);
		assertEquals("help 2 opened", 4, statusSel(host));
		// The same point (388,751) closes both this entry and the sound page, and each time
		// statusSel returns to -1.
		host.tap(388, 751);
		assertEquals(-1, statusSel(host));
		// Two taps at y 517 must bring the carousel back to its first page.
		host.tap(240, 517);
		host.tap(240, 517);
		assertArrayEquals(new int[] { 0, 2 }, carousel(host));

		host.tap(240, 420);
		assertEquals("sound settings", 5, statusSel(host));
		host.tap(388, 751);
		assertFalse(PS.IS_SoundMU || PS.IS_SoundAU);
		assertEquals(-1, statusSel(host));

		host.tap(400, 420);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue("exit asks the billing SDK", dialog.isShowing());
		// The negative button must dismiss the dialog and leave T.isAlive true with the menu still
		// current, so the frame loop keeps reposting.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		host.frames(1);
		assertFalse(dialog.isShowing());
		assertTrue(T.isAlive);
		assertSame(host.activity.gameMenuCanvas, host.shown());

		host.tap(240, 584);
		assertEquals("start opens the map list", 1, status2(host));
	}

	@Test
	public void rankingFadesInTheEightSavedScores() {
		GameHost host = GameHost.launchToMenu();
		DB.db.setRank(new int[] { 800, 700, 600, 500, 400, 300, 200, 100 });
		host.tap(80, 420);
		assertEquals(0, status2(host));
		int[][] rank = GameHost.field(host.activity.gameMenuCanvas, "rank");
		// rank[1][0] is 700, the second value set above, so the rows keep setRank's order.
		assertEquals(700, rank[1][0]);
		// Column 2 must start above 0 for row 0 and at 0 for row 7, and reach 255 in every row
		// within 100 frames.
		assertTrue(rank[0][2] > 0);
		assertEquals("later rows wait their turn", 0, rank[7][2]);
		host.frames(100);
		for (int[] row : rank) {
			assertEquals(255, row[2]);
		}
		host.tap(374, 744);
		assertEquals(-1, status2(host));
	}

	@Test
	public void mapListScrollsAndUnlockedStageStarts() {
		GameHost host = GameHost.launchToMenu();
		host.tap(240, 584);
		int[][] map = GameHost.field(host.activity.gameMenuCanvas, "map");
		assertEquals("only the first map is open", 1, map[0][4]);
		assertEquals(0, map[1][4]);
		// A 200-pixel upward drag moves map[0][1] from 277 to 77, one to one with the finger.
		host.drag(240, 600, 240, 400);
		assertEquals(277 - 200, map[0][1]);
		assertEquals(1, status2(host));
		host.tap(240, 437);
		assertEquals("a locked map stays shut", 1, status2(host));
		host.drag(240, 400, 240, 700);
		// A 300-pixel drag down from 77 would give 377, but the list must stop at 277.
		assertEquals("the list stops at its top", 277, map[0][1]);

		host.tap(240, 277);
		assertEquals("map page", 4, status2(host));
		host.tap(330, 370);
		host.tap(330, 370);
		// diaLen 2, with the menu still shown, means the locked stage did not start.
		assertEquals("locked stage: the story goes on", 2, (int) GameHost.field(host.activity.gameMenuCanvas, "diaLen"));
		assertSame(host.activity.gameMenuCanvas, host.shown());
		host.tap(150, 510);
		// loaded() waits for the loading thread and steps frames until the loading screen hands
		// over, after which gameCanvas must be shown at layer 0.
		host.loaded();
		assertSame(host.activity.gameCanvas, host.shown());
		assertEquals(0, host.activity.gameCanvas.getLayerc());
	}
}
