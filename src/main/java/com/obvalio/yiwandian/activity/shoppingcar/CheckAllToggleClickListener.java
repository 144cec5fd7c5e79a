package com.obvalio.yiwandian.activity.shoppingcar;

import android.view.View;

import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.ShopGoodsData;

import java.util.Iterator;

/**
 * Click on the bottom bar: it flips select-all first, then applies the new state to every shop and
 * item, recalculates the total and refreshes the list.
 */
final class CheckAllToggleClickListener implements View.OnClickListener {
    CheckAllToggleClickListener(
        ShoppingCarActivity shoppingCarActivity) {
        activity = shoppingCarActivity;
    }

    @Override
    public final void onClick(View view) {
        // The checkbox is toggled in code because this click comes from the surrounding layout,
        // not the checkbox itself.
        if (activity.allCheckBox.isChecked())
            activity.allCheckBox.setChecked(false);
        else
            activity.allCheckBox.setChecked(true);
        // Shop flags and item flags are set together so group and child checkboxes agree.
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
        // The adapter may not exist yet if the cart has never loaded any data.
        if (activity.cartAdapter != null)
            activity.cartAdapter.notifyDataSetChanged();
    }

    final ShoppingCarActivity activity;
}
