/*
 * Reads and writes the app's local SQLite tables through DbKit: favourite and shopping-cart rows
 * keyed by goods_id, plus the province, city and county lookup tables. Cart and favourite rows map
 * to GoodsDetailData by column position, following the table layout RecordDbHelper creates, so
 * reordering columns there changes what the readers return. The add methods delete rows with the
 * same goods_id before inserting, so inserts made through them leave one row per goods id.
 * initRegionTables clears the region tables and starts three loader threads, and lookups run
 * before those finish see partial data. Failures are caught and turned into empty lists, null or
 * empty strings.
 */
package com.obvalio.yiwandian.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.obvalio.yiwandian.bean.City;
import com.obvalio.yiwandian.bean.County;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.Province;
import com.obvalio.yiwandian.bean.ShopGoodsData;
import com.obvalio.yiwandian.util.AreaDataLoader;
import com.obvalio.yiwandian.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * DB operations
 */
public final class DbOperation
{
    private final String tag = "DBOperation";
    /**
     * Reference through which the static DbKit helpers are called; DbKit.getInstance must have run
     * so that the shared database is open.
     */
    DbKit dbKit;

    public DbOperation(DbKit dbKit)
    {
        this.dbKit = dbKit;
    }

    /**
     * 按standby1查询购物车商品，参数为null时查询standby1为空的商品
     */
    private List queryShoppingCartByStandby1(
            String companyId)
    {
        // Filled row by row and returned even if the query throws part way through.
        ArrayList localArrayList = new ArrayList();
        Cursor localCursor = null;
        try
        {
            // A null companyId switches to "standby1 is null", because SQL "=" never matches NULL,
            // so cart items without a company would otherwise never land in any group.
            if (companyId == null)
                localCursor = this.dbKit.queryRows("table_shopping_cart",
                                                   "standby1 is null", null,
                                                   null);
            else
                localCursor = this.dbKit.queryRows("table_shopping_cart",
                                                   "standby1=?",
                                                   new String[] { companyId },
                                                   null);
            GoodsDetailData item = null;
            if (localCursor != null)
                while (localCursor.moveToNext())
                {
                    item = new GoodsDetailData();
                    item.setGoodsId(localCursor.getString(1));
                    item.setGoodsName(localCursor.getString(2));
                    item.setImagePath(localCursor.getString(3));
                    // market_price is a text column; getDouble converts its stored value back to a
                    // number.
                    item.setMarketPrice(localCursor.getDouble(4));
                    item.setSalePrice(localCursor.getDouble(5));
                    item.setModel(localCursor.getString(6));
                    // Column 7 (phone) is skipped. The indices follow table_shopping_cart: 1
                    // goods_id through 12 standby3, with standby1 to standby3 holding company id,
                    // company name and source type.
                    item.setOnsaleId(localCursor.getString(8));
                    item.setOnsaleType(localCursor.getString(9));
                    item.setCompanyId(localCursor.getString(10));
                    item.setCompanyName(localCursor.getString(11));
                    item.setFromType(localCursor.getString(12));
                    localArrayList.add(item);
                }
            // The finally block still closes the cursor after this return.
            return localArrayList;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (localCursor != null)
                localCursor.close();
        }

        // Reached only after an exception, and returns the rows read before it.
        return localArrayList;
    }

    /**
     * 插入收藏商品
     * 
     * @param item
     */
    public final void addGoodsCollect(GoodsDetailData item, String phone)
    {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("goods_id", item.getGoodsId());
        localContentValues.put("goods_name", item.getGoodsName());
        localContentValues.put("img_path", item.getImagePath());
        localContentValues.put("market_price", item.getMarketPrice());
        localContentValues.put("sale_price", item.getSalePrice());
        localContentValues.put("model", item.getModel());
        // phone goes into column 7, which none of the readers in this class load back.
        localContentValues.put("phone", phone);
        localContentValues.put("onsale_id", item.getOnsaleId());
        localContentValues.put("onsale_type", item.getOnsaleType());
        localContentValues.put("standby1", item.getCompanyId());
        localContentValues.put("standby2", item.getCompanyName());
        localContentValues.put("standby3", item.getFromType());
        // Removing earlier rows for this goods id first makes the call an upsert. Adding the same
        // goods twice leaves one row, holding the newest values under a new _id.
        deleteGoodsCollect(item.getGoodsId());
        try
        {
            // insertRow returns the new row id, or -1 when SQLiteDatabase.insert fails. That value
            // only reaches the log, and exceptions are caught without being rethrown, so the
            // caller gets no result either way.
            Logger
                    .logInfo(tag, "addGoodsCollect " + dbKit
                            .insertRow("table_goods_collect",
                                       localContentValues));
            return;
        }
        catch (Exception localException)
        {

        }
    }

