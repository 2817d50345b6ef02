/*
 * Opens the local SQLite database file, with a fixed name and version 1, through SQLiteOpenHelper.
 * onCreate and onUpgrade do nothing, so the file holds no tables of the app.
 */
package com.seldario.fanyaapp.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's local database; it holds no tables yet. */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "fanya.db";
    public static final int DATABASE_VERSION = 1;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Keeps the application context, so the helper holds no activity.
     */
    public static DatabaseHelper createDataBaseHelper(Context context) {
        return new DatabaseHelper(context.getApplicationContext());
    }

    public String getDataBaseName() {
        return getDatabaseName();
    }

    /**
     * Returns the constant, not the version stored in the database file.
     */
    public int getDataBaseVersion() {
        return DATABASE_VERSION;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
