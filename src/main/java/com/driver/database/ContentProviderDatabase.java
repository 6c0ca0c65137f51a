/*
 * Serves two SQLite tables, RESERVED and JOBS, to other components through Android's
 * content-provider interface, with each table reached by one content URI under AUTHORITY. The URI
 * matcher turns an incoming URI into a table id, and every provider method switches on that id. An
 * id it does not recognise throws IllegalArgumentException. The nested DBhelper creates both
 * tables on first open, and on a version bump it adds missing RESERVED columns through
 * UpdateReservedTable and GetColumns. Reserved and Save_Job hold the column names and URIs that
 * callers, the schema SQL and the projection maps all share, so a column rename has to stay
 * consistent across all of them.
 */
package com.driver.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.util.Log;

import com.norrilio.Utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The provider keeps no rows in memory; each call opens its database through dbhelper, which is
 * set in onCreate and used by every other method.
 */
public class ContentProviderDatabase extends ContentProvider {

	// for database
	private DBhelper dbhelper;

	// for table
	private static final String JOB_TABLE = "JOBS";
	/**
	 * SQLite file name inside the app's private database directory, passed to the helper
	 * constructor.
	 */
	private static final String DATABASE_NAME = "driver.db";
	private static final String RESERVED_TABLE = "RESERVED";
	/**
	 * Raising this above the version stored in an existing file makes the helper call onUpgrade on
	 * the next open.
	 */
	private static final int DATABASE_VERSION = 1;

	// for content provider
	private static final String AUTHORITY = "com.driver.database.highclassdeluxe.ContentProviderDatabase";
	/**
	 * Match codes returned by urimatcher; the switch statements in delete, getType, insert, query
	 * and update branch on these values.
	 */
	private static final int RESERVED_TABLE_ID = 2;
	private static final int JOB_TABLE_ID = 3;
	/**
	 * Built once in the static block below and only read afterwards.
	 */
	private static final UriMatcher urimatcher;

	SQLiteDatabase db;

	static {
		// NO_MATCH is the result for any URI not added here, so such URIs fall to the default
		// branches and throw.
		urimatcher = new UriMatcher(UriMatcher.NO_MATCH);
		urimatcher.addURI(AUTHORITY, RESERVED_TABLE, RESERVED_TABLE_ID);
		urimatcher.addURI(AUTHORITY, JOB_TABLE, JOB_TABLE_ID);
	}

	/**
	 * Identity maps from requested column name to SQL column; SQLiteQueryBuilder uses all of a
	 * map's values when the caller's projection is null, and it rejects a requested column that is
	 * not a key.
	 */
	private static final HashMap<String, String> reservedProjection;
	private static final HashMap<String, String> jobsProjection;

