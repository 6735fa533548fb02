package com.bf.sound;

/**
 * 音乐音效：音效编号与播放器状态
 */
public class MUAU {
	/** 播放器状态：已释放、已加载 */
	public static final int DIS = 0, LOAD = 1;

	/** 音效，对应 R.raw.au0 - au12 */
	public static final int AU_0 = 0, AU_1 = 1, AU_2 = 2, AU_3 = 3, AU_4 = 4, AU_5 = 5, AU_6 = 6,
			AU_7 = 7, AU_8 = 8, AU_9 = 9, AU_10 = 10, AU_11 = 11, AU_12 = 12;
}
