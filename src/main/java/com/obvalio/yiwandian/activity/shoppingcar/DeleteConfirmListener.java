/*
 * Carries out the cart deletion after the user confirms. onFinish deletes every selected goods
 * item from the cart store by goods id, then reloads the cart from the store so the list, empty
 * view and total show the result. onStart does nothing.
 */
package com.obvalio.yiwandian.activity.shoppingcar;

import com.obvalio.yiwandian.bean.GoodsDetailData;
import com.obvalio.yiwandian.bean.ShopGoodsData;
import com.obvalio.yiwandian.callback.StatusListener;

import java.util.Iterator;

final class DeleteConfirmListener implements StatusListener {
    DeleteConfirmListener(
        DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public final void onFinish() {
        // Items are removed from storage only, not from the in-memory lists being iterated, so
        // iteration goes on undisturbed; loadCartData then replaces the list.
        Iterator shopIterator = deleteClickListener.activity.shopGoodsList.iterator();
        do {
            if (!shopIterator.hasNext())
                break;
            ShopGoodsData shopGoodsData = (ShopGoodsData) shopIterator.next();
            Iterator goodsIterator = shopGoodsData.getGoods().iterator();
            while (goodsIterator.hasNext()) {
                GoodsDetailData goodsDetailData = (GoodsDetailData) goodsIterator.next();
                if (goodsDetailData.getSelected())
                    deleteClickListener.activity.cartStore.deleteShoppingCart(goodsDetailData.getGoodsId());
            }
        } while (true);
        deleteClickListener.activity.loadCartData();
    }

    @Override
    public final void onStart() {
    }

    final DeleteClickListener deleteClickListener;
}
