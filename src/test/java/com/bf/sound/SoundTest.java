package com.bf.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.bf.GameHost;
import com.bf.baonuechangkong.R;
import com.bf.status.PS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Music and effects, switched off and on, and freed while the activity pauses. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SoundTest {

	@Test
	public void musicLoopsEffectsPlayAndOffOrPauseFreesThem() {
		GameHost host = GameHost.shop(500, new int[7]);
		MuAuPlayer player = MuAuPlayer.muaup;
		assertTrue(player.musicPlayer.isPlaying());
		assertTrue(player.musicPlayer.isLooping());
		shadowOf(player.musicPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		player.mupStop();
		player.mupStart();
		assertTrue("stopped music starts again", player.musicPlayer.isPlaying());
		host.tap(222, 247);
		host.frames(20);
		host.tap(67, 770);
		assertTrue("the upgrade sounds", shadowOf(player.audioPool).wasResourcePlayed(R.raw.au3));
		host.tap(413, 770);
		host.tap(413, 770);
		host.tap(374, 744);

		host.tap(240, 420);
		host.tap(388, 751);
		assertFalse(PS.IS_SoundMU);
		assertNull("off frees the music", player.musicPlayer);
		assertNull(player.audioPool);
		host.tap(240, 420);
		host.tap(92, 751);
		assertTrue("on reloads it", player.musicPlayer.isPlaying());

		MediaPlayer music = player.musicPlayer;
		host.controller.pause();
		assertNull("pausing frees it", player.musicPlayer);
		assertEquals("and releases the player", ShadowMediaPlayer.State.END, shadowOf(music).getState());
		host.controller.resume();
		assertTrue("resuming reloads it", player.musicPlayer.isPlaying());
	}
}
