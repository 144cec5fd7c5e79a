/*
 * Shows a product's third image in the row's big image view when the third thumbnail is tapped.
 * ShopGoodsAdapter attaches it only when there are at least three images.
 */
package com.obvalio.yiwandian.activity.nearby;

import android.view.View;

import com.obvalio.yiwandian.R;
import com.obvalio.yiwandian.bean.ProductData;
import com.obvalio.yiwandian.image.ImageLoaderUtil;

final class ThirdImageClickListener implements View.OnClickListener {
     ThirdImageClickListener(ShopGoodsAdapter shopgoodsadapter, ProductData product, GoodsViewHolder goodsviewholder) {
        adapter = shopgoodsadapter;
        goods = product; 
       holder = goodsviewholder;
    }
 
    @Override
    public final void onClick(View view) {
        // Index 2 is read when the click happens, from the product captured when the row was
        // bound.
        ImageLoaderUtil.displayImageWithPlaceholder((String) goods.getImages().get(2), holder.bigImage, R.drawable.loading_iamge, false);
    } 
     private final GoodsViewHolder holder;
     private final ProductData goods;
     final ShopGoodsAdapter adapter;
}
