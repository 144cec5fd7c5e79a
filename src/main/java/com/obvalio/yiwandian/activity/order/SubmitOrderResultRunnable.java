/*
 * Handles the order submission result on the activity's handler. Success opens
 * OrderSuccessActivity with the order number, goods, address, carriage, total and payment type,
 * finishes the order screen and removes every submitted item from the cart. A failure tagged 5 is
 * treated as an expired session: with stored credentials it logs in again through
 * SessionRefreshCallback, which resubmits; without them it sends the user to LoginActivity. Any
 * other failure shows a toast.
 */
package com.obvalio.yiwandian.activity.order;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.my.LoginActivity;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.ShopGoodsData;
import com.obvalio.yiwandian.helper.PersonCenterHelper;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.PrefsHelper;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * 返回回调函数
 */
final class SubmitOrderResultRunnable implements Runnable {
    
    final SubmitOrderCallback owner;

    SubmitOrderResultRunnable(SubmitOrderCallback submitOrderCallback, boolean success, Object result, Object tag) {
        this.owner = submitOrderCallback;
        this.success = success;
        this.result = result;
        this.tag = tag;
    }

    private final boolean success;
    private final Object result;
    private final Object tag;

    public final void run() {
        if (this.success) {
            owner.activity.loadingLayout.setVisibility(View.GONE);
            // On success result must be the order number String.
            String orderNo = (String) this.result;
            Intent intent = new Intent(owner.activity, OrderSuccessActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("so_no", orderNo);
            intent.putExtra("checkedList", (Serializable) owner.activity.checkedList);
            intent.putExtra("accountAddressData", owner.activity.selectedAddress);
            intent.putExtra("carriage", owner.activity.carriage);
            // Recomputed as goods plus carriage; for example, 59.9 plus 6.0 is formatted from
            // 65.9, matching the total label FreightResultRunnable set.
            intent.putExtra("orderTotal", 
                    AppUtils.formatPrice(owner.activity.goodsTotal + owner.activity.carriage));
            intent.putExtra("pay_type_id", owner.activity.paymentType);
            owner.activity.startActivity(intent);
            // The cart cleanup below still runs after this call, because finish only schedules the
            // activity's teardown.
            owner.activity.finish();
            // Each goods id of each checked shop is deleted from the cart, so only the goods that
            // were ordered leave it.
            for (Iterator<ShopGoodsData> shopIterator = owner.activity.checkedList.iterator(); shopIterator.hasNext();) {
                ShopGoodsData shopGoodsData = shopIterator.next();
                List<GoodsDetailData> goodsDetailDataList = shopGoodsData.getGoods();
                for (Iterator<GoodsDetailData> goodsDetailIterator = goodsDetailDataList.iterator(); goodsDetailIterator.hasNext();) {
                    GoodsDetailData goodsDetailData = goodsDetailIterator.next();
                    owner.activity.cartStore.deleteShoppingCart(goodsDetailData.getGoodsId());
                }
            }
        } else {
            // The tag must be an Integer here; 5 marks an expired session, and a null or other tag
            // falls to the generic error branch.
            if (this.tag != null && ((Integer)this.tag).intValue() == 5) {
                String sessionUsername = PrefsHelper.getString("username", "");
                String sessionPassword = PrefsHelper.getString("password", "");
                // Both the stored username and password must be non-empty. Loading stays visible
                // during the re-login, because only the other branches hide it.
                if (sessionUsername.length() > 0 && sessionPassword.length() > 0) {
                    // 刷新session
                    new PersonCenterHelper(owner.activity).login(sessionUsername, sessionPassword, new SessionRefreshCallback(this));
                } else {
                    owner.activity.loadingLayout.setVisibility(View.GONE);
                    // Same steps as SessionExpiredRunnable, taken here when there are no stored
                    // credentials to retry with.
                    PrefsHelper.putString("loginstate", "false");
                    AppUtils.showToast(owner.activity, "提交订单失败，登录过期，请重新登录");
                    Intent intent = new Intent();
                    intent.setClass(owner.activity, LoginActivity.class);
                    owner.activity.startActivity(intent);
                }
            } else {
                owner.activity.loadingLayout.setVisibility(View.GONE);
                // A non-empty failure result is shown as is; a null result or an empty string
                // falls back to the fixed message.
                if (this.result != null && this.result.toString().length() > 0) {
                    AppUtils.showToast(owner.activity, this.result.toString());
                } else {
                    AppUtils.showToast(owner.activity, "提交订单失败，请稍后继续");
                }
            }
        }
    }
}