	static {

		// Every Reserved column created in create_table is listed here, so a null projection
		// returns the full row.
		reservedProjection = new HashMap<String, String>();
		reservedProjection.put(Reserved._ID, Reserved._ID);
		reservedProjection.put(Reserved.DROP_OFF_ADDRESS,
				Reserved.DROP_OFF_ADDRESS);
		reservedProjection.put(Reserved.PICK_UP_ADDRESS,
				Reserved.PICK_UP_ADDRESS);
		reservedProjection.put(Reserved.NO_OF_PASSENGER,
				Reserved.NO_OF_PASSENGER);
		reservedProjection.put(Reserved.P_ID, Reserved.P_ID);
		reservedProjection.put(Reserved.DROP_OFF_LAT, Reserved.DROP_OFF_LAT);
		reservedProjection.put(Reserved.DROP_OFF_LANG, Reserved.DROP_OFF_LANG);
		reservedProjection.put(Reserved.STATUS, Reserved.STATUS);
		reservedProjection.put(Reserved.WAITING_TIME, Reserved.WAITING_TIME);
		reservedProjection.put(Reserved.PICK_UP_BETWEEN,
				Reserved.PICK_UP_BETWEEN);
		reservedProjection
				.put(Reserved.DROP_OFF_BETWEEN, Reserved.DROP_OFF_BETWEEN);
		reservedProjection.put(Reserved.PICK_UP_TIME, Reserved.PICK_UP_TIME);
		reservedProjection.put(Reserved.PASS_NAME, Reserved.PASS_NAME);

		// Save_Job.voucher is absent, but it names the same column as Voucher, so that column is
		// still reachable.
		jobsProjection = new HashMap<String, String>();
		jobsProjection.put(Save_Job._ID, Save_Job._ID);
		jobsProjection.put(Save_Job.current_latitude,
				Save_Job.current_latitude);
		jobsProjection.put(Save_Job.current_longitude,
				Save_Job.current_longitude);
		jobsProjection
				.put(Save_Job.passangerdeviceID, Save_Job.passangerdeviceID);
		jobsProjection.put(Save_Job.taxitype, Save_Job.taxitype);
		jobsProjection.put(Save_Job.passangerdeviceToken,
				Save_Job.passangerdeviceToken);
		jobsProjection.put(Save_Job.pickupaddress, Save_Job.pickupaddress);
		jobsProjection.put(Save_Job.pickuptime, Save_Job.pickuptime);
		jobsProjection.put(Save_Job.noofpassanger, Save_Job.noofpassanger);
		jobsProjection.put(Save_Job.dropoflang, Save_Job.dropoflang);
		jobsProjection.put(Save_Job.dropoflat, Save_Job.dropoflat);
		jobsProjection.put(Save_Job.Name, Save_Job.Name);
		jobsProjection.put(Save_Job.ContactNo, Save_Job.ContactNo);
		jobsProjection.put(Save_Job.CurrentAddress, Save_Job.CurrentAddress);
		jobsProjection.put(Save_Job.DropAddress, Save_Job.DropAddress);
		jobsProjection.put(Save_Job.ArrivalText, Save_Job.ArrivalText);
		jobsProjection.put(Save_Job.ShowDriver, Save_Job.ShowDriver);
		jobsProjection.put(Save_Job.Customer, Save_Job.Customer);
		jobsProjection.put(Save_Job.Fare, Save_Job.Fare);
		jobsProjection.put(Save_Job.Voucher, Save_Job.Voucher);
		jobsProjection.put(Save_Job.BaseNote, Save_Job.BaseNote);
		jobsProjection.put(Save_Job.DriverNote, Save_Job.DriverNote);
		jobsProjection.put(Save_Job.AutoAssign, Save_Job.AutoAssign);
		jobsProjection.put(Save_Job.domainid, Save_Job.domainid);
		jobsProjection.put(Save_Job.devicetype, Save_Job.devicetype);
		jobsProjection.put(Save_Job.AutoOffer, Save_Job.AutoOffer);
		jobsProjection.put(Save_Job.AllowPets, Save_Job.AllowPets);
		jobsProjection.put(Save_Job.AllowChilds, Save_Job.AllowChilds);
		jobsProjection.put(Save_Job.fav_driver, Save_Job.fav_driver);
		jobsProjection.put(Save_Job.passanger_id, Save_Job.passanger_id);
		jobsProjection.put(Save_Job.nooftaxi, Save_Job.nooftaxi);
		jobsProjection.put(Save_Job.IsReserved, Save_Job.IsReserved);
		jobsProjection.put(Save_Job.allowsmoke, Save_Job.allowsmoke);
		jobsProjection.put(Save_Job.pick_up_latitude,
				Save_Job.pick_up_latitude);
		jobsProjection.put(Save_Job.pick_up_longitude,
				Save_Job.pick_up_longitude);
		// cards and gender map to the columns crdType and dGender, not to names spelled like the
		// constants.
		jobsProjection.put(Save_Job.cards, Save_Job.cards);
		jobsProjection.put(Save_Job.gender, Save_Job.gender);

	}

	/**
	 * Opens and creates the provider database
	 */
	public static class DBhelper extends SQLiteOpenHelper {

		/**
		 * Used by insert_into_created_table to reach the content resolver, so it must be a live
		 * context.
		 */
		public Context context;

		/**
		 * Opening is lazy; the file is created or upgraded only on the first getReadableDatabase
		 * or getWritableDatabase call.
		 */
		public DBhelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
			this.context = context;
		}

