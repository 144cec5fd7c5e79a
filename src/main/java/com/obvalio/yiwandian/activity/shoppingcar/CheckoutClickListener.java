/*
 * Starts checkout from the cart. When the user is logged in, it builds a new list that holds, for
 * each shop with at least one selected item, a fresh ShopGoodsData carrying only those items plus
 * the shop's company id, name and from-type, and passes it to the new-order screen. With nothing
 * selected it shows a toast instead. When the user is not logged in, it opens the login screen.
 */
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

final class CheckoutClickListener implements View.OnClickListener {
    CheckoutClickListener(
        ShoppingCarActivity shoppingCarActivity) {
        activity = shoppingCarActivity;
    }

    @Override
    public final void onClick(View view) {
        // The flag is read again on each click so that a login done elsewhere is seen; any value
        // other than "true", including the empty default, counts as logged out.
        activity.loginState = PrefsHelper.getString("loginstate", "");
        Intent intent;
        if (activity.loginState.equals("true")) {
            List checkedShops = new ArrayList();
            for (Iterator shopIterator = activity.shopGoodsList.iterator(); shopIterator.hasNext(); ) {
                ShopGoodsData shopGoodsData = (ShopGoodsData) shopIterator.next();
                List checkedGoods = new ArrayList();
                Iterator goodsIterator = shopGoodsData.getGoods().iterator();
                while (goodsIterator.hasNext()) {
                    GoodsDetailData goodsDetailData = (GoodsDetailData) goodsIterator.next();
                    if (goodsDetailData.getSelected())
                        checkedGoods.add(goodsDetailData);
                }
                // Shops with no selected item are left out. For example, shop A with 2 of 3 items
                // selected and shop B with none gives one entry holding 2 goods.
                if (checkedGoods.size() > 0) {
                    ShopGoodsData checkedShop = new ShopGoodsData();
                    checkedShop.setGoods(checkedGoods);
                    checkedShop.setCompanyId(shopGoodsData.getCompanyId());
                    checkedShop.setCompanyName(shopGoodsData.getCompanyName());
                    checkedShop.setFromType(shopGoodsData.getFromType());
                    checkedShops.add(checkedShop);
                }
            }
            if (checkedShops.size() == 0) {
            	AppUtils.showToast(activity, "请先选择商品");
                return;
            } else {
                intent = new Intent(activity, NewOrderActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("checkedList", (Serializable) checkedShops);
                activity.startActivity(intent);
            }
        } else {
            intent = new Intent(activity, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        }
    }

    final ShoppingCarActivity activity;
}
