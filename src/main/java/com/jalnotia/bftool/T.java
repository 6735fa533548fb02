/*
 * Holds static state shared across the game: tool instances for pictures, strings, colours, maths
 * and fonts; global switches; and constants for touch directions, anchors, transforms, string
 * alignment and encryption. It also keeps the accelerometer values the activity's listener writes,
 * and the CanvasView and Resources the activity installs. Its helpers return the clock time, print
 * debug output only when isDebug is true, draw random integers from one shared generator and fill
 * a rectangle with a colour.
 */
package com.jalnotia.bftool;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Vibrator;
import android.util.Log;

import com.jalnotia.bftool.plugin.CanvasView;
import com.jalnotia.bftool.util.FontG;
import com.jalnotia.bftool.util.ToolColor;
import com.jalnotia.bftool.util.ToolMath;
import com.jalnotia.bftool.util.ToolPic;
import com.jalnotia.bftool.util.ToolStr;

import java.util.Random;

public class T {

	/**
	 * 图片工具
	 */
	public static ToolPic TP = new ToolPic();

	/**
	 * 字串工具
	 */
	public static ToolStr TS = new ToolStr();

	/**
	 * 颜色工具
	 */
	public static ToolColor TC = new ToolColor();
	
	
	/**
	 * 数学工具包
	 */
	public static ToolMath TM=new ToolMath();
	
	/**
	 * 字体工具
	 */
	public static FontG FG=new FontG();
	
	
	/**
	 * 是否需要调试信息
	 */
	public static boolean isDebug=false;
	

	/**
	 * 程序是否活动中
	 */
	public static boolean isAlive = false;

	/**
	 * 是否加载默认字体
	 */
	public static boolean isLoadDefFont = false;

	/**
	 * 字体大小
	 */
	public static int fontSize = 20;
	
	/**
	 * 是否启用了点的动态识别算法
	 */
	public static  boolean isAdaTouchPoint=false;
	
	
	/**
	 * 触屏状态为停止
	 */
	public static final int TOUCHB_STOP = -1;
	
	/**
	 * 触屏状态0为上
	 */
	public final static int TOUCHB_U = 0;

	/**
	 * 触屏状态1为下
	 */
	public final static int TOUCHB_D = 1;

	/**
	 * 触屏状态2为左
	 */
	public final static int TOUCHB_L = 2;

	/**
	 * 触屏状态3为右
	 */
	public final static int TOUCHB_R = 3;

	/**
	 * 触屏状态4为左上
	 */
	public final static int TOUCHB_LU = 4;

	/**
	 * 触屏状态5为右上
	 */
	public final static int TOUCHB_RU = 5;

	/**
	 * 触屏状态6为左下
	 */
	public final static int TOUCHB_LD = 6;

	/**
	 * 触屏状态7为右下
	 */
	public final static int TOUCHB_RD = 7;
	
	
	/**
	 * 重力感应状态x值
	 */
	public static float SENSOR_X=0;
	
	/**
	 * 重力感应状态y值
	 */
	public static float SENSOR_Y=0;
	
	
	/**
	 * 重力感应状态z值
	 */
	public static float SENSOR_Z=0;
	

	/**
	 * 振动器
	 */
	public static Vibrator vib=null;
	
	/**
	 * 振动
	 */
	public static void playVibrator(long time){
		// Nothing happens while vib is null. The pattern waits 0 ms, vibrates for time ms, then
		// has two zero-length steps, and repeat -1 plays it once.
		if(vib!=null){
			long []pn={0,time,0,0};
			vib.vibrate(pn, -1);
		}
	}
	
	/**
	 * 图像 0效果对齐方向 点对齐 1效果对齐方向 上 2效果对齐方向 下 3效果对齐方向 左 4效果对齐方向
	 * 右 5效果对齐方向 左上 6效果对齐方向 右上 7效果对齐方向 左下 8效果对齐方向 右下
	 */
	public static final int ANCHOR_CHV = 0, ANCHOR_CHU = 1, ANCHOR_CHD = 2,
			ANCHOR_CVL = 3, ANCHOR_CVR = 4, ANCHOR_LU = 5, ANCHOR_RU = 6,
			ANCHOR_LD = 7, ANCHOR_RD = 8;

	/**
	 * 正常基本变换方式0
	 */
	public static final int TRANS_NONE = 0;
	/**
	 * 正常基本变换方式1
	 */
	public static final int TRANS_ROT90 = 1;
	/**
	 * 正常基本变换方式2
	 */
	public static final int TRANS_ROT180 = 2;
	/**
	 * 正常基本变换方式3
	 */
	public static final int TRANS_ROT270 = 3;
	/**
	 * 正常基本变换方式4
	 */
	public static final int TRANS_MIRROR = 4;
	/**
	 * 正常基本变换方式5
	 */
	public static final int TRANS_MIRROR_ROT90 = 5;
	/**
	 * 正常基本变换方式6
	 */
	public static final int TRANS_MIRROR_ROT180 = 6;
	/**
	 * 正常基本变换方式7
	 */
	public static final int TRANS_MIRROR_ROT270 = 7;

