package com.bf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bf.canvas.GameCanvas;
import com.bf.db.DB;
import com.bf.obj.agg.aggSpr.AggSpr;
import com.bf.obj.lead.leadSpr.Lead;
import com.bf.obj.other.BombOther;
import com.bf.status.PS;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Playing a stage, the waves, hits and kills it rests on, and the pause menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest {

	private static int status2(GameCanvas game) {
		return GameHost.field(game, "status2");
	}

	@Test
	public void stageOneTeachesThenTheCraftFliesFollowsAndFights() {
		GameHost host = GameHost.launchToMenu();
		GameCanvas game = host.stage(0);
		assertEquals("tutorial", 5, status2(game));
		host.tap(240, 400);
		assertEquals(1, (int) GameHost.field(game, "teaPage"));
		host.tap(240, 400);
		assertEquals("transition with the stage number", 6, status2(game));
		host.intoPlay(game);
		assertEquals(-1, status2(game));
		GameHost.seed(8);

		host.press(240, 700);
		host.frames(60);
		Lead lead = game.lead;
		assertTrue("flew in", lead.isStatus(2));
		assertEquals(240, lead.getLead()[0]);
		assertEquals(620, lead.getLead()[1]);
		host.move(120, 650);
		host.frames(30);
		assertEquals(120, lead.getLead()[0]);
		assertEquals(570, lead.getLead()[1]);
		assertFalse("it fires", ((List<?>) GameHost.field(lead, "leadB1")).isEmpty());
		host.frames(200);
		host.release(120, 650);
		host.frames(1);
		assertTrue("kills score", (int) GameHost.field(game, "scorec") > 0);

		host.tap(386, 744);
		assertEquals("switch button", 1, (int) GameHost.field(lead, "leadT"));
		host.frames(10);
		assertFalse(((List<?>) GameHost.field(lead, "leadB2")).isEmpty());
		host.tap(447, 750);
		assertEquals("bomb used", 0, (int) GameHost.field(game, "leadBS"));
		assertFalse("the bomber run is on", game.bomb.isBS());
		assertSame(game, host.shown());
	}

	@Test
	public void wavesComeAndShotsHitFreezeAndKill() {
		GameHost host = GameHost.launchToMenu();
		GameCanvas game = host.stage(2);
		host.intoPlay(game);
		GameHost.seed(3);
		host.press(240, 700);
		List<AggSpr> planes = GameHost.field(game.agg, "aggSpr");
		List<BombOther> blasts = GameHost.field(game, "bombOthers");
		boolean hit = false, frozen = false, kill = false;
		BombOther first = null;
		for (int i = 0; i < 400 && !(hit && frozen && kill && first != null); i++) {
			host.frames(1);
			for (AggSpr plane : planes) {
				int hp = GameHost.field(plane, "aggHp");
				hit |= hp > 0 && hp < plane.getAggPre(0) && (int) GameHost.field(plane, "hurtTran") > 0;
				frozen |= plane.isAggSta(1) && (int) GameHost.field(plane, "hurtTime") > 0;
			}
			kill |= (int) GameHost.field(game, "scorec") > 0;
			if (first == null && !blasts.isEmpty()) {
				first = blasts.get(0);
			}
		}
		host.frames(20);
		assertTrue("hits and kills explode", first != null);
		assertTrue("an explosion plays once and ends", first.isDead() && !blasts.contains(first));
		assertTrue("a wave came", game.agg.getAgg(0) > 0);
		assertTrue("a hit flashes", hit);
		assertTrue("and freezes", frozen);
		assertTrue("a kill scores", kill);
	}

	@Test
	public void pauseMenuResumesSwitchesSoundHelpsAndQuitsSaving() {
		GameHost host = GameHost.launchToMenu();
		GameCanvas game = host.stage(1);
		host.intoPlay(game);
		host.tap(445, 53);
		assertEquals("pause button", 0, status2(game));
		host.tap(240, 315);
		assertEquals("resume", -1, status2(game));
		host.controller.pause();
		assertEquals("the activity pausing", 0, status2(game));
		host.controller.resume();
		host.tap(240, 445);
		assertEquals("help", 2, (int) GameHost.field(game, "pauseSel"));
		host.tap(388, 751);
		host.tap(240, 380);
		host.tap(388, 751);
		assertFalse("sound off", PS.IS_SoundMU || PS.IS_SoundAU);
		host.tap(240, 510);
		assertEquals("asks first", 3, (int) GameHost.field(game, "pauseSel"));
		assertFalse(DB.db.getIsold());
		host.tap(92, 751);
		assertTrue("saved", DB.db.getIsold());
		host.loaded();
		assertSame(host.activity.gameMenuCanvas, host.shown());
	}
}
