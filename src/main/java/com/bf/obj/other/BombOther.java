/*
 * Plays one explosion strip at (x,y): each paint draws the frame chosen by the paint count and
 * advances it, and callers check isDead to drop the object.
 */
package com.bf.obj.other;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.jalnotia.bftool.T;
import com.jalnotia.bftool.pic.Pic;
import com.bf.tool.GameData;

/**
 * 爆炸：在 (x,y) 把 GameData.bombOther[type] 的帧条播放一次，
 * 0 boss子弹爆，1 导弹命中，2 子弹命中，3 飞机爆炸
 */
public class BombOther {
	/** 每种爆炸的帧数 */
	private static final int[] frames = { 5, 4, 3, 7 };

	private int[] obj;			// x[0],y[1],type[2]
	private int sprC;			// 帧计数，每帧画两次
	private boolean isDead;

	public BombOther(int[] obj) {
		this.obj = obj;
		sprC = 0;
		isDead = false;
	}

	public void paint(Canvas g, Paint p) {
		T.TP.paintImageX_FV(g, p, Pic.imageSrcs(GameData.bombOther[obj[2]]), obj[0], obj[1], sprC / 2, frames[obj[2]], 0);
		sprC++;
		// Type 3 has 7 frames, so the 14th paint draws frame 6 and sets isDead.
		if (sprC >= frames[obj[2]] * 2) {
			isDead = true;
		}
	}

	public boolean isDead() {
		return isDead;
	}
}
