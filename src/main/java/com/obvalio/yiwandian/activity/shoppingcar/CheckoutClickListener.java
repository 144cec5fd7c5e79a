package com.obvalio.yiwandian.activity.shoppingcar;

import android.content.Intent;
import android.view.View;

import com.obvalio.yiwandian.activity.my.LoginActivity;
import com.obvalio.yiwandian.activity.order.NewOrderActivity;
import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.ShopGoodsData;
import com.obvalio.yiwandian.util.AppUtils;
import com.obvalio.yiwandian.util.PrefsHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds a new per-shop list holding only the selected goods. Shops with none selected are
 * dropped. The result is sent to NewOrderActivity as "checkedList".
 */
final class CheckoutClickListener implements View.OnClickListener {
    CheckoutClickListener(
        ShoppingCarActivity shoppingCarActivity) {
        activity = shoppingCarActivity;
    }

    @Override
    public final void onClick(View view) {
        // Login state is re-read on each click because it may have changed since onResume.
        activity.loginState = PrefsHelper.getString("loginstate", "");
        Intent checkoutInfo;
        if (activity.loginState.equals("true")) {
            List arrayList1 = new ArrayList();
            for (Iterator goodsIter = activity.shopGoodsList.iterator(); goodsIter.hasNext(); ) {
                ShopGoodsData shopGoodsData = (ShopGoodsData) goodsIter.next();
                List arrayList3 = new ArrayList();
                Iterator gIter = shopGoodsData.getGoods().iterator();
                while (gIter.hasNext()) {
                    GoodsDetailData goodsDetailData = (GoodsDetailData) gIter.next();
                    if (goodsDetailData.getSelected())
                        arrayList3.add(goodsDetailData);
                }
                if (arrayList3.size() > 0) {
                    // A fresh group is made so the cart's own groups keep all their goods. Shop
                    // id, name and fromType are copied over.
                    ShopGoodsData shopGoodsData1 = new ShopGoodsData();
                    shopGoodsData1.setGoods(arrayList3);
                    shopGoodsData1.setCompanyId(shopGoodsData.getCompanyId());
                    shopGoodsData1.setCompanyName(shopGoodsData.getCompanyName());
                    shopGoodsData1.setFromType(shopGoodsData.getFromType());
                    arrayList1.add(shopGoodsData1);
                }
            }
            if (arrayList1.size() == 0) {
            	AppUtils.showMessage(activity, "请先选择商品");
                return;
            } else {
                checkoutInfo = new Intent(activity, NewOrderActivity.class);
                checkoutInfo.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The list is cast to Serializable for the intent extra; this relies on the list
                // and its beans being serializable.
                checkoutInfo.putExtra("checkedList", (Serializable) arrayList1);
                activity.startActivity(checkoutInfo);
            }
        } else {
            checkoutInfo = new Intent(activity, LoginActivity.class);
            checkoutInfo.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(checkoutInfo);
        }
    }

    final ShoppingCarActivity activity;
}
