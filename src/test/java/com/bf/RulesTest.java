package com.bf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import com.bf.tool.Alg;
import com.bf.tool.TouchB;
import com.jalnotia.bftool.T;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The toolkit's rules the screens rest on: text fields, geometry and the buttons. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void saveFieldsSplitAndJoinOnTheLiteralSeparator() {
		String[] groups = T.TS.split("1,2,3|4,5|6|", "|");
		assertEquals(3, groups.length);
		assertArrayEquals(new int[] { 4, 5 }, T.TS.getInts(groups[1], ","));
		assertEquals("7,0,12", T.TS.getStrs(new int[] { 7, 0, 12 }, ","));
		assertArrayEquals(new int[] { 7, 0, 12 }, T.TS.getInts(T.TS.getStrs(new int[] { 7, 0, 12 }, ","), ","));
	}

	@Test
	public void anglesDistancesAndCircleUseScreenOrientation() {
		assertEquals(5, Alg.alg.lineS(0, 0, 3, 4));
		assertEquals(0, Alg.alg.lineAngle(10, 10, 50, 10));
		assertEquals(90, Alg.alg.lineAngle(10, 10, 10, 50));
		assertEquals(270, Alg.alg.lineAngle(10, 50, 10, 10));
		assertEquals(225, Alg.alg.lineAngle(10, 10, 0, 0));
		assertArrayEquals(new int[] { 100, 85 }, Alg.alg.pointMove(100, 100, 270, 15));
		int[] p = Alg.alg.pointMove(0, 0, 45, 10);
		assertEquals(45, Alg.alg.lineAngle(0, 0, p[0], p[1]));
		int[][] round = Alg.alg.getRound(240, 0, 240);
		assertEquals(360, round.length);
		assertArrayEquals(new int[] { 480, 0 }, round[0]);
		// The boss sweep (indices 225..315) runs along the arc below the centre.
		assertArrayEquals(new int[] { 240, 240 }, round[270]);
		assertTrue(round[225][1] > 0 && round[315][1] > 0);
	}

	@Test
	public void rectanglesMeetOnlyWhenTheyOverlap() {
		assertTrue(T.TM.intersectRectWithRect(0, 0, 10, 10, 9, 9, 5, 5));
		assertFalse(T.TM.intersectRectWithRect(0, 0, 10, 10, 10, 0, 5, 5));
		assertFalse(T.TM.intersectRectWithRect(5, 30, 1, 1, 0, 0, 10, 30));
		int[][] line = T.TM.getLine(0, 0, 4, -2);
		assertEquals(5, line.length);
		assertArrayEquals(new int[] { 0, 0 }, line[0]);
		assertArrayEquals(new int[] { 4, -2 }, line[4]);
		assertEquals(1, T.TM.getLine(7, 7, 7, 7).length);
	}

	@Test
	public void buttonClicksOnReleaseInsideOnly() {
		HashMap<Integer, Point> touch = new HashMap<Integer, Point>();
		TouchB button = new TouchB();
		button.setTBData(100, 100, 40, 40);
		touch.put(0, new Point(90, 110));
		button.keyAction(touch);
		assertTrue(button.getTouchIng());
		assertFalse(button.getTouchClick());
		touch.clear();
		button.keyAction(touch);
		assertTrue(button.getTouchClick());
		button.keyAction(touch);
		assertFalse("one frame only", button.getTouchClick());

		touch.put(0, new Point(90, 110));
		button.keyAction(touch);
		touch.put(0, new Point(200, 110));
		button.keyAction(touch);
		assertFalse(button.getTouchIng());
		touch.clear();
		button.keyAction(touch);
		assertFalse("released outside", button.getTouchClick());

		touch.put(0, new Point(10, 10));
		button.keyAction(touch);
		touch.put(0, new Point(100, 100));
		button.keyAction(touch);
		touch.clear();
		button.keyAction(touch);
		assertFalse("pressed outside", button.getTouchClick());
	}
}
