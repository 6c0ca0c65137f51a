/*
 * Stores and reads job rows in the ASSIGN_JOB_LIST table of the local SQLite database, with at
 * most one row per user_id. A caller builds the object with a Context and calls open(), which
 * fills both handle fields from DatabaseHelper.getInstance. After that it inserts, reads, deletes
 * or counts rows, and finishes with close(). Every data method uses mSqLiteDatabase, so open()
 * must run first; otherwise that field is null and the first isOpen() call throws a
 * NullPointerException.
 */
package com.driver.joblist.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DatabaseMethod {
	public static final String DATABASE_NAME = "DB_TAXI_RIDE";
	public static final int DATABASE_VERSION = 1;
	/**
	 * Used by the create, drop, index, insert, delete and count statements; getData and
	 * getData_List spell the name out inside their SQL, so renaming it means editing those queries
	 * as well.
	 */
	private static final String DATABASE_TABLE = "ASSIGN_JOB_LIST";

	// Table fields
	public static final String KEY_USER_ID = "user_id";

	public static final String KEY_PICK_ADDRESS = "pickupaddress";
	public static final String KEY_PICK_TIME = "pickuptime";
	public static final String KEY_NO_PASS = "noofpassanger";
	public static final String KEY_STATUS = "status";
	public static final String KEY_DRIVER_NUMBER = "driver_number";

	public static final String KEY_DISTANCE = "distance";
	public static final String KEY_DISTANCE_IN_SEC = "distance_in_sec";

	public static final String KEY_TIME_TO_REACH = "timetoreach";
	public static final String KEY_AUTO_ASSIGNE_TIME = "autoAssigntime";
	public static final String KEY_PICK_UP_BETWEEN = "pickupbetween";
	public static final String KEY_DROP_OFF_BETWEEN = "dropoffbetween";
	
	
	// Create Table Query
	public static final String TABLE_NAME = "CREATE TABLE  " + DATABASE_TABLE
			+ "(id integer PRIMARY KEY AUTOINCREMENT ," + KEY_USER_ID + " integer NOT NULL UNIQUE,"

			+ KEY_PICK_ADDRESS + " VARCHAR," + KEY_PICK_TIME + " VARCHAR,"
			+ KEY_NO_PASS + " VARCHAR,"
			+ KEY_STATUS + " VARCHAR,"

			+ KEY_DRIVER_NUMBER + " VARCHAR,"

			+ KEY_DISTANCE + " VARCHAR," + KEY_TIME_TO_REACH + " VARCHAR,"
			+ KEY_AUTO_ASSIGNE_TIME + " VARCHAR,"

			+ KEY_PICK_UP_BETWEEN + " VARCHAR," + KEY_DROP_OFF_BETWEEN + " VARCHAR," + KEY_DISTANCE_IN_SEC + " integer);";

	public SQLiteDatabase mSqLiteDatabase, mSqLiteDatabaseRead;
	Context mCtx;

	public DatabaseMethod(Context ctx) {
		this.mCtx = ctx;
	}

	public DatabaseMethod open() throws SQLException {
		mSqLiteDatabase = DatabaseHelper.getInstance(mCtx)
				.getWritableDatabase();
		mSqLiteDatabaseRead = DatabaseHelper.getInstance(mCtx)
				.getReadableDatabase();
		return this;
	}

	/**
	 * Returns the new row id, or -1 when SQLiteDatabase.insert fails, for example when strUserID
	 * repeats an existing user_id. driver_number and autoAssigntime are never put here, so a row
	 * inserted this way holds NULL in those two columns.
	 */
	public long insertData(String strUserID, String pickup_address,
			String pickTime, String no_pass, String status, 
			String distance,
			String timeto_reach,String pickup_between,String dropoff_between,String distance_sec
			) {
		ContentValues mContentValues = new ContentValues();
		mContentValues.put(KEY_USER_ID, strUserID);
		mContentValues.put(KEY_PICK_ADDRESS, pickup_address);
		mContentValues.put(KEY_PICK_TIME, pickTime);
		mContentValues.put(KEY_NO_PASS, no_pass);
		mContentValues.put(KEY_STATUS, status);

		mContentValues.put(KEY_DISTANCE, distance);

		mContentValues.put(KEY_TIME_TO_REACH, timeto_reach);
		mContentValues.put(KEY_PICK_UP_BETWEEN, pickup_between);
		mContentValues.put(KEY_DROP_OFF_BETWEEN, dropoff_between);
		mContentValues.put(KEY_DISTANCE_IN_SEC, distance_sec);
		Log.i("DATA_BASE_VALUES", "" + mContentValues);

		return mSqLiteDatabase.insert(DATABASE_TABLE, null, mContentValues);
	}

	public void Update(String strUserID, String membership_id,
			String membership_name, String startdate, String enddate,
			String response) {

		// This statement targets the Verify_Code table. rawQuery only prepares the statement, and
		// moveToFirst() is the call that makes the UPDATE run before the cursor is closed.
		if (mSqLiteDatabase.isOpen()) {
			String sql = "UPDATE Verify_Code SET membership_id=?"
					+ ",membership_name=?" + ",startdate=?" + ",enddate=?"
					+ ",response=?" + " where user_id=?";
			Cursor c = mSqLiteDatabase.rawQuery(sql, new String[] {
					String.valueOf(membership_id), String.valueOf(membership_name),
					String.valueOf(startdate), String.valueOf(enddate),
					String.valueOf(response), String.valueOf(strUserID) });
			c.moveToFirst();
			c.close();
		}
	}

	/**
	 * Because user_id is UNIQUE, the cursor holds zero rows or one row. The method returns null
	 * when the handle is closed, and the caller must close the cursor it gets back.
	 */
	public Cursor getData(String strUserID) {
		Cursor c = null;
		if (mSqLiteDatabase.isOpen()) {

			String sql = "SELECT  * FROM ASSIGN_JOB_LIST where user_id =?";
			c = mSqLiteDatabase.rawQuery(sql,
					new String[] { String.valueOf(strUserID) });
		}
		return c;
	}

	/**
	 * Runs the same query as getData and matches its argument against user_id, with the same null
	 * and closing rules.
	 */
	public Cursor getData_List(String StrACNJobId) {
		Cursor c = null;
		if (mSqLiteDatabase.isOpen()) {

			String sql = "SELECT  * FROM ASSIGN_JOB_LIST where user_id =?";
			c = mSqLiteDatabase.rawQuery(sql,
					new String[] { String.valueOf(StrACNJobId) });
		}
		return c;
	}

	public void getData_Delete(String StrACNJobId) {

		if (mSqLiteDatabase.isOpen()) {

			mSqLiteDatabase.delete(DATABASE_TABLE, "user_id=?",
					new String[] { String.valueOf(StrACNJobId) });
		}

	}

	/**
	 * Returns true only when the count is 0; a count of 3 gives false, and a closed handle also
	 * leaves the result false.
	 */
	public boolean emptyTable() {
		boolean emptyFlag = false;
		if (mSqLiteDatabase.isOpen()) {
			Cursor c = mSqLiteDatabase.rawQuery("SELECT COUNT(*) FROM "
					+ DATABASE_TABLE, null);
			if (c != null && c.moveToFirst()) {
				int count = c.getInt(0);

				if (count == 0) {
					emptyFlag = true;
				} else {
					emptyFlag = false;
				}
			}
			c.close();
		}

		return emptyFlag;
	}

	/**
	 * The order matters. Dropping the table also drops index_USERID, so the CREATE INDEX that
	 * follows does not collide with an old index, and IF EXISTS lets the first call succeed when
	 * no table exists. All stored rows are lost.
	 */
	public void DropCreateTable() 
	{
		if (mSqLiteDatabase.isOpen()) 
		{
			mSqLiteDatabase.execSQL(DROP_TABLE_NAME);
			mSqLiteDatabase.execSQL(TABLE_NAME);
			mSqLiteDatabase.execSQL(INDEX_TABLE);
			
		}
	}

	public static final String DROP_TABLE_NAME = "DROP TABLE IF EXISTS "
			+ DATABASE_TABLE + ";";
	
	public static final String INDEX_TABLE = "CREATE INDEX index_USERID ON "+ DATABASE_TABLE+ " ("+KEY_USER_ID+");";

	public void close() {
		DatabaseHelper.getInstance(mCtx).close();
	}
}
