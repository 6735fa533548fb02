/*
 * Keeps one row of game progress in a SQLite table and mirrors it in fields: layer counts, bombs,
 * score, moon, a used flag and three int arrays packed into one text column. Creating the instance
 * opens the database with the activity as context. It then loads the row into the fields, or
 * inserts a default row when the table is empty. Callers change fields through the setters or the
 * returned arrays; saveDB writes them all back to row _id 1, and delDB resets both fields and row
 * to the defaults.
 */
package com.bf.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalnotia.bftool.T;
import com.bf.aabd_gtzx_yd.BFFAActivity;

public class DB {
	public final String LOGKEY = "DB";
	/**
	 * Built when the class loads, so BFFAActivity.bffa must already hold a context by then; the
	 * constructor also assigns itself here.
	 */
	public static DB db = new DB();

	private SQLiteDatabase dbsql;
	private MyHelper m_Helper;
	
	// 显示
	private int layer = 0;			// 进展到第几层
	private int layers = 0;         // 可以选择第几站
	private int bomb = 5;			// 炸弹数量
	private int score = 0;			// 停留的奖励分数
	private int moon = 0;			// 圣山
	private int isold = 0;			// 有没有用过；重置的时候是0，保存的时候是1
	private int[] lead = new int[7];		// 主角[0:属性][1-6:空闲]
	private int[] leadT = new int[3];		// 主角[0:增益][1-2:空闲]
	private int[] rank = new int[8];		// 选择[0:关卡][1-7:空闲]
	
	// 内部变量
	private final String DB_NAME = "gtzxbfgame.db";
	private final int VERSION = 1;
	private final String TB_NAME = "gtzxbfgame";
	
	private final String ID = "_id";
	private final String LAYER = "layer";
	private final String LAYERS = "layers";
	private final String BOMB = "bomb";
	private final String SCORE = "score";
	private final String MOON = "moon";
	private final String ISOLD = "isold";
	private final String OTHER = "other";
	
	/**
	 * Packed form of lead, leadT and rank, built as lead|leadT|rank| with comma-joined entries
	 * from T.TS.getStrs; rebuilt on every save.
	 */
	private String other = "";
	
	/**
	 * Returns the live array, so changes made through it are written by the next saveDB without a
	 * setter call.
	 */
	public int[] getRank() {
		return rank;
	}

	/**
	 * Keeps the caller's array itself, not a copy, so later edits by the caller also reach the
	 * next save.
	 */
	public void setRank(int[] rank) {
		this.rank = rank;
	}

	public int[] getLeadT() {
		return leadT;
	}

	public void setLeadT(int[] leadT) {
		this.leadT = leadT;
	}

	public int[] getLead() {
		return lead;
	}

	public void setLead(int[] lead) {
		this.lead = lead;
	}
	
	/**
	 * isold is 0 after a reset and 1 once getValue(false) has run for a save.
	 */
	public boolean getIsold() {
		return (isold==1);
	}

	public int getLayer() {
		return layer;
	}

	public void setLayer(int layer) {
		this.layer = layer;
	}
	
	public int getLayers() {
		return layers;
	}

	public void setLayers(int layers) {
		this.layers = layers;
	}

	public int getBomb() {
		return bomb;
	}