	/**
	 * 字串对齐方式中居中对其
	 */
	public static final int STR_TCENTER = 1;
	/**
	 * 字串对齐方式中不对其
	 */
	public static final int STR_TNONE = 0;
	/**
	 * 字串对齐方式中滚屏对其(没有重定位)
	 */
	public static final int STR_TSCROLL = 2;
	/**
	 * 字串对齐方式中摇滚对其(没有重定位)
	 */
	public static final int STR_TROCK = 4;

	/**
	 * 字串0程序级
	 */
	public final static int STR_NUM01 = 0;

	/**
	 * 字串1关卡级
	 */
	public final static int STR_NUM02 = 1;

	/**
	 * 字串2游戏内
	 */
	public final static int STR_NUM03 = 2;

	/**
	 * 字串3游戏外
	 */
	public final static int STR_NUM04 = 3;

	/**
	 * 字串4临时
	 */
	public final static int STR_NUM05 = 4;

	/**
	 * 字体系统模块值0
	 */
	public final static int FONTG_0 = 0;
	/**
	 * 字体系统模块值1
	 */
	public final static int FONTG_1 = 1;
	/**
	 * 字体系统模块值2
	 */
	public final static int FONTG_2 = 2;
	/**
	 * 字体系统模块值3
	 */
	public final static int FONTG_3 = 3;
	/**
	 * 字体系统模块值4
	 */
	public final static int FONTG_4 = 4;
	/**
	 * 字体系统模块值5
	 */
	public final static int FONTG_5 = 5;

	/**
	 * SCR 0类型
	 */
	public final static int SCR_TYPE_0 = 0;
	/**
	 * SCR 1类型
	 */
	public final static int SCR_TYPE_1 = 1;
	/**
	 * 加密效果
	 */
	public final static int ENC_NONE = 0;
	/**
	 * 加密效果-单加密
	 */
	public final static int ENC_1ENC = 1;
	/**
	 * 加密效果-双加密
	 */
	public final static int ENC_2ENC = 2;
	
	
	/**
	 * 通用Canvas
	 */
	public static CanvasView cv=null;

	
	/**
	 * Assigned through setResources, which the activity calls at the start of initTData.
	 */
	public static Resources resources=null;
	
	
	
	/**
	 * 获得当前的时间(毫秒)
	 */
	public static long getTimec(){
		return System.currentTimeMillis();
	}
	
	/**
	 * One generator shared by both getRandom overloads.
	 */
	private static Random rand = new Random();
	
	/**
	 * Output goes to standard output and is dropped entirely while isDebug is false; log_ does the
	 * same without a line break.
	 */
	public static void log(String log_info){
		if(isDebug){
			System.out.println(log_info);
		}
	}	
	
	public static void log_(String log_info){
		if(isDebug){
			System.out.print(log_info);
		}
	}
	
	/**
	 * Writes at error level through android.util.Log under the given tag, only when isDebug is
	 * true, so the activity's lifecycle messages stay silent while isDebug is false.
	 */
	public static void logTag(String tag,String log_info){
		if(isDebug){
			Log.e(tag, log_info);
		}
	}

	/**
	 * The remainder of a random int by the span always has a magnitude below the span, so its
	 * absolute value runs from 0 to span-1 and is then shifted by begin. With begin 3 and end 7
	 * the span is 4, and results run from 3 to 6. Equal bounds return 0, not begin.
	 */
	public static int getRandom(int begin, int end) {
		return Math.abs(begin - end) == 0 ? 0 : (Math.abs(rand.nextInt()
				% Math.abs(end - begin)) + begin);
	}

	/**
	 * Gives 0 to |off|-1, so off 5 yields 0 to 4; off 0 makes the remainder throw
	 * ArithmeticException.
	 */
	public static int getRandom(int off) {
		return Math.abs(rand.nextInt() % off);
	}

	/**
	 * Fills with opaque black.
	 */
	public static void cls(Canvas g, Paint paint, Rect se) {
		cls(g, paint, se, Color.rgb(0, 0, 0));
	}

	/**
	 * The caller's paint is left set to fill style and the given colour after the draw.
	 */
	public static void cls(Canvas g, Paint paint, Rect se, int color) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		g.drawRect(se, paint);
	}
	
	public static void setResources(Resources value){
		resources=value;
	}	
}
