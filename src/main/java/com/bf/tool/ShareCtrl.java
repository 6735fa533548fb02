/*
 * Counts consecutive sRun calls with sBool set, and resets to 0 when it is false.
 */
package com.bf.tool;

/**
 * 分享控制：记录手指按住了多少帧
 */
public class ShareCtrl {
	public static ShareCtrl sc = new ShareCtrl();

	/** 本帧是否按下 */
	public boolean sBool;

	/** 连续按下的帧数 */
	public int sTime;

	public void sRun() {
		sTime = sBool ? sTime + 1 : 0;
	}
}