	public void setBomb(int bomb) {
		this.bomb = bomb;
	}
	
	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}
	
	public int getMoon() {
		return moon;
	}

	public void setMoon(int moon) {
		this.moon = moon;
	}

	// 数组解析
	private void getSAnalysis(String other) {
		// An empty column, as written by a fresh insert or by delDB, leaves the three arrays as
		// they are.
		if(other.trim().equals("")) {
		}
		else {
			// Pieces are read in the order setSAnalysis writes them: lead, leadT, rank.
			String[] temp = T.TS.split(other, "|");
			lead = T.TS.getInts(temp[0], ",");
			leadT = T.TS.getInts(temp[1], ",");
			rank = T.TS.getInts(temp[2], ",");
		}
	}
	
	// 数组分析
	private void setSAnalysis(boolean f) {
		other = "";
		if(f) {
			// A reset gives zero-filled arrays of the default lengths 7, 3 and 8.
			lead = new int[7];
			leadT = new int[3];
			rank = new int[8];
		}
		other += T.TS.getStrs(lead, ",") + "|";
		other += T.TS.getStrs(leadT, ",") + "|";
		other += T.TS.getStrs(rank, ",") + "|";
	}
	
	// 数据库相关
	public DB() {
		// Registers itself before loading, so DB.db points to the newest instance.
		db = this;
		initData();
	}

	public void saveDB() {
    	// Writes only row _id 1, the row initDB inserts into an empty table; getValue(false) also
    	// sets isold to 1.
    	dbsql.update(TB_NAME, getValue(false), ID + " = 1", null);
	}
	
	private void initDB() {
    	Cursor c = dbsql.query(TB_NAME, null, null, null, null, null, null);
    	
    	// A cursor over an empty result reports isAfterLast as true, so this branch runs only when
    	// rows exist.
    	if (c.isAfterLast() == false) {
			final int columnIndex_l = c.getColumnIndexOrThrow(LAYER);
			final int columnIndex_ls = c.getColumnIndexOrThrow(LAYERS);
			final int columnIndex_b = c.getColumnIndexOrThrow(BOMB);
			final int columnIndex_s = c.getColumnIndexOrThrow(SCORE);
			final int columnIndex_m = c.getColumnIndexOrThrow(MOON);
			final int columnIndex_i = c.getColumnIndexOrThrow(ISOLD);
			final int columnIndex_ot = c.getColumnIndexOrThrow(OTHER);
			
			c.moveToFirst();
			// Every row is read in turn, so with several rows the last one's values stay in the
			// fields.
			while (c.isAfterLast() == false) {
				layer = c.getInt(columnIndex_l);
				layers = c.getInt(columnIndex_ls);
				bomb = c.getInt(columnIndex_b);
				score = c.getInt(columnIndex_s);
				moon = c.getInt(columnIndex_m);
				isold = c.getInt(columnIndex_i);
				other = c.getString(columnIndex_ot);
				c.moveToNext();
			}
			// Unpacks the arrays once, from the last row's other column.
			getSAnalysis(other);
		}
		// 初始化数据库
		else {
			// In an empty table SQLite gives this first row _id 1, the row that saveDB and delDB
			// target.
			dbsql.insert(TB_NAME, ID, getValue(true));
		}
		c.close();
    }
	
	public void delDB() {
		// Restores the defaults in memory and on disk, including an empty other column and isold
		// 0.
		dbsql.update(TB_NAME, getValue(true), ID + " = 1", null);
    }

    private ContentValues getValue(boolean f) {
        ContentValues values = new ContentValues();
		// With f true every field is set back to its default before it is stored, so the in-memory
		// state matches the reset row.
		if(f) {
			layer = 0;
			values.put(LAYER, layer);
			layers = 0;
			values.put(LAYERS, layers);
			bomb = 5;
			values.put(BOMB, bomb);
			score = 0;
			values.put(SCORE, score);
			moon = 0;
			values.put(MOON, moon);
			isold = 0;
			values.put(ISOLD, isold);
			setSAnalysis(f);
			// The packed string from setSAnalysis is replaced by an empty one, so the reset row
			// stores no arrays and getSAnalysis skips it on the next load.
			other = "";
			values.put(OTHER, other);
		}
		else {
			values.put(LAYER, layer);
			values.put(LAYERS, layers);
			values.put(BOMB, bomb);
			values.put(SCORE, score);
			values.put(MOON, moon);
			// Saving marks the data as used, which getIsold then reports as true.
			isold = 1;
			values.put(ISOLD, isold);
			setSAnalysis(f);
			values.put(OTHER, other);
		}
		return values;
	}
	
    @Override
    public String toString() {
    	return layer + " " + layers + " " + bomb + " " + score + " "+ moon + " " + isold + " " + other;
    }

	private void initData() {
		m_Helper = new MyHelper(BFFAActivity.bffa, DB_NAME, null, VERSION);
		dbsql = m_Helper.getWritableDatabase();
		initDB();
	}

	class MyHelper extends SQLiteOpenHelper
	{
		public MyHelper(Context context, String name, 
				SQLiteDatabase.CursorFactory factory, int version) 
		{
			super(context, name, factory, version);
		}
		
		@Override
		public void onCreate(SQLiteDatabase db) 
		{
			T.logTag(LOGKEY, "onCreate");
			db.execSQL(
					"CREATE TABLE IF NOT EXISTS " + 
						TB_NAME + 
						" (" + 
							ID + " INTEGER PRIMARY KEY," + 
							LAYER + " INTEGR," + 
							LAYERS +" INTEGR," + 
							BOMB + " INTEGR," +
							SCORE + " INTEGR," +
							MOON + " INTEGR," +
							ISOLD + " INTEGR," +
							OTHER + " VARCHAR"+
						" )");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
		{
			T.logTag(LOGKEY, "onUpgrade");	
			// A version change drops the table and all saved progress before recreating it empty;
			// initDB then inserts the default row.
			db.execSQL("DROP TABLE IF EXISTS " + 
					TB_NAME);
			onCreate(db);
		}
	}
}
