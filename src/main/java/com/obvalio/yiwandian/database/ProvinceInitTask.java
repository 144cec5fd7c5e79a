package com.obvalio.yiwandian.database;

import android.content.ContentValues;

import com.obvalio.yiwandian.bean.LoginData;
import com.obvalio.yiwandian.util.AreaDataLoader;

import java.util.List;

/**
 * Fills table_province from the loader; run on its own thread by initRegionTables after the table
 * is cleared.
 */
final class ProvinceInitTask implements Runnable
{

    private final AreaDataLoader regionLoader;
    final DbOperation dao;

    ProvinceInitTask(DbOperation operation, AreaDataLoader dataList)
    {
        this.dao = operation;
        this.regionLoader = dataList;
    }

    @Override
    public final void run()
    {
        // The unchecked cast assumes loadProvinces yields LoginData with pid in username and name
        // in password.
        for (LoginData user : (List<LoginData>) regionLoader.loadProvinces())
        {
            ContentValues item = new ContentValues();
            item.put("pid", user.getUsername());
            item.put("province_name", user.getPassword());
            DbKit.insertRow("table_province", item);
        }
        System.out.println("init Province time");
    }
}
