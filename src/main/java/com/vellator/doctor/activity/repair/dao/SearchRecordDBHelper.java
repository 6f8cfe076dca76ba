/*
 * Gives the whole process one shared SQLiteOpenHelper for searchRecord.db at version 1. On first
 * open it creates the searchRecord table with an autoincrement id and non-null name and type text
 * columns.
 */
package com.vellator.doctor.activity.repair.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SearchRecordDBHelper extends SQLiteOpenHelper {
    private static final String dbName = "searchRecord.db";
    public static final String tableName = "searchRecord";
    private static SearchRecordDBHelper helper;

    private SearchRecordDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                          int version) {
        super(context, name, factory, version);
    }

    /**
     * A synchronized, lazily created singleton: the context passed on the first call is the one
     * kept, and later contexts are ignored.
     */
    public synchronized static SearchRecordDBHelper getInstance(Context context) {
        if (helper == null) {
            helper = new SearchRecordDBHelper(context, dbName, null, 1);
        }
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "create table " + tableName + "(id integer PRIMARY KEY AUTOINCREMENT,"
                + "name text not null,"
                + "type text not null"
                + ")";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
