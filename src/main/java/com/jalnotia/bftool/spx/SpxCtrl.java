/*
 * Holds one shared flag, isLoadSpxdb, which starts false.
 */
package com.jalnotia.bftool.spx;

/**
 * 精灵控制
 */
public class SpxCtrl {
	public static SpxCtrl sc = new SpxCtrl();

	/**
	 * 是否读取精灵数据库
	 */
	public boolean isLoadSpxdb = false;
}
