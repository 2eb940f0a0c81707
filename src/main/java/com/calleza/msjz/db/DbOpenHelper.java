/*
 * Opens the msjz.db SQLite database through SQLiteOpenHelper and creates its one faq table the
 * first time the file is made.
 */
package com.calleza.msjz.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbOpenHelper extends SQLiteOpenHelper {
  private static final int DATABASE_VERSION = 1;
  private static DbOpenHelper instance;
  /**
   * Column names come from FaqDao so this schema and the queries in FaqDbManager share one set of
   * names; id is generated by SQLite and is never read back.
   */
  private static final String CREATE_FAQ_TABLE = "CREATE TABLE " + FaqDao.TABLE_NAME + " (" +
      FaqDao.COLUMN_NAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
      FaqDao.COLUMN_NAME_QUESTION + " TEXT, " +
      FaqDao.COLUMN_NAME_ANSWER + " TEXT); ";

  private static final String DATABASE_NAME = "msjz.db";

  private DbOpenHelper(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  /**
   * Lazily builds one shared helper from the application context, so keeping it in a static field
   * does not hold on to an Activity.
   */
  public static DbOpenHelper getInstance(Context context) {
    if (instance == null) {
      instance = new DbOpenHelper(context.getApplicationContext());
    }

    return instance;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL(CREATE_FAQ_TABLE);
  }

  /**
   * Runs only when DATABASE_VERSION rises above the version stored in an existing database; the
   * empty body then leaves the old tables as they are.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

  }
}
