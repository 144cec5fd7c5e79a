package com.obvalio.yiwandian.database;

import android.content.ContentValues;

import com.obvalio.yiwandian.bean.City;
import com.obvalio.yiwandian.util.AreaDataLoader;

import java.util.Iterator;

/**
 * Fills table_city on its own thread; each City carries pid, cid and city name.
 */
final class CityInitTask implements Runnable
{
    final DbOperation dao;

    private final AreaDataLoader regionLoader;

    CityInitTask(DbOperation operation, AreaDataLoader dataList)
    {
        this.dao = operation;
        this.regionLoader = dataList;
    }

    @Override
    public final void run()
    {
        Iterator localIterator = this.regionLoader
                .loadCities().iterator();
        while (localIterator.hasNext())
        {
            // Any element not of type City throws ClassCastException and ends the thread,
            // leaving the table part filled.
            City city = (City)localIterator
                    .next();
            ContentValues localContentValues = new ContentValues();
            localContentValues.put("pid", city.getProvinceId());
            localContentValues.put("cid", city.getCityId());
            localContentValues.put("city_name", city.getCityName());
            DbKit.insertRow("table_city", localContentValues);
        }
        System.out.println("init City time");
    }
}
