package com.obvalio.yiwandian.activity.my;

import android.view.View;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.bean.ShopGoodsData;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.Logger;
import com.obvalio.yiwandian.view.FontTextView;
import com.obvalio.yiwandian.view.PullRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class PendingReceiptResultTask implements Runnable {

    final PendingReceiptResultCallback holder;

    private final boolean success;

    private final Object response;

    PendingReceiptResultTask(PendingReceiptResultCallback holder, boolean success, Object response) {
        this.holder = holder;
        this.success = success;
        this.response = response;
    }

    public final void run() {
        holder.activity.loadingLayout.setVisibility(View.GONE);
        if (success) {
            holder.activity.dateFormat = new SimpleDateFormat("dd");
            holder.activity.dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            Map<String, Object> maps = (HashMap) response;
            maps.get("total_pages").toString();
            if (maps != null && maps.get("so_list") != null) {
                List<ShopGoodsData> shopGoodsDataList = (ArrayList) maps.get("so_list");
                if (shopGoodsDataList != null && shopGoodsDataList.size() > 0) {
                    holder.activity.orderList.addAll(shopGoodsDataList);
                }
                if (maps.get("total_pages") != null) {
                    holder.activity.totalPages = (Integer) maps.get("total_pages");
                    Logger.logDebug("yiwandian", "total_pages" + holder.activity.totalPages);
                }
                if (holder.activity.orderList == null
                        || holder.activity.orderList.size() == 0) {
                    ((FontTextView) holder.activity.findViewById(R.id.tv_no_message_content_tip))
                            .setText("暂时没有待收货订单，先去逛逛吧！");
                    holder.activity.noOrderLayout.setVisibility(View.VISIBLE);
                }
                if (holder.activity.footerView == null && holder.activity.totalPages > 1
                        && holder.activity.orderList.size() >= holder.activity.pageSize) {
                    holder.activity.addFooter();
                }
                if (holder.activity.adapter == null && holder.activity.orderList != null) {
                    Logger.logDebug("yiwandian", "shopGoodsDataList"
                            + String.valueOf(holder.activity.orderList));
                    holder.activity.adapter = new PendingReceiptOrderAdapter(holder.activity,
                            holder.activity, holder.activity.orderList);
                    holder.activity.listView.setBaseAdapter(holder.activity.adapter);
                } else {
                    holder.activity.adapter.setOrders(holder.activity.orderList);
                }
                holder.activity.loadedCount = holder.activity.listView.getCount();
                if (((holder.activity.totalPages == holder.activity.pageNum)
                        || holder.activity.totalPages == 0 || holder.activity.loadedCount < holder.activity.pageSize)
                        && holder.activity.footerView != null) {
                    try {
                        holder.activity.listView.removeFooterView(holder.activity.footerView);
                    } catch (Exception ex) {
                    }
                    holder.activity.resetFooter();
                }
            }
            PullRefreshListView.setLastUpdateTime(AppUtils.getCurrentTimeText());
        } else {
            if (response != null && response.toString().length() > 0) {
                AppUtils.showAlert(holder.activity, response.toString());
            } else {
                AppUtils.showAlert(holder.activity, "获取数据失败，请稍后继续");
            }
            if (holder.activity.footerView != null) {
                try {
                    holder.activity.listView.removeFooterView(holder.activity.footerView);
                } catch (Exception ex) {
                }
                holder.activity.resetFooter();
            }
            holder.activity.handler.postDelayed(new PendingReceiptLoadMoreTask(this), 1000);
        }
        holder.activity.finishLoading();
    }

}
