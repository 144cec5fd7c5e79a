/*
 * Applies one page of favorite-shop results to MyFavoriteActivity, first hiding the loading
 * layout. On success it appends the page's shops to the activity's list, toggles the empty view,
 * records total_pages, and creates or updates the list adapter. On failure it shows the returned
 * message, or a generic toast when none comes back.
 */
package com.obvalio.yiwandian.activity.my;

import android.view.View;

import com.obvalio.yiwandian.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class ShopsRunnable implements Runnable {
    final ShopsCallback callback;
    private final boolean success;
    private final Object response;

    ShopsRunnable(ShopsCallback shopsCallback, boolean success, Object response) {
        this.callback = shopsCallback;
        this.success = success;
        this.response = response;
    }

    @Override
    public final void run() {
        callback.activity.loadingLayout.setVisibility(View.GONE);
        if (success) {// 更新数据列表
            // The success payload is cast to a map, so any other type throws a ClassCastException
            // here.
            @SuppressWarnings("unchecked")
            HashMap<String, Object> resultMap = (HashMap<String, Object>) response;
            if (resultMap != null
                    && resultMap.get("favoriteShopsDataList") != null) {
                @SuppressWarnings("unchecked")
                List data = (ArrayList) resultMap
                        .get("favoriteShopsDataList");
                if (data != null && data.size() > 0) {
                    // Shops accumulate across pages and nothing clears the list here, so page 2 is
                    // added after page 1.
                    callback.activity.shops.addAll(data);
                }
                // The empty view follows the whole list. For example, an empty second page that
                // arrives after 10 shops keeps it hidden.
                if (callback.activity.shops.size() > 0) {
                    callback.activity.emptyView.setVisibility(View.GONE);
                } else {
                    callback.activity.emptyView.setVisibility(View.VISIBLE);
                }

                if (resultMap.get("total_pages") != null) {
                    // totalPages is set from "total_pages"; a non-Integer value throws here.
                    callback.activity.totalPages = (Integer) resultMap
                            .get("total_pages");
                }
                if (callback.activity.shops != null
                        && callback.activity.shops.size() > 0) {
                    // The adapter is created on the first non-empty result and is reused
                    // afterwards, being handed the whole list each time.
                    if (callback.activity.shopAdapter == null) {
                        callback.activity.shopAdapter = new FavoriteShopAdapter(
                                callback.activity, callback.activity, callback.activity.shops);
                        callback.activity.favoriteListView.setAdapter(callback.activity.shopAdapter);
                    } else {
                        callback.activity.shopAdapter.setShops(callback.activity.shops);
                    }
                }
                // loadedCount is read from the list view after the adapter is set or updated. It
                // stays 0 until a first non-empty page creates the adapter.
                callback.activity.loadedCount = callback.activity.favoriteListView
                        .getCount();
            } else {
                // A success without a map, or without a favoriteShopsDataList entry, leaves shops,
                // totalPages and the empty view unchanged.
                AppUtils.showToast(callback.activity,
                        "查询数据为空，请稍后继续");
            }
        }// 更新失败
        else {
            // A non-empty failure payload is shown as is, through toString. A null or empty
            // payload falls back to the generic message.
            if (response != null && response.toString().length() > 0) {
                AppUtils.showToast(callback.activity, response.toString());
            } else {
                AppUtils.showToast(callback.activity,
                        "获取数据失败，请稍后继续");
            }
        }
        // The loading flag is cleared on every path, including failures.
        callback.activity.loading = false;
    }
}
