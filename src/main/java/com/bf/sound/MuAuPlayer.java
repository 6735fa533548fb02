package com.bf.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.bf.aabd_gtzx_yd.BFFAActivity;
import com.bf.baonuechangkong.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 音乐播放器：说明
 */
public class MuAuPlayer {

	/**
	 * The static instance is created eagerly, and every later construction overwrites it, so
	 * callers that go through muaup always see the most recently built player.
	 */
	public static MuAuPlayer muaup = new MuAuPlayer();
	public final String LOGKEY = "MuAuPlayer";
	// 媒体播放器
	MediaPlayer musicPlayer;
	// 音效播发器
	SoundPool audioPool;
	HashMap<Integer, Integer> audioIds;
	// Stream id of each effect's latest play, which pause and stop take
	HashMap<Integer, Integer> streamIds;

	/** 播放状态 */
	private int muauStatus = MUAU.DIS;

	public MuAuPlayer() {
		muaup = this;
	}

	/** 开始播放音乐 */
	public void mupStart() {
		// Calls are ignored until loadMAData has switched the status to LOAD, so starting before
		// loading does nothing.
		if (muauStatus == MUAU.LOAD)
			if ((musicPlayer != null) && (!musicPlayer.isPlaying()))
				musicPlayer.start();
	}

	/** 停止播放音乐 */
	public void mupStop() {
		// Paused, not stopped, so that mupStart can start it again without a prepare.
		if (muauStatus == MUAU.LOAD)
			if ((musicPlayer != null) && (musicPlayer.isPlaying()))
				musicPlayer.pause();
	}

	/** 播放一个音效 */
	public void aupStart(int indexID) {
		if (muauStatus == MUAU.LOAD)
			if (audioPool != null) {
				// 得到音频管理器
				AudioManager mAm = (AudioManager) BFFAActivity.bffa.getSystemService(Context.AUDIO_SERVICE);
				// 当前音量
				float vc = mAm.getStreamVolume(AudioManager.STREAM_MUSIC);
				// 最大音量
				float vm = mAm.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				// 此处计算左右声道音量
				float vt = vc / vm;
				// The volume is the ratio of the current to the maximum music-stream volume, used
				// for both channels. For example, 6 of 15 gives 0.4. An index with no entry in
				// audioIds throws when the null is unboxed.
				streamIds.put(indexID, audioPool.play(audioIds.get(indexID), vt, vt, 1, 0, 1f));
			}
	}

	/* 暂停一个音效 */
	public void aupStop(int indexID) {
		if (muauStatus == MUAU.LOAD)
			if (audioPool != null && streamIds.containsKey(indexID)) {
				// Pauses the stream of this effect's latest play.
				audioPool.pause(streamIds.get(indexID));
			}
	}

	/* 停止所有音效 */
	public void aupStopAll() {
		if (muauStatus == MUAU.LOAD) {
			for (Map.Entry<Integer, Integer> e : streamIds.entrySet()) {
				// Stops the latest stream of each effect. It has no null check on audioPool, so it
				// relies on the LOAD status.
				audioPool.stop(e.getValue());
			}
		}
	}

	/** 加载音乐&音效资源 */
	public void loadMAData() {
		if (muauStatus == MUAU.DIS) {
			// Loading runs only from the DIS status, so repeated calls do not create a second
			// player or pool.
			musicPlayer = MediaPlayer.create(BFFAActivity.bffa, R.raw.mu0);
			musicPlayer.setLooping(true);
			// The pool allows at most 6 simultaneous streams on the music stream.
			audioPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 10);
			audioIds = new HashMap<Integer, Integer>();
			streamIds = new HashMap<Integer, Integer>();
			audioIds.put(MUAU.AU_0, audioPool.load(BFFAActivity.bffa, R.raw.au0, 1));
			audioIds.put(MUAU.AU_1, audioPool.load(BFFAActivity.bffa, R.raw.au1, 1));
			audioIds.put(MUAU.AU_2, audioPool.load(BFFAActivity.bffa, R.raw.au2, 1));
			audioIds.put(MUAU.AU_3, audioPool.load(BFFAActivity.bffa, R.raw.au3, 1));
			audioIds.put(MUAU.AU_4, audioPool.load(BFFAActivity.bffa, R.raw.au4, 1));
			audioIds.put(MUAU.AU_5, audioPool.load(BFFAActivity.bffa, R.raw.au5, 1));
			audioIds.put(MUAU.AU_6, audioPool.load(BFFAActivity.bffa, R.raw.au6, 1));
			audioIds.put(MUAU.AU_7, audioPool.load(BFFAActivity.bffa, R.raw.au7, 1));
			audioIds.put(MUAU.AU_8, audioPool.load(BFFAActivity.bffa, R.raw.au8, 1));
			audioIds.put(MUAU.AU_9, audioPool.load(BFFAActivity.bffa, R.raw.au9, 1));
			audioIds.put(MUAU.AU_10, audioPool.load(BFFAActivity.bffa, R.raw.au10, 1));
			audioIds.put(MUAU.AU_11, audioPool.load(BFFAActivity.bffa, R.raw.au11, 1));
			audioIds.put(MUAU.AU_12, audioPool.load(BFFAActivity.bffa, R.raw.au12, 1));
			// The status is set last, so the play methods stay inert until every sample id has
			// been stored.
			muauStatus = MUAU.LOAD;
		}
	}

	/** 销毁音乐&音效资源 */
	public void disMAData() {
		if (muauStatus == MUAU.LOAD) {
			// Both stops must run while the status is still LOAD, because they check it. Changing
			// the status first would skip them.
			mupStop();
			aupStopAll();
			// The native players are released before the references are dropped.
			musicPlayer.release();
			audioPool.release();
			musicPlayer = null;
			audioPool = null;
			audioIds.clear();
			audioIds = null;
			streamIds = null;
			muauStatus = MUAU.DIS;
		}
	}

}
