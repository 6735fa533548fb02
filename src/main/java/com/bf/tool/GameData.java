/*
 * Holds shared static lookup tables: three-value colour arrays for text and buttons, and arrays of
 * image indices that callers pass to Pic.imageSrcs, picked by a type or state number. Eff reads
 * sound, menu2, menuO1, help, back and the two font colours when drawing its screens. The arrays
 * are public, static and not final, so any code can change them, and every index a caller uses
 * must stay below the array's length.
 */
package com.bf.tool;

/**
 * 游戏数据：说明
 */
public class GameData {
	/** 按钮【里面】 */
	public static int[][] colorsAIn = {
			// recomment_btn
			{ 228, 255, 150 }, { 228, 255, 150 },
			// share_btn
			{ 220, 225, 119 }, { 220, 225, 119 },
			// start_btn, pause_btn_bg
			{ 213, 255, 89 }, { 213, 255, 89 },
			// exit_btn, shop_fast
			{ 209, 255, 74 }, { 209, 255, 74 },
			// setting_btn
			{ 203, 255, 45 } };

	/** 按钮【外框】 */
	public static int[] colorsAOut = { 79, 68, 68 };

	/** 标题【1-黄色】 */
	public static int[] strRGB_A = { 255, 201, 38 };
	/** 标题【2-白色】 */
	public static int[] strRGB_B = { 255, 225, 146 };
	
	/** 标题【1-3】里面 */
	public static int[] strRGBin_A = { 225, 198, 61 };
	/** 标题【1-3】外面 */
	public static int[] strRGBout_A = { 126, 29, 20 };
	
	/** 标题【2-2】里面 */
	public static int[] strRGBin_B = { 225, 225, 146 };
	/** 标题【2-2】外面 */
	public static int[] strRGBout_B = { 126, 29, 20 };
	
	/** tip-【1-1】 */
	public static int[] tipRGB = { 255, 238, 170 };
	/** tip-【1-2】颜色-里面 */
	public static int[] tipRGBin = { 225, 198, 61 };
	/** tip-【1-2】颜色-外面 */
	public static int[] tipRGBout = { 126, 29, 20 };

	/** 商店选中里面 */
	public static int[] shopSelRGBin = { 255, 255, 146 };
	/** 商店选中外面 */
	public static int[] shopSelRGBout = { 126, 29, 20 };
	
	/** 商店没选中里面 */
	public static int[] shopNSelRGBin = { 115, 139, 113 };
	/** 商店没选中外面 */
	public static int[] shopNSelRGBout = { 38, 90, 13 };
	
	/** 商店选中横线 */
	public static int[] bgShopSel = { 51, 114, 128 };
	
	/** 字体颜色-里面 */
	public static int[] fontColorI = { 255, 200, 29 };

	/** 字体颜色-外面 */
	public static int[] fontColorO = { 100, 0, 223 };
	
	/** 声音界面图片 */
	public static int[] sound = {6,7,8};
	/** 结束 */
	public static int[] gameS = {30,31,32};
	
	/**
	 * Indexed by Eff's soundType and drawn at the same point as sound[0], so the type must be 0 to
	 * 2.
	 */
	public static int[] menu2 = {9,19,76};
	

	/**
	 * Indexed by the avg argument of Eff.paintRank; entry 2 is placed at 146, 76 and the others
	 * centred at y 89, so avg must be 0 to 2.
	 */
	public static int[] menuO1 = {36,37,38};
	public static int[] menuO2 = {33,41,42,43,44,45};
	
	/** 说明页 */
	public static int[] help = {16,17};
	/** 底部返回 */
	public static int[] back = {18,18};
	
	/**北游记bg 0开始,1混,2输赢,3输赢2,4排行,5暂停,6小框,7商店 */
	public static int[] bg = {46,47,48,49,50,51,52,53};
	/**月亮 */
	public static int[] moon = {89,90};
	/**月阴影 */
	public static int[] moonShady = {84,85};

	/**柱子 */
	public static int[] laser = {91,92};
	
	/**飞机 */
	public static int[] agg = {93,96,99,102,105,108,111};
	/**BOSS */
	public static int[] bossSpr = {0,114,0,115,0,116,0,117};
	/**子弹 */
	public static int[] aggBul = {179,180,181,182,183,184,185,186,187,188,189};
	/** 飞机 */
	public static int[] aggSpr = {93,96,99,102,105,108,111,114,115,116,117};

	/**防御无 */
	public static int[] leadN = {135,136,137};
	/**子弹——左 */
	public static int[] leadP1 = {139,140,141};
	/**无 */
	public static int[] leadN1 = {142,143,144};
	/**阴left */
	public static int[] leadA1 = {145,146,147};
	/**子弹——右 */
	public static int[] leadP2 = {148,149};
	/**无 */
	public static int[] leadN2 = {150,151};
	/**阴right */
	public static int[] leadA2 = {152,153};
	/**子弹——直线无声 */
	public static int[] leadP3 = {154,155};
	/**无 */
	public static int[] leadN3 = {156,157};

	/**星光1   底层 */
	public static int[] light = {164,165};
	/**飞机阴影 */
	public static int[] aggShady = {58,59,60,61,62,63,64,164,165,166,167};
	/**飞机亮色 */
	public static int[] aggWhite = {191,192,193,194,195,196,197,198,199,200,201};
	/**道具剑1升级，2剑，3分，4绿治疗 */
	public static int[] prop = {168,169,170,171};

	/**主角子弹，0闪小，1尽量多，2-4多 */
	public static int[] leadBul1 = {173,174,175,176};
	/**5-6多，7停 */
	public static int[] leadBul2 = {177,178};
	/**保留 */
	public static int[] leadBul3 = {172};
	/**0爆，1-2缓冲，3闪 */
	public static int[] bombOther = {190,202,203,119};
	
	
}
