package com.obvalio.yiwandian.database;

import android.content.ContentValues;

import com.obvalio.yiwandian.bean.ProductInfo;
import com.obvalio.yiwandian.util.AreaDataLoader;

import java.util.Iterator;

/**
 * Fills table_county on its own thread; each ProductInfo carries pid, cid, county id and name in
 * name, barcode, model and spec.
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
            // A wrong element type throws here and stops the remaining inserts, leaving earlier
            // rows in place.
            ProductInfo localGoodsCategory = (ProductInfo)localIterator
                    .next();
            ContentValues localContentValues = new ContentValues();
            localContentValues.put("pid", localGoodsCategory.getName());
            localContentValues.put("cid", localGoodsCategory.getBarcode());
            localContentValues.put("county_id",
                    localGoodsCategory.getModel());
            localContentValues.put("county_name",
                    localGoodsCategory.getSpec());
            DbKit.insertRow("table_county", localContentValues);
        }
        System.out.println("init County time");
    }
}
