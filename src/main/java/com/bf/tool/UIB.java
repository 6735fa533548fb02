/*
 * A shared instance holding thirteen TouchB buttons; refUIB clears the press state of each, so any
 * press in progress is forgotten.
 */
package com.bf.tool;

/**
 * 界面按钮集合
 */
public class UIB {
	public static UIB uib = new UIB();

	public TouchB tb_l = new TouchB(), tb_r = new TouchB(), tb_u = new TouchB(), tb_d = new TouchB(), tb_s = new TouchB();
	public TouchB tbsl = new TouchB(), tbsr = new TouchB();
	public TouchB tb_pay = new TouchB(), tb_pay1 = new TouchB(), tb_pay2 = new TouchB(), tb_pay3 = new TouchB(),
			tb_pay4 = new TouchB(), tb_pay5 = new TouchB();

	/** 清除所有按钮状态 */
	public void refUIB() {
		TouchB[] all = { tb_l, tb_r, tb_u, tb_d, tb_s, tbsl, tbsr, tb_pay, tb_pay1, tb_pay2, tb_pay3, tb_pay4, tb_pay5 };
		for (TouchB tb : all) {
			tb.refTB();
		}
	}
}
