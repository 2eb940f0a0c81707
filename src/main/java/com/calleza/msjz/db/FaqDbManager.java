/*
 * Reads and rewrites the faq table through the shared DbOpenHelper, turning rows into
 * QuestionAndAnswer objects and back. The single instance is built eagerly when the class loads,
 * which needs MyApplication.appContext to be set by then. Both data methods are synchronized on
 * that instance, so a read and a rewrite from different threads never interleave.
 */
package com.calleza.msjz.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calleza.msjz.MyApplication;
import com.calleza.msjz.domain.QuestionAndAnswer;

import java.util.ArrayList;
import java.util.List;

public class FaqDbManager {
  private DbOpenHelper dbHelper;
  private static FaqDbManager dbMgr = new FaqDbManager();

  private FaqDbManager() {
    dbHelper = DbOpenHelper.getInstance(MyApplication.appContext);
  }

  public synchronized static FaqDbManager getInstance() {
    if (dbMgr == null) {
      dbMgr = new FaqDbManager();
    }
    return dbMgr;
  }

  /**
   * Returns a new list that is empty, never null, when the table has no rows or the database is
   * not open.
   */
  public synchronized List<QuestionAndAnswer> getQaList() {
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    List<QuestionAndAnswer> qaList = new ArrayList<>();
    if (db.isOpen()) {
      // Columns are looked up by name, so the order of columns in select * does not matter.
      Cursor cursor = db.rawQuery("select * from " + FaqDao.TABLE_NAME, null);
      while (cursor.moveToNext()) {
        String question = cursor.getString(cursor.getColumnIndex(FaqDao.COLUMN_NAME_QUESTION));
        String answer = cursor.getString(cursor.getColumnIndex(FaqDao.COLUMN_NAME_ANSWER));
        QuestionAndAnswer qa = new QuestionAndAnswer();
        qa.setQuestion(question);
        qa.setAnswer(answer);
        qaList.add(qa);  
      }
      cursor.close();
    }
    return qaList;
  }

  public synchronized void saveQuestionAndAnswerList(List<QuestionAndAnswer> qaList) {
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    if (db.isOpen()) {
      // Clearing the table first makes the save a full replacement: passing an empty list leaves
      // the table empty.
      db.delete(FaqDao.TABLE_NAME, null, null); // 删除后再插入
      for (QuestionAndAnswer qa : qaList) {
        ContentValues values = new ContentValues();
        values.put(FaqDao.COLUMN_NAME_QUESTION, qa.getQuestion());
        values.put(FaqDao.COLUMN_NAME_ANSWER, qa.getAnswer());
        // No id is supplied, so replace inserts a fresh row every time and duplicate questions in
        // the list become separate rows.
        db.replace(FaqDao.TABLE_NAME, null, values);
      }
    }
  }
}
