/*
 * Lets a tap on the bottom bar act like the select-all checkbox. It flips the checkbox state
 * itself, marks every shop and goods item to match the new state, recomputes the total and
 * refreshes the list.
 */
package com.obvalio.yiwandian.activity.shoppingcar;

import android.view.View;

import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.ShopGoodsData;

import java.util.Iterator;

final class CheckAllToggleClickListener implements View.OnClickListener {
    CheckAllToggleClickListener(
        ShoppingCarActivity shoppingCarActivity) {
        activity = shoppingCarActivity;
    }

    @Override
    public final void onClick(View view) {
        // The bottom bar is not the checkbox, so its state is flipped by hand first; the branch
        // below reads the new value. For example, unchecked becomes checked, and then every item
        // is selected.
        if (activity.allCheckBox.isChecked())
            activity.allCheckBox.setChecked(false);
        else
            activity.allCheckBox.setChecked(true);
        if (activity.allCheckBox.isChecked()) {
            ShopGoodsData shopGoodsData;
            GoodsDetailData goodsDetailData;
            for (Iterator shopIterator = activity.shopGoodsList.iterator();
                 shopIterator.hasNext(); ) {
                shopGoodsData = (ShopGoodsData) shopIterator.next();
                shopGoodsData.setSelected(true);
                Iterator goodsIterator = shopGoodsData.getGoods().iterator();
                do {
                    if (!goodsIterator.hasNext())
                        break;
                    goodsDetailData = (GoodsDetailData) goodsIterator.next();
                    goodsDetailData.setSelected(true);
                } while (true);
            }

            // This call comes after the flags change, because calculateTotal sums only goods whose
            // selected flag is set.
            activity.calculateTotal();
        } else {
            ShopGoodsData shopGoodsData;
            GoodsDetailData goodsDetailData;
            for (Iterator shopIterator = activity.shopGoodsList.iterator();
                 shopIterator.hasNext(); ) {
                shopGoodsData = (ShopGoodsData) shopIterator.next();
                shopGoodsData.setSelected(false);
                Iterator goodsIterator = shopGoodsData.getGoods().iterator();
                do {
                    if (!goodsIterator.hasNext())
                        break;
                    goodsDetailData = (GoodsDetailData) goodsIterator.next();
                    goodsDetailData.setSelected(false);
                } while (true);
            }

            activity.calculateTotal();
        }
        // Null until loadCartData has built an adapter for a non-empty cart.
        if (activity.cartAdapter != null)
            activity.cartAdapter.notifyDataSetChanged();
    }

    final ShoppingCarActivity activity;
}
