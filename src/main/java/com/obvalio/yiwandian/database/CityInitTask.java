package com.obvalio.yiwandian.database;

import android.content.ContentValues;

import com.obvalio.yiwandian.bean.AccountInfo;
import com.obvalio.yiwandian.util.AreaDataLoader;

import java.util.Iterator;

/**
 * Fills table_city on its own thread; each AccountInfo carries pid, cid and city name in password,
 * account and token.
 */
final class CityInitTask implements Runnable
{
    final DbOperation dao;

    private final AreaDataLoader regionLoader;

    CityInitTask(DbOperation paramAreaDataLoader, AreaDataLoader paramRegionDataList)
    {
        this.dao = paramAreaDataLoader;
        this.regionLoader = paramRegionDataList;
    }

    @Override
    public final void run()
    {
        Iterator localIterator = this.regionLoader
                .loadCities().iterator();
        while (localIterator.hasNext())
        {
            // Any element not of type AccountInfo throws ClassCastException and ends the thread,
            // leaving the table part filled.
            AccountInfo localLoginRespondData = (AccountInfo)localIterator
                    .next();
            ContentValues localContentValues = new ContentValues();
            localContentValues.put("pid", localLoginRespondData.getPassword());
            localContentValues.put("cid", localLoginRespondData.getAccount());
            localContentValues.put("city_name", localLoginRespondData.getToken());
            DbKit.insertRow("table_city", localContentValues);
        }
        System.out.println("init City time");
    }
}