		/**
		 * Runs once when the file does not exist yet, inside the helper's own transaction, so the
		 * tables commit together with the open.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			Utils.printLocCat("On create()","On create called");
			// Caps the file at 10,000,000,000 bytes; SQLite rounds this to a whole number of
			// pages.
			db.setMaximumSize(10000000000L);
			create_table(db);
		}

		/**
		 * Exceptions from the column additions are printed rather than rethrown, so the open still
		 * succeeds and the version is still bumped even if a column was not added.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// add the missing columns instead of dropping the table
			Log.i("OLD", "" + oldVersion);
			Log.i("NEW", "" + newVersion);
			Utils.printLocCat("On Upgrade()","On Upgrade called");
			// Guards against a downgrade call; with equal versions this method is not called at
			// all.
			if (newVersion > oldVersion) {
				try {
					UpdateReservedTable(db);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

		/**
		 * Inserts a row into the reserved table for each row of the cursor
		 * 
		 * @param cursor
		 */
		public void insert_into_created_table(Cursor cursor) {

			// An empty cursor skips the loop but still runs the count query below; the caller
			// keeps ownership of the cursor, which is not closed here.
			if (cursor.moveToFirst()) {
				do {

					// Column positions in the source cursor; each row stores the values found there.
					int pickup = cursor.getColumnIndex("pickupaddress");
					// Each name read here must exist in the source cursor, because getColumnIndex
					// returns -1 for a missing column.
					int dropoff = cursor.getColumnIndex("dropoffaddress");
					int noofpassenger = cursor.getColumnIndex("noofpassenger");
					int pId = cursor.getColumnIndex("pid");
					int drop_off_lat = cursor.getColumnIndex("dropoflat");
					int drop_off_lang = cursor.getColumnIndex("dropoflang");
					int status = cursor.getColumnIndex("status");
					int waiting_time = cursor.getColumnIndex("waitingtime");
					int pick_up_between = cursor.getColumnIndex("pickupbetween");
					int drop_off_time = cursor.getColumnIndex("dropoff");
					int pick_up_time = cursor.getColumnIndex("pickuptime");
					int pass_name = cursor.getColumnIndex("name");

					// Every value is read as a string; for the integer-affinity columns pid,
					// status and noofpassenger, SQLite stores numeric text such as "3" back as the
					// integer 3.
					ContentValues contentValues = new ContentValues();
					contentValues.put(
							ContentProviderDatabase.Reserved.PICK_UP_ADDRESS,
							cursor.getString(pickup));
					contentValues.put(
							ContentProviderDatabase.Reserved.DROP_OFF_ADDRESS,
							cursor.getString(dropoff));
					contentValues
							.put(ContentProviderDatabase.Reserved.NO_OF_PASSENGER,
									cursor.getString(noofpassenger));
					contentValues
							.put(ContentProviderDatabase.Reserved.P_ID, cursor.getString(pId));
					contentValues
							.put(ContentProviderDatabase.Reserved.DROP_OFF_LAT,
									cursor.getString(drop_off_lat));
					contentValues.put(
							ContentProviderDatabase.Reserved.DROP_OFF_LANG,
							cursor.getString(drop_off_lang));
					contentValues.put(
							ContentProviderDatabase.Reserved.STATUS, cursor.getString(status));
					contentValues
							.put(ContentProviderDatabase.Reserved.WAITING_TIME,
									cursor.getString(waiting_time));
					contentValues
							.put(ContentProviderDatabase.Reserved.PICK_UP_BETWEEN,
									cursor.getString(pick_up_between));
					contentValues
							.put(ContentProviderDatabase.Reserved.DROP_OFF_BETWEEN,
									cursor.getString(drop_off_time));
					contentValues.put(
							ContentProviderDatabase.Reserved.PICK_UP_TIME,
							cursor.getString(pick_up_time));
					contentValues
							.put(ContentProviderDatabase.Reserved.PASS_NAME,
									cursor.getString(pass_name));

					// Goes through the content resolver rather than a direct db.insert, so the row
					// takes the provider's insert path and observers of the RESERVED URI are
					// notified.
					context.getContentResolver().insert(Reserved.CONTENT_URI,
							contentValues);

				} while (cursor.moveToNext());
			}

			// Reads the table back only to log its row count, closing the cursor right after.
			Cursor cursor_retrieved = context.getContentResolver().query(
					Reserved.CONTENT_URI, null, null, null, null);
			if (cursor_retrieved != null) {
				Log.e("cursor_retrieved inserted Count after deleting table", ""
						+ cursor_retrieved.getCount());
				cursor_retrieved.close();
			}
		}

