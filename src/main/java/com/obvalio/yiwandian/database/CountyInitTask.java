/*
 * Runnable started by DbOperation.initRegionTables on its own thread: it takes the county list
 * from AreaDataLoader and inserts one table_county row per county with pid, cid, county_id and
 * county_name, then prints a line when done. It runs alongside the province and city tasks, with
 * no order set between them.
 */
package com.obvalio.yiwandian.database;

import android.content.ContentValues;

import com.obvalio.yiwandian.bean.County;
import com.obvalio.yiwandian.util.AreaDataLoader;

import java.util.Iterator;

/**
 * Fills table_county on its own thread; each County carries pid, cid, county id and name.
 */
final class CountyInitTask implements Runnable
{
    final DbOperation dao;

    private final AreaDataLoader regionLoader;

    CountyInitTask(DbOperation operation, AreaDataLoader dataList)
    {
        this.dao = operation;
        this.regionLoader = dataList;
    }

    @Override
    public final void run()
    {
        Iterator localIterator = this.regionLoader
                .loadCounties().iterator();
        while (localIterator.hasNext())
        {
            // An element that is not a County throws ClassCastException, which ends the thread and
            // leaves the table part filled.
            County county = (County)localIterator
                    .next();
            ContentValues localContentValues = new ContentValues();
            localContentValues.put("pid", county.getProvinceId());
            localContentValues.put("cid", county.getCityId());
            localContentValues.put("county_id",
                    county.getCountyId());
            localContentValues.put("county_name",
                    county.getCountyName());
            DbKit.insertRow("table_county", localContentValues);
        }
        System.out.println("init County time");
    }
}
