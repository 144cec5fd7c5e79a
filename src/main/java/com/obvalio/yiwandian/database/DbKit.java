/*
 * Holds one process-wide SQLite database handle, opened through DbOpener for the file
 * "diabeterecord", and offers static insert, delete and query helpers over it. getInstance must
 * run first, because the static methods use the static database field, which stays null until the
 * first DbKit is built. The singleton keeps the Context from its first call, and later calls with
 * other contexts get back that same instance.
 */
package com.obvalio.yiwandian.database;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obvalio.yiwandian.util.Logger;

/**
 * 数据库Kit
 */
public final class DbKit
{
    private static SQLiteDatabase           database = null;
    private static DbKit                      instance;
    private Activity              activity = null;
    private Context                 context;

    private DbKit(Context context)
    {
        this.context = context;
        // Opening only while database is null keeps a single handle per process.
        if (database == null)
        {
            Logger.logInfo("DbKit", "ctx=" + context.toString());
            if ((context instanceof Activity))
            {
                this.activity = ((Activity) context);
            }
            database = new DbOpener(context, "diabeterecord").openDatabase();
        }
    }

    public static int deleteRows(String table, String whereClause,
            String[] whereArgs)
    {
        return database.delete(table, whereClause, whereArgs);
    }

    public static long insertRow(String table, ContentValues initialValues)
    {
        return database.insert(table, null, initialValues);
    }

    public static Cursor rawQuery(String sqlStr)
    {
        // Takes the SQL as one string with no bind arguments; the caller must close the returned
        // cursor.
        return database.rawQuery(sqlStr, null);
    }

    public static Cursor queryRows(String table, String selection,
            String[] selectionArgs, String orderBy)
    {
        return database
                .query(table, null, selection, selectionArgs, null, null, orderBy);
    }

    public static synchronized DbKit getInstance(Context context)
    {
        if (instance == null)
            instance = new DbKit(context);
        return instance;
    }

    /**
     * 获取上下文
     */
    public final Context getContext()
    {
        return context;
    }
}