		/**
		 * Creates the reserved and jobs tables
		 * 
		 * @param db
		 */
		public void create_table(SQLiteDatabase db) {
			try {
				// Both CREATE statements share one transaction; because each has its own catch, a
				// failure in one still lets setTransactionSuccessful run and the other table
				// commit.
				db.beginTransaction();
				StringBuilder sb = new StringBuilder("");
				try {
					// Builds the RESERVED schema with _id as an autoincrement key; SQLite treats
					// varchar(200) as TEXT affinity and does not enforce the length.
					sb.append("create table ").append(RESERVED_TABLE)
							.append("( ").append(Reserved._ID)
							.append(" integer primary key autoincrement, ")
							.append(Reserved.PICK_UP_ADDRESS)
							.append(" varchar(200)")
							.append(", ")
							.append(Reserved.DROP_OFF_ADDRESS)
							.append(" varchar(200)")
							.append(", ").append(Reserved.P_ID)
							.append(" integer").append(", ")
							.append(Reserved.DROP_OFF_LAT)
							.append(" varchar(200)").append(", ")
							.append(Reserved.DROP_OFF_LANG)
							.append(" varchar(200)").append(", ")
							.append(Reserved.STATUS).append(" integer")
							.append(", ").append(Reserved.WAITING_TIME)
							.append(" varchar(200)").append(", ")
							.append(Reserved.PICK_UP_BETWEEN)
							.append(" varchar(200)")
							.append(", ").append(Reserved.NO_OF_PASSENGER)
							.append(" integer").append(", ")
							.append(Reserved.DROP_OFF_BETWEEN)
							.append(" varchar(200)").append(", ")
							.append(Reserved.PICK_UP_TIME)
							.append(" varchar(200)").append(", ")
							.append(Reserved.PASS_NAME)
							.append(" varchar(200) ").append(" );");

					// Fails if the table already exists, and that exception is only printed by the
					// catch below.
					db.execSQL(sb.toString());

					Log.e("**********", "Crashreport Table Created : "
							+ sb.toString());
				} catch (Exception e2) {
					e2.printStackTrace();
				}

				// Every JOBS column except _id is declared varchar(200), so all job fields, even
				// numeric ones, are stored with TEXT affinity.
				StringBuilder sb1 = new StringBuilder("");
				try {
					sb1.append("create table ").append(JOB_TABLE)
							.append("( ").append(Save_Job._ID)
							.append(" integer primary key autoincrement, ")
							.append(Save_Job.current_latitude)
							.append(" varchar(200)")
							.append(", ")
							.append(Save_Job.current_longitude)
							.append(" varchar(200)")
							.append(", ").append(Save_Job.passangerdeviceID)
							.append(" varchar(200)").append(", ")
							.append(Save_Job.taxitype)
							.append(" varchar(200)").append(", ")
							.append(Save_Job.passangerdeviceToken)
							.append(" varchar(200)").append(", ")
							.append(Save_Job.pickupaddress)
							.append(" varchar(200)")
							.append(", ").append(Save_Job.pickuptime)
							.append(" varchar(200)").append(", ")
							.append(Save_Job.noofpassanger)
							.append(" varchar(200)").append(", ")
							.append(Save_Job.dropoflang)
							.append(" varchar(200)")
							.append(", ").append(Save_Job.dropoflat)
							.append(" varchar(200)").append(", ")
							.append(Save_Job.Name)
							.append(" varchar(200)").append(", ")
							.append(Save_Job.ContactNo)
							.append(" varchar(200)")
							.append(", ").append(Save_Job.CurrentAddress)
							.append(" varchar(200)").append(", ")
							.append(Save_Job.DropAddress)
							.append(" varchar(200)").append(", ")
							.append(Save_Job.ArrivalText)
							.append(" varchar(200)")
							.append(", ").append(Save_Job.ShowDriver)
							.append(" varchar(200)").append(", ")
							.append(Save_Job.Customer)
							.append(" varchar(200)").append(", ")
							.append(Save_Job.Fare)
							.append(" varchar(200)")
							.append(", ").append(Save_Job.Voucher)
							.append(" varchar(200)").append(", ")
							.append(Save_Job.BaseNote)
							.append(" varchar(200)").append(", ")
							.append(Save_Job.DriverNote)
							.append(" varchar(200)")
							.append(", ").append(Save_Job.AutoAssign)
							.append(" varchar(200)").append(", ")
							.append(Save_Job.domainid)
							.append(" varchar(200)").append(", ")
							.append(Save_Job.devicetype)
							.append(" varchar(200)")
							.append(", ").append(Save_Job.AutoOffer)
							.append(" varchar(200)").append(", ")
							.append(Save_Job.AllowPets)
							.append(" varchar(200)").append(", ")
							.append(Save_Job.AllowChilds)
							.append(" varchar(200)")
							.append(", ").append(Save_Job.fav_driver)
							.append(" varchar(200)").append(", ")
							.append(Save_Job.passanger_id)
							.append(" varchar(200)").append(", ")
							.append(Save_Job.nooftaxi)
							.append(" varchar(200)")
							.append(", ").append(Save_Job.IsReserved)
							.append(" varchar(200)").append(", ")
							.append(Save_Job.allowsmoke)
							.append(" varchar(200)").append(", ")
							.append(Save_Job.pick_up_latitude)
							.append(" varchar(200)")
							.append(", ").append(Save_Job.pick_up_longitude)
							.append(" varchar(200)").append(", ")
							.append(Save_Job.cards)
							.append(" varchar(200)").append(", ")
							.append(Save_Job.gender)
							.append(" varchar(200) ").append(" );");

					db.execSQL(sb1.toString());
					Log.e("**********", "JOB Table Created : " + sb1.toString());
				} catch (Exception e2) {
					e2.printStackTrace();
				}

				// Reached even when a CREATE failed, because the inner catches swallow those
				// errors.
				db.setTransactionSuccessful();

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Without the success mark above, this rolls the transaction back; with it, the
				// commit is left to the helper's enclosing transaction.
				db.endTransaction();
			}

		}

	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Deletes only from the table named by the URI; a null selection deletes every row in it.
		switch (urimatcher.match(uri)) {
		case RESERVED_TABLE_ID: {
			// Stores the handle in the shared db field, which only this method assigns;
			// getReadableDatabase normally hands back the same writable connection.
			db = dbhelper.getReadableDatabase();
			int count = db.delete(RESERVED_TABLE, selection, selectionArgs);
			// Notifies even when count is 0.
			getContext().getContentResolver().notifyChange(uri, null);
			return count;
		}
		case JOB_TABLE_ID: {
			db = dbhelper.getReadableDatabase();
			int count = db.delete(JOB_TABLE, selection, selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null);
			return count;
		}
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public String getType(Uri uri) {
		// Returns the table-level type strings defined in Reserved and Save_Job; there is no
		// per-row type because no per-row URI matches.
		String type = "";
		switch (urimatcher.match(uri)) {
		case RESERVED_TABLE_ID:
			type = Reserved.CONTENT_TYPE;
			break;
		case JOB_TABLE_ID:
			type = Save_Job.CONTENT_TYPE;
			break;
		default:
			throw new IllegalArgumentException("Unknown URI : " + uri);
		}

		return type;

	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		ContentValues contentvalues;
		// Copies values so the caller's object is never changed; a null becomes an empty set, for
		// example a bare insert into RESERVED.
		if (values == null) {
			contentvalues = new ContentValues();
		} else {
			contentvalues = new ContentValues(values);
		}

		// Opens the database before matching, so an unknown URI still opens, or first creates, the
		// file before throwing.
		SQLiteDatabase db = dbhelper.getWritableDatabase();

		switch (urimatcher.match(uri)) {

		case RESERVED_TABLE_ID: {
			// _ID is passed as the null-column hack, so an empty ContentValues becomes an insert
			// of NULL into _id, which the autoincrement key turns into the next id.
			long row = db.insert(RESERVED_TABLE, Reserved._ID, contentvalues);
			if (row > 0) {
				Uri uri2 = ContentUris.withAppendedId(Reserved.CONTENT_URI, row);
				getContext().getContentResolver().notifyChange(uri2, null);
				return uri2;
			}
			break;
		}
		case JOB_TABLE_ID: {
			long row = db.insert(JOB_TABLE, Save_Job._ID, contentvalues);
			if (row > 0) {
				Uri uri2 = ContentUris
						.withAppendedId(Save_Job.CONTENT_URI, row);
				getContext().getContentResolver().notifyChange(uri2, null);
				return uri2;
			}
			break;
		}
		default: {
			throw new IllegalArgumentException("Unknown URI : " + uri);
		}
		}

		// Reached only when an insert returned a row id that is not positive.
		return null;
	}

	@Override
	public boolean onCreate() {
		// Creating the helper does not touch the disk, so provider startup stays cheap; returning
		// true reports the provider as loaded.
		dbhelper = new DBhelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// The projection map and table are chosen per URI, so one query path serves both tables.
		SQLiteQueryBuilder sqb = new SQLiteQueryBuilder();
		switch (urimatcher.match(uri)) {
		case RESERVED_TABLE_ID:
			sqb.setProjectionMap(reservedProjection);
			sqb.setTables(RESERVED_TABLE);
			break;
		case JOB_TABLE_ID:
			sqb.setProjectionMap(jobsProjection);
			sqb.setTables(JOB_TABLE);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI : " + uri);
		}
		Cursor c = null;
		try {
			// No groupBy or having is applied; any failure, including a rejected column or bad
			// selection, is printed and leaves c null, so callers must check for a null cursor.
			c = sqb.query(dbhelper.getReadableDatabase(), projection,
					selection, selectionArgs, null, null, sortOrder);
			// setNotificationUri registers for descendant URIs as well, so this cursor is also
			// told about the row URIs that insert notifies on.
			c.setNotificationUri(getContext().getContentResolver(), uri);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A null is returned here instead of an exception reaching the caller.
		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {

		// Only RESERVED accepts updates; the JOBS URI falls through to the default branch and
		// throws.
		switch (urimatcher.match(uri)) {

		case RESERVED_TABLE_ID: {
			// A null selection updates every RESERVED row; the return value is the number of rows
			// changed.
			int rowsaffected = dbhelper.getReadableDatabase().update(
					RESERVED_TABLE, values, selection, selectionArgs);
			// Notifies even when no rows changed.
			getContext().getContentResolver().notifyChange(uri, null);
			return rowsaffected;
		}
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	/**
	 * Reserved table contract.
	 */
	public static class Reserved implements BaseColumns {

		/**
		 * These strings are the real SQL column names used by the schema, the projection map and
		 * insert_into_created_table's cursor lookups.
		 */
		public static final String PICK_UP_ADDRESS = "pickupaddress";
		public static final String DROP_OFF_ADDRESS = "dropoffaddress";
		public static final String P_ID = "pid";
		public static final String DROP_OFF_LAT = "dropoflat";
		public static final String DROP_OFF_LANG = "dropoflang";
		public static final String STATUS = "status";
		public static final String WAITING_TIME = "waitingtime";
		public static final String PICK_UP_BETWEEN = "pickupbetween";
		public static final String NO_OF_PASSENGER = "noofpassenger";
		/**
		 * The constant name differs from the column it names, which is dropoff.
		 */
		public static final String DROP_OFF_BETWEEN = "dropoff";
		public static final String PICK_UP_TIME = "pickuptime";
		public static final String PASS_NAME = "name";

		public static final Uri CONTENT_URI = Uri.parse("content://"
				+ ContentProviderDatabase.AUTHORITY + "/" + RESERVED_TABLE);
		public static final String CONTENT_TYPE = "com.impinge/reserved";

		/**
		 * Package-private, so code outside com.driver.database can't instantiate it and uses only
		 * the static fields.
		 */
		Reserved() {
		}
	}

	/*
	 * 
	 * Save job table
	 */

	public static class Save_Job implements BaseColumns {

		/**
		 * Column names for the JOBS table; pickupaddress, pickuptime, noofpassanger, dropoflang
		 * and dropoflat share spellings with RESERVED columns but live in a separate table.
		 */
		public static final String current_latitude = "current_latitude";
		public static final String current_longitude = "current_longitude";
		public static final String passangerdeviceID = "passangerdeviceID";
		public static final String taxitype = "taxitype";
		public static final String passangerdeviceToken = "passangerdeviceToken";
		public static final String pickupaddress = "pickupaddress";
		public static final String pickuptime = "pickuptime";
		public static final String noofpassanger = "noofpassanger";
		public static final String dropoflang = "dropoflang";
		public static final String dropoflat = "dropoflat";
		public static final String Name = "Name";
		public static final String ContactNo = "ContactNo";
		public static final String CurrentAddress = "CurrentAddress";
		public static final String DropAddress = "DropAddress";
		public static final String ArrivalText = "ArrivalText";
		public static final String ShowDriver = "ShowDriver";
		public static final String Customer = "Customer";
		public static final String Fare = "Fare";
		public static final String Voucher = "Voucher";
		public static final String BaseNote = "BaseNote";
		public static final String DriverNote = "DriverNote";
		public static final String AutoAssign = "AutoAssign";
		public static final String domainid = "domainid";
		public static final String devicetype = "devicetype";
		public static final String AutoOffer = "AutoOffer";
		/**
		 * AllowPets and AllowChilds name the lower-case columns allowpets and allowchilds.
		 */
		public static final String AllowPets = "allowpets";
		public static final String AllowChilds = "allowchilds";
		public static final String fav_driver = "fav_driver";
		public static final String passanger_id = "passanger_id";
		public static final String nooftaxi = "nooftaxi";
		public static final String IsReserved = "IsReserved";
		public static final String allowsmoke = "allowsmoke";
		public static final String pick_up_latitude = "pick_up_latitude";
		public static final String pick_up_longitude = "pick_up_longitude";

		/**
		 * The payment type and driver gender of the saved job; Voucher is the column above.
		 */
		public static final String cards = "crdType";
		public static final String gender = "dGender";
		/**
		 * Holds the same column name as Voucher, so both refer to one JOBS column.
		 */
		public static final String voucher = "Voucher";

		public static final Uri CONTENT_URI = Uri.parse("content://"
				+ ContentProviderDatabase.AUTHORITY + "/" + JOB_TABLE);
		public static final String CONTENT_TYPE = "com.impinge/jobs";

		Save_Job() {
		}
	}

	/**
	 * 
	 * Returns the column names of the table, or null if it can't be read
	 */
	public static List<String> GetColumns(SQLiteDatabase db, String tableName) {
		List<String> ar = null;
		Cursor c = null;
		try {
			// Column names come from the compiled statement, so they are available even when the
			// table has no rows; limit 1 keeps the read small.
			c = db.rawQuery("select * from " + tableName + " limit 1", null);
			if (c != null) {
				// Returns a new, modifiable ArrayList.
				ar = new ArrayList<String>(Arrays.asList(c.getColumnNames()));
			}
		} catch (Exception e) {
			// A missing table or other SQL error is logged under the table name and leaves ar
			// null.
			Log.v(tableName, e.getMessage(), e);
			e.printStackTrace();
		} finally {
			if (c != null)

				c.close();

		}
		// Callers must handle a null result before calling list methods on it.
		return ar;
	}

	/**
	 * Adds the columns missing from the reserved table
	 */

	public static void UpdateReservedTable(SQLiteDatabase db) {

		List<String> reservedcolumns = new ArrayList<String>();
		// A null result from GetColumns makes the contains calls below throw; when called from
		// onUpgrade, that exception is caught and printed there.
		reservedcolumns = GetColumns(db, RESERVED_TABLE);

		// Each column is added only if absent, so running this again on an upgraded table changes
		// nothing.
		if (!reservedcolumns.contains(Reserved.DROP_OFF_BETWEEN)) {
			// Existing rows get NULL in the new column; the bare VARCHAR type gives TEXT affinity,
			// like the varchar(200) columns from create_table.
			db.execSQL("ALTER TABLE " + RESERVED_TABLE + " ADD COLUMN "
					+ Reserved.DROP_OFF_BETWEEN + " VARCHAR");
		}
		if (!reservedcolumns.contains(Reserved.PICK_UP_TIME)) {
			db.execSQL("ALTER TABLE " + RESERVED_TABLE + " ADD COLUMN "
					+ Reserved.PICK_UP_TIME + " VARCHAR");
		}
		if (!reservedcolumns.contains(Reserved.PASS_NAME)) {
			db.execSQL("ALTER TABLE " + RESERVED_TABLE + " ADD COLUMN "
					+ Reserved.PASS_NAME + " VARCHAR");
		}

	}

}
