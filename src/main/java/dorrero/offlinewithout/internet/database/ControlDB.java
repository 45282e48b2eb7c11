/*
 * Keeps a top-five high-score table for each game mode in a SQLite database, through one shared
 * helper whose writable connection opens in the constructor. addScore reads the mode's scores
 * highest first through getAllScore, inserts the new score in order, deletes that mode's rows and
 * writes back at most five. close shuts the connection and clears the shared instance, so the next
 * getInstance call opens a new one.
 */
package dorrero.offlinewithout.internet.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class ControlDB extends SQLiteOpenHelper {

	public static final String DB_NAME = "cooking_dash.db";

	public static final String TB_NAME = "score";

	public static final int DB_VERSION = 1;

	public static final String TIME_MODE = "TimeMode";

	public static final String CASUAL_MODE = "CasualMode";

	public static final String COLUMN_SCORE = "score";

	public static final String COLUMN_MODE = "mode";

	private static ControlDB instance;

	private SQLiteDatabase db;

	/**
	 * Opening the writable database here runs onCreate on first use, so the table exists before
	 * any query.
	 */
	private ControlDB(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		db = this.getWritableDatabase();
	}

	public static ControlDB getInstance(Context context) {
		if (instance == null)
			instance = new ControlDB(context);
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table score(id integer primary key autoincrement, score int not null, mode text not null)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade drops every stored score and then recreates the empty table.
		db.execSQL("DROP TABLE IF EXISTS score");
		onCreate(db);
	}

	// Inserts the score into the descending list and keeps only the best five for the mode
	public void addScore(int score, String mode) {
		ArrayList<Integer> listScore = getAllScore(mode);
		boolean flag = false;
		// The list is in descending order, so the new score goes before the first smaller entry
		// and after any equal ones; with [90, 70, 50] and score 70 it lands at index 2, giving
		// [90, 70, 70, 50]. The break stops iteration after the list has changed.
		for (Integer i : listScore) {
			if (score > i) {
				listScore.add(listScore.indexOf(i), score);
				flag = true;
				break;
			}
		}
		if (!flag)
			listScore.add(score);
		int count = listScore.size();
		if (count > 5)
			count = 5;
		// All of the mode's rows are deleted and then rewritten, so the table holds at most five
		// rows per mode.
		clearAllDatabase(mode);
		for (int i = 0; i < count; i++) {
			ContentValues cv = new ContentValues();
			cv.put(COLUMN_SCORE, listScore.get(i));
			cv.put(COLUMN_MODE, mode);
			db.insert(TB_NAME, null, cv);
		}
	}

	public ArrayList<Integer> getAllScore(String mode) {
		ArrayList<Integer> result = new ArrayList<Integer>();
		// The rows come back in ascending score order, and walking the cursor from last to first
		// turns that into a descending list.
		Cursor cursor = db.query(TB_NAME, null, COLUMN_MODE + "=?", new String[] { mode },  null, null, COLUMN_SCORE);
		if(cursor.moveToLast()){
			while(!cursor.isBeforeFirst()){
				result.add(cursor.getInt(cursor.getColumnIndex(COLUMN_SCORE)));
				cursor.moveToPrevious();
			}
			cursor.close();
			return result;
		}else{
			cursor.close();
			return result;
		}
	}

	public void clearAllDatabase(String mode) {
		db.delete(TB_NAME, COLUMN_MODE + "=?", new String[] { mode });
	}
	
	@Override
	public void close(){
		db.close();
		instance = null;
	}
	
}