    /**
     * 删除收藏
     * 
     * @param goodsId
     */
    public final void deleteGoodsCollect(String goodsId)
    {
        try
        {
            // Deletes every row with this goods id; the logged count is 0 when none existed.
            int count = this.dbKit.deleteRows("table_goods_collect",
                                              "goods_id=?",
                                              new String[] { goodsId });
            Logger
                    .logInfo(tag, "deleteGoodsCollect " + goodsId + " count="
                            + count);
            return;
        }
        catch (Exception localException)
        {

        }
    }

    /**
     * 通过商品ID查找收藏商品
     * 
     * @param goodsId
     * @return
     */
    public final GoodsDetailData findGoodsCollect(String goodsId)
    {
        Cursor localCursor = null;
        GoodsDetailData item;
        try
        {

            // Newest first (_id DESC), and the loop returns on the first row, so if duplicates
            // exist the latest insert wins.
            localCursor = dbKit.queryRows("table_goods_collect", "goods_id=?",
                                          new String[] { goodsId }, "_id DESC");
            if (localCursor != null)
            {
                while (localCursor.moveToNext())
                {
                    item = new GoodsDetailData();
                    item.setGoodsId(localCursor.getString(1));
                    item.setGoodsName(localCursor.getString(2));
                    item.setImagePath(localCursor.getString(3));
                    item.setMarketPrice(localCursor.getDouble(4));
                    item.setSalePrice(localCursor.getDouble(5));
                    item.setModel(localCursor.getString(6));
                    item.setOnsaleId(localCursor.getString(8));
                    item.setOnsaleType(localCursor.getString(9));
                    item.setCompanyId(localCursor.getString(10));
                    item.setCompanyName(localCursor.getString(11));
                    item.setFromType(localCursor.getString(12));
                    return item;
                }
            }
        }
        catch (Exception localException1)
        {
            localException1.printStackTrace();
        }
        finally
        {
            if (localCursor != null)
                localCursor.close();
        }
        // Null both when no row matches and when the query throws.
        return null;
    }

    /**
     * 查询所有收藏商品
     * 
     * @return
     */
    public final List queryGoodsCollects()
    {
        ArrayList localArrayList = new ArrayList();
        Cursor localCursor = null;
        try
        {
            // No selection, so every favourite comes back, newest first.
            localCursor = this.dbKit.queryRows("table_goods_collect", null,
                                               null, "_id DESC");
            GoodsDetailData item;
            if (localCursor != null)
                while (localCursor.moveToNext())
                {
                    item = new GoodsDetailData();
                    item.setGoodsId(localCursor.getString(1));
                    item.setGoodsName(localCursor.getString(2));
                    item.setImagePath(localCursor.getString(3));
                    item.setMarketPrice(localCursor.getDouble(4));
                    item.setSalePrice(localCursor.getDouble(5));
                    item.setModel(localCursor.getString(6));
                    item.setOnsaleId(localCursor.getString(8));
                    item.setOnsaleType(localCursor.getString(9));
                    item.setCompanyId(localCursor.getString(10));
                    item.setCompanyName(localCursor.getString(11));
                    item.setFromType(localCursor.getString(12));
                    localArrayList.add(item);
                }
        }
        catch (Exception localException)
        {

        }
        finally
        {
            if (localCursor != null)
                localCursor.close();
        }
        // On an exception this returns the rows read so far, never null.
        return localArrayList;
    }

