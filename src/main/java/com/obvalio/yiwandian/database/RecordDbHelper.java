/*
 * Defines the app's SQLite schema. When the file is first created it makes t_insulinum_record, two
 * goods tables with identical columns (favourites and shopping cart), and three region tables for
 * provinces, cities and counties. DbOperation reads cursors by column position, so it depends on
 * the column order set here.
 */
package com.obvalio.yiwandian.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class RecordDbHelper extends SQLiteOpenHelper
{

    RecordDbHelper(Context context, String name)
    {
        // Version 10 goes to SQLiteOpenHelper; a file with a lower stored version triggers
        // onUpgrade instead of onCreate.
        super(context, name, null, 10);
    }

    @Override
    public final void onCreate(SQLiteDatabase database)
    {
       
        database.execSQL("create table t_insulinum_record(_id integer primary key autoincrement,_time text,up_state text,name text,insulinum text,remark text,YMD text);");
        database.execSQL("create table table_goods_collect(_id integer primary key autoincrement,goods_id text,goods_name text,img_path text,market_price text,sale_price text,model text,phone text,onsale_id text,onsale_type text,standby1 text,standby2 text,standby3 text);");
        database.execSQL("create table table_shopping_cart(_id integer primary key autoincrement,goods_id text,goods_name text,img_path text,market_price text,sale_price text,model text,phone text,onsale_id text,onsale_type text,standby1 text,standby2 text,standby3 text);");
        database.execSQL("create table table_province(pid text,province_name text);");
        database.execSQL("create table table_city(pid text,cid text,city_name text);");
        database.execSQL("create table table_county(pid text,cid text,county_id text,county_name text);");
        System.out.println("create new tables first...");

    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
    {

    }
}
