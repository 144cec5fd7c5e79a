package com.obvalio.yiwandian.activity.shoppingcar;

import android.view.View;

import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.ShopGoodsData;

import java.util.Iterator;

/**
 * Click on the checkbox itself: the widget has already toggled, so its new state is applied to
 * every shop and item as-is.
 */
final class CheckAllClickListener implements View.OnClickListener {
    CheckAllClickListener(
        ShoppingCarActivity shoppingCarActivity) {
        activity = shoppingCarActivity;
    }

    @Override
    public final void onClick(View view) {
        // Shop and item flags are both set to the new state, and the total is recalculated before
        // the list refreshes.
        if (activity.allCheckBox.isChecked()) {
            ShopGoodsData shopGoodsData;
            GoodsDetailData goodsDetailData;
            for (Iterator iterator = activity.shopGoodsList.iterator();
                 iterator.hasNext(); ) {
                shopGoodsData = (ShopGoodsData) iterator.next();
                shopGoodsData.setSelected(true);
                Iterator iterator1 = shopGoodsData.getGoods().iterator();
                do {
                    if (!iterator1.hasNext())
                        break;
                    goodsDetailData = (GoodsDetailData) iterator1.next();
                    goodsDetailData.setSelected(true);
                } while (true);
            }

            activity.calculateTotal();
        } else {
            ShopGoodsData shopGoodsData1;
            GoodsDetailData goodsDetailData1;
            for (Iterator iterator2 = activity.shopGoodsList.iterator();
                 iterator2.hasNext(); ) {
                shopGoodsData1 = (ShopGoodsData) iterator2.next();
                shopGoodsData1.setSelected(false);
                Iterator iterator3 = shopGoodsData1.getGoods().iterator();
                do {
                    if (!iterator3.hasNext())
                        break;
                    goodsDetailData1 = (GoodsDetailData) iterator3.next();
                    goodsDetailData1.setSelected(false);
                } while (true);
            }

            activity.calculateTotal();
        }
        // The adapter is null until the first non-empty load.
        if (activity.cartAdapter != null)
            activity.cartAdapter.notifyDataSetChanged();
    }

    final ShoppingCarActivity activity;
}
