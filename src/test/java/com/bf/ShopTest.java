package com.bf;

import static org.junit.Assert.assertEquals;

import com.bf.canvas.GameMenuCanvas;
import com.bf.db.DB;

import cn.cmgame.billing.api.GameInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The upgrade shop and the gold packs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopTest {

	@After
	public void unpaid() {
		GameInterface.setTestPaid(false);
	}

	private static int[] fact() {
		return GameHost.field(GameMenuCanvas.class, "fact");
	}

	private static int score() {
		return GameHost.field(GameMenuCanvas.class, "score");
	}

	@Test
	public void upgradeSpendsTheLevelCostAndBackSaves() {
		GameHost host = GameHost.shop(1000, new int[7]);
		host.tap(222, 247);
		host.frames(20);
		host.tap(122, 283);
		assertEquals("weapons: the second gun chosen", 1, ((int[]) GameHost.field(GameMenuCanvas.class, "factT"))[0]);
		host.tap(67, 770);
		assertEquals(1, fact()[1]);
		assertEquals(600, score());
		host.tap(67, 770);
		assertEquals("900 is more than is left", 1, fact()[1]);
		host.tap(413, 770);
		assertEquals(600, DB.db.getScore());
		assertEquals(1, DB.db.getLead()[1]);
		assertEquals(1, DB.db.getLeadT()[0]);
	}

	@Test
	public void upgradeStopsAtTheTopLevel() {
		GameHost host = GameHost.shop(50000, new int[] { 0, 0, 0, 0, 0, 2, 0 });
		host.tap(222, 607);
		host.frames(20);
		host.tap(67, 770);
		assertEquals("the beam moon is at its top", 2, fact()[5]);
		assertEquals(50000, score());
		host.tap(122, 322);
		host.tap(67, 770);
		assertEquals(1, fact()[6]);
		assertEquals(48500, score());
	}

	@Test
	public void goldPacksAddOnlyWhatIsPaid() {
		GameHost host = GameHost.shop(100, new int[7]);
		host.tap(240, 96);
		host.tap(370, 250);
		assertEquals("购买道具失败！", ShadowToast.getTextOfLatestToast());
		assertEquals(100, DB.db.getScore());
		GameInterface.setTestPaid(true);
		host.tap(370, 450);
		assertEquals("购买道具成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(30100, DB.db.getScore());
		host.tap(413, 770);
		assertEquals(30100, score());
	}
}