    /**
     * 插入购物车
     * 
     * @param item
     */
    public final void addShoppingCart(GoodsDetailData item, String phone)
    {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("goods_id", item.getGoodsId());
        localContentValues.put("goods_name", item.getGoodsName());
        localContentValues.put("img_path", item.getImagePath());
        localContentValues.put("market_price", item.getMarketPrice());
        localContentValues.put("sale_price", item.getSalePrice());
        localContentValues.put("model", item.getModel());
        localContentValues.put("phone", phone);
        localContentValues.put("onsale_id", item.getOnsaleId());
        localContentValues.put("onsale_type", item.getOnsaleType());
        localContentValues.put("standby1", item.getCompanyId());
        localContentValues.put("standby2", item.getCompanyName());
        localContentValues.put("standby3", item.getFromType());
        // Same upsert as addGoodsCollect: any cart row for this goods id is removed first, so
        // adding an item already in the cart replaces it.
        deleteShoppingCart(item.getGoodsId());
        try
        {
            Logger
                    .logInfo(tag, "addShoppingCart " + dbKit
                            .insertRow("table_shopping_cart", localContentValues));
            return;
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }

    /**
     * 删除购物车商品
     * 
     * @param goodsId
     */
    public final void deleteShoppingCart(String goodsId)
    {
        try
        {
            // Removes all cart rows for the goods id; a count of 0 means it was not in the cart.
            int count = this.dbKit.deleteRows("table_shopping_cart",
                                              "goods_id=?",
                                              new String[] { goodsId });
            Logger
                    .logInfo(tag, "deleteShoppingCart " + goodsId + " count="
                            + count);
            return;
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }

    /**
     * 通过商品ID查找购物车商品
     * 
     * @param goodsId
     * @return
     */
    public final GoodsDetailData findShoppingCart(String goodsId)
    {
        Cursor localCursor = null;
        GoodsDetailData item;
        try
        {
            // Newest row first; only the first row is turned into an object.
            localCursor = dbKit.queryRows("table_shopping_cart", "goods_id=?",
                                          new String[] { goodsId }, "_id DESC");
            if (localCursor != null)
            {
                while (localCursor.moveToNext())
                {
                    item = new GoodsDetailData();
                    item.setGoodsId(localCursor.getString(1));
                    item.setGoodsName(localCursor.getString(2));
                    item.setImagePath(localCursor.getString(3));
                    item.setMarketPrice(localCursor.getDouble(4));
                    item.setSalePrice(localCursor.getDouble(5));
                    item.setModel(localCursor.getString(6));
                    item.setOnsaleId(localCursor.getString(8));
                    item.setOnsaleType(localCursor.getString(9));
                    item.setCompanyId(localCursor.getString(10));
                    item.setCompanyName(localCursor.getString(11));
                    item.setFromType(localCursor.getString(12));
                    return item;
                }
            }
        }
        catch (Exception localException1)
        {
            localException1.printStackTrace();
        }
        finally
        {
            if (localCursor != null)
                localCursor.close();
        }
        // Null for no match or a failed query.
        return null;
    }

    /**
     * 获取所有购物车商品
     * 
     * @return
     */
    public final List queryShoppingCarts()
    {
        Cursor localCursor = null;
        ArrayList localArrayList = new ArrayList();
        try
        {
            // Whole cart, newest first; each row is read by column position like the other goods
            // readers.
            localCursor = this.dbKit.queryRows("table_shopping_cart", null,
                                               null, "_id DESC");
            GoodsDetailData item;
            if (localCursor != null)
                while (localCursor.moveToNext())
                {
                    item = new GoodsDetailData();
                    item.setGoodsId(localCursor.getString(1));
                    item.setGoodsName(localCursor.getString(2));
                    item.setImagePath(localCursor.getString(3));
                    item.setMarketPrice(localCursor.getDouble(4));
                    item.setSalePrice(localCursor.getDouble(5));
                    item.setModel(localCursor.getString(6));
                    item.setOnsaleId(localCursor.getString(8));
                    item.setOnsaleType(localCursor.getString(9));
                    item.setCompanyId(localCursor.getString(10));
                    item.setCompanyName(localCursor.getString(11));
                    item.setFromType(localCursor.getString(12));
                    localArrayList.add(item);
                }
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
        finally
        {
            if (localCursor != null)
                localCursor.close();
        }
        return localArrayList;
    }

    /**
     * 按standby1分组获取购物车商品
     * 
     * @return
     */
    public final List queryShopGroups()
    {
        ArrayList localArrayList = new ArrayList();
        Cursor localCursor = null;
        try
        {
        	
            // GROUP BY standby1 gives one row per distinct company id, plus one NULL group for
            // items without a company. standby2 and standby3 come from whichever row SQLite picks
            // in that group, so they fit the whole group only if all its rows agree.
            localCursor = this.dbKit
                    .rawQuery("SELECT standby1, standby2, standby3 FROM table_shopping_cart GROUP BY standby1");
            ShopGoodsData localShopGoodsData;
            if (localCursor != null)
                while (localCursor.moveToNext())
                {
                    localShopGoodsData = new ShopGoodsData();
                    localShopGoodsData.setCompanyId(localCursor.getString(0));
                    localShopGoodsData.setCompanyName(localCursor.getString(1));
                    localShopGoodsData.setFromType(localCursor.getString(2));
                    // Each group runs a second query for its goods. For example, a cart spread
                    // over three companies costs one grouped query plus three item queries.
                    localShopGoodsData
                            .setGoods(queryShoppingCartByStandby1(localShopGoodsData
                                    .getCompanyId()));
                    localArrayList.add(localShopGoodsData);
                }
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
        finally
        {
            if (localCursor != null)
                localCursor.close();
        }
        return localArrayList;
    }

    /**
     * 初始化地区列表专用表格
     * 
     */
    public final void initRegionTables()
    {
        // One AreaDataLoader is shared by all three threads.
        AreaDataLoader regionLoader = new AreaDataLoader(dbKit.getContext());
        System.out.println("init city");
        // The tables are emptied on the calling thread before any thread starts, so the new
        // inserts never mix with old rows.
        DbKit.deleteRows("table_province", null, null);
        DbKit.deleteRows("table_city", null, null);
        DbKit.deleteRows("table_county", null, null);
        // The threads run at the same time and are never joined. The method returns before loading
        // ends, and the three tables fill in no fixed order.
        new Thread(new ProvinceInitTask(this, regionLoader)).start();
        new Thread(new CityInitTask(this, regionLoader)).start();
        new Thread(new CountyInitTask(this, regionLoader)).start();
    }

    public final String queryProvinceName(String pid)
    {
        // Returned unchanged when pid has no row or the query fails.
        String str = "";
        Cursor localCursor = null;
        try
        {

            localCursor = dbKit.queryRows("table_province", "pid=?",
                    new String[] { pid }, null);
            // Only the first match is read; column 1 is province_name.
            if (localCursor != null && localCursor.moveToNext())
                str = localCursor.getString(1);
        }
        catch (Exception localException)
        {
        }
        finally
        {
            if (localCursor != null)
                localCursor.close();
        }
        return str;
    }

    public final List queryProvinces()
    {
        ArrayList localArrayList = new ArrayList();
        Cursor localCursor = null;
        try
        {
        	
            // Each Province holds a pid/name pair.
            localCursor = this.dbKit.queryRows("table_province", null, null,
                                               null);
            Province province;
            if (localCursor != null)
                while (localCursor.moveToNext())
                {
                    // Column 0 is pid and column 1 is province_name, per table_province.
                    province = new Province();
                    province.setProvinceId(localCursor.getString(0));
                    province.setProvinceName(localCursor.getString(1));
                    localArrayList.add(province);
                }
        }
        catch (Exception localException)
        {

        }
        finally
        {
            if (localCursor != null)
                localCursor.close();
        }
        return localArrayList;
    }

    public final String queryCityName(String cid)
    {
        Cursor localCursor = null;
        String str = "";
        try
        {
            localCursor = this.dbKit.queryRows("table_city", "cid=?",
                                               new String[] { cid }, null);
            // Column 2 is city_name in table_city (pid, cid, city_name); an unknown cid gives "".
            if (localCursor!=null && localCursor.moveToNext() )
                str = localCursor.getString(2);
        }
        catch (Exception localException)
        {
        }
        finally{
            if (localCursor  != null)
                localCursor.close();
        }
        return str;
    }

    public final String queryCountyName(String countyId)
    {
        Cursor localCursor = null;
        String str = "";
        try
        {
            localCursor = this.dbKit.queryRows("table_county", "county_id=?",
                    new String[] { countyId }, null);
            // Matches on county_id, not cid, and reads column 3, county_name.
            if (localCursor != null && localCursor.moveToNext())
                str = localCursor.getString(3);
        }
        catch (Exception localException)
        {
        }
        finally{
            if (localCursor != null)
                localCursor.close();
        }
        return str;
     }

    public final List queryCities(String pid)
    {
        Cursor localCursor = null;
        ArrayList localArrayList = new ArrayList();
        try
        {
            // Rows for one province in table order, since no orderBy is given; an unknown pid
            // gives an empty list.
            localCursor = this.dbKit
                    .queryRows("table_city", "pid=?", new String[] { pid },
                               null);
            City city;
            if (localCursor != null)
                while (localCursor.moveToNext())
                {
                    // City holds a city row: pid, cid and city name.
                    city = new City();
                    city.setProvinceId(localCursor.getString(0));
                    city.setCityId(localCursor.getString(1));
                    city.setCityName(localCursor.getString(2));
                    localArrayList.add(city);
                }
        }
        catch (Exception localException)
        {
        }
        finally
        {
            if (localCursor != null)
                localCursor.close();
        }
        return localArrayList;
    }

    public final List queryCounties(String cid)
    {
        Cursor localCursor = null;
        ArrayList localArrayList = new ArrayList();
        try
        {
            // Filters by the city id cid, so the counties of one city come back; the columns are
            // pid, cid, county_id and county_name.
            localCursor = this.dbKit.queryRows("table_county", "cid=?",
                                               new String[] { cid }, null);
            County county;
            if (localCursor != null)
                while (localCursor.moveToNext())
                {
                    // County holds a county row: pid, cid, county_id and county_name.
                    county = new County();
                    county.setProvinceId(localCursor.getString(0));
                    county.setCityId(localCursor.getString(1));
                    county.setCountyId(localCursor.getString(2));
                    county.setCountyName(localCursor.getString(3));
                    localArrayList.add(county);
                }
        }
        catch (Exception localException)
        {
        }
        finally{
            if (localCursor != null)
                localCursor.close();
        }
        return localArrayList;
    }
}
