/*
 * Runnable started by DbOperation.initRegionTables that copies each province the AreaDataLoader
 * returns into table_province, one insert per province with pid and province_name, then prints a
 * marker line.
 */
package com.obvalio.yiwandian.database;

import android.content.ContentValues;

import com.obvalio.yiwandian.bean.Province;
import com.obvalio.yiwandian.util.AreaDataLoader;

import java.util.List;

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
        // The unchecked cast assumes loadProvinces yields Province items.
        for (Province province : (List<Province>) regionLoader.loadProvinces())
        {
            // A fresh ContentValues per row; insertRow writes through DbKit's shared static
            // database.
            ContentValues item = new ContentValues();
            item.put("pid", province.getProvinceId());
            item.put("province_name", province.getProvinceName());
            DbKit.insertRow("table_province", item);
        }
        System.out.println("init Province time");
    }
}
