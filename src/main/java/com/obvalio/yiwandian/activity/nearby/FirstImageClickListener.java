/*
 * Shows a product's first image in the row's big image view when the first thumbnail is tapped.
 * ShopGoodsAdapter attaches it only when the product has at least one image, so index 0 exists.
 */
package com.obvalio.yiwandian.activity.nearby;

import android.view.View;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.bean.ProductData;
import com.obvalio.yiwandian.image.ImageLoaderUtil;

final class FirstImageClickListener implements View.OnClickListener {
     FirstImageClickListener(ShopGoodsAdapter shopgoodsadapter,ProductData product, GoodsViewHolder goodsviewholder) {
        adapter = shopgoodsadapter;
        goods = product;
        holder = goodsviewholder;
    }

   @Override
   public final void onClick(View view) {
        // The holder is the one bound when the listener was created; a new listener is set each
        // time the row is rebound.
        ImageLoaderUtil.displayImageWithPlaceholder((String) goods.getImages().get(0), holder.bigImage, R.drawable.loading_iamge, false);
    }

     private final GoodsViewHolder holder;
    private final ProductData goods;
     final ShopGoodsAdapter adapter;
}
