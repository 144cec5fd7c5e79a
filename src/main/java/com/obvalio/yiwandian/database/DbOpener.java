/*
 * Builds a RecordDbHelper for the named database file and opens it. openDatabase makes a new
 * helper on every call, and the first open of a new file runs the helper's onCreate.
 */
package com.obvalio.yiwandian.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class DbOpener
{

    private String        dbName;
    private SQLiteDatabase      database;
    private final Context             context;
    private RecordDbHelper       helper;

    public DbOpener(Context context, String name)
    {
        this.context = context;
        this.dbName = name;
    }

    public final SQLiteDatabase openDatabase()
    {
        this.helper = new RecordDbHelper(this.context, this.dbName);
        this.database = this.helper.getReadableDatabase();
        return this.database;
    }
}
