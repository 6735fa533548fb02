/*
 * Static program settings; initDebug copies T.isDebug into IS_Debug, which TouchB.paintDebug
 * checks before outlining a button's touch area.
 */
package com.bf.status;

import com.jalnotia.bftool.T;

/**
 * 程序状态：声音开关、常驻图片、调试开关
 */
public class PS {
	/** 音乐开关 */
	public static boolean IS_SoundMU = false;
	/** 音效开关 */
	public static boolean IS_SoundAU = false;
	/** 调试：按钮画出触区 */
	public static boolean IS_Debug = false;

	/** 不释放的图片：加载界面与声音界面共用 */
	public static int[] imageSrcsNoDis = { 1, 2, 3, 4, 5 };

	/** 图片加密数据（不加密） */
	public static int[] picEnData = {};

	public static void initDebug() {
		IS_Debug = T.isDebug;
	}
}
