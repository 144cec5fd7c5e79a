/*
 * Reacts to a tap on the select-all checkbox by copying its checked state onto every shop and
 * every goods item in the activity's cart list, then recomputes the total and refreshes the list.
 * The checkbox has already toggled itself when onClick runs, so isChecked returns the state the
 * user just chose.
 */
package com.obvalio.yiwandian.activity.shoppingcar;

import android.view.View;

import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.ShopGoodsData;

import java.util.Iterator;

final class CheckAllClickListener implements View.OnClickListener {
    CheckAllClickListener(
        ShoppingCarActivity shoppingCarActivity) {
        activity = shoppingCarActivity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.allCheckBox.isChecked()) {
            ShopGoodsData shopGoodsData;
            GoodsDetailData goodsDetailData;
            for (Iterator shopIterator = activity.shopGoodsList.iterator();
                 shopIterator.hasNext(); ) {
                shopGoodsData = (ShopGoodsData) shopIterator.next();
                shopGoodsData.setSelected(true);
                Iterator goodsIterator = shopGoodsData.getGoods().iterator();
                // The do-while with a break at the top acts as a plain while loop, so a shop with
                // an empty goods list sets nothing.
                do {
                    if (!goodsIterator.hasNext())
                        break;
                    goodsDetailData = (GoodsDetailData) goodsIterator.next();
                    goodsDetailData.setSelected(true);
                } while (true);
            }

            // The total counts only selected goods, so after selecting all it equals the full cart
            // sum, and after clearing all it is 0.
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
        // cartAdapter stays null until loadCartData finds at least one group, so the refresh is
        // skipped for an empty cart.
        if (activity.cartAdapter != null)
            activity.cartAdapter.notifyDataSetChanged();
    }

    final ShoppingCarActivity activity;
}
