/*
 * Starts each shop request on its own new Thread, passing itself to the task so the task can read
 * the stored Activity. Every public method constructs one task from its arguments and starts it at
 * once, returning before the request finishes. Results come back only through the ResultCallback
 * handed to the task.
 */
package com.obvalio.yiwandian.helper;

import android.app.Activity;

import com.obvalio.yiwandian.callback.ResultCallback;

public final class ShopApiExecutor {
    /**
     * Package-private so the tasks in this package can read it.
     */
    Activity activity;

    public ShopApiExecutor(final Activity activity) {
        super();
        this.activity = activity;
    }

    /**
     * synchronized guards only building and starting the thread. The request itself runs unlocked,
     * so calls made in quick succession run concurrently and their callbacks may arrive in any
     * order.
     */
    public synchronized void getHotCities(String companyId, ResultCallback callback) {
        Thread thread = new Thread(new GetHotCitiesTask(this, companyId, callback));
        thread.start();
    }


    public synchronized void getShopGoods(String companyId, String shopId, int pageNo, int pageCount, ResultCallback callback) {
        Thread thread = new Thread(new ShopGoodsLoader(this, companyId, shopId, pageNo, pageCount, callback));

        thread.start();
    }

    public synchronized void getShopByCityName(String companyId, String cityName, ResultCallback callback) {
        Thread thread = new Thread(new GetShopByCityTask(this, companyId, cityName, callback));
        thread.start();
    }

    public synchronized void getShopDetail(String companyId, String shopId, String accountId, ResultCallback callback) {
        Thread thread = new Thread(new GetShopDetailTask(this, companyId, shopId, accountId, callback));
        thread.start();
    }

    public synchronized void addFavoriteShop(String companyId, String accountId, String shopId, ResultCallback callback) {
        Thread thread = new Thread(new ShopFavoriteAdder(this, companyId, accountId, shopId, callback));
        thread.start();
    }

    public synchronized void removeFavoriteShop(String companyId, String accountId, String shopId, ResultCallback callback) {
        Thread thread = new Thread(new ShopFavoriteRemover(this, companyId, accountId, shopId, callback));
        thread.start();
    }

}
