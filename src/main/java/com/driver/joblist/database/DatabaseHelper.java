package com.driver.joblist.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The one shared opener of the local job database (DatabaseMethod.DATABASE_NAME). It creates the
 * ASSIGN_JOB_LIST table with its user_id index and the Verify_Code table that DatabaseMethod.Update
 * writes to. After close() the next getWritableDatabase() opens it again.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String VERIFY_CODE_TABLE = "CREATE TABLE IF NOT EXISTS Verify_Code"
			+ "(id integer PRIMARY KEY AUTOINCREMENT," + DatabaseMethod.KEY_USER_ID + " VARCHAR,"
			+ "membership_id VARCHAR,membership_name VARCHAR,startdate VARCHAR,enddate VARCHAR,response VARCHAR);";

	private static DatabaseHelper mInstance;

	public static synchronized DatabaseHelper getInstance(Context ctx) {
		if (mInstance == null) {
			mInstance = new DatabaseHelper(ctx.getApplicationContext());
		}
		return mInstance;
	}

	private DatabaseHelper(Context context) {
		super(context, DatabaseMethod.DATABASE_NAME, null, DatabaseMethod.DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DatabaseMethod.TABLE_NAME);
		db.execSQL(DatabaseMethod.INDEX_TABLE);
		db.execSQL(VERIFY_CODE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL(DatabaseMethod.DROP_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS Verify_Code;");
		onCreate(db);
	}
}
